/*
 * Builds a SoftFocusGroup with CONTRAST set to 5 at construction. createFilter also stores the
 * result in the inherited filter field, so calling it again replaces that filter.
 */
package unnamed;

import android.content.Context;

/**
 * Soft focus group with contrast 5.
 */
public class EighthFilterFactory extends FilterFactory {

    public EighthFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new SoftFocusGroup(context);
        // The contrast gives 0.5 + 0.15 * 5 = 1.25.
        filter.setParameter(FilterFactory.CONTRAST,5.0f);
        return filter;
    }
}
