/*
 * Builds a sketch filter group with its flag set to true, then sets LEVELS to 4; the same group is
 * both stored in filter and returned.
 */
package unnamed;

import android.content.Context;

/**
 * Colour sketch with LEVELS 4.
 */
public class TwentyFifthFilterFactory extends FilterFactory {

    public TwentyFifthFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new SketchFilterGroup(context, true);
        // The tone map gets 4 + 3 = 7 levels.
        filter.setParameter(FilterFactory.LEVELS,4.0f);
        return filter;
    }
}
