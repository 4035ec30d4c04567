/*
 * Builds a ToneFilterGroup with BRIGHTNESS set to 7 at construction. createFilter also stores it
 * in the inherited filter field, so calling it again replaces that filter.
 */
package unnamed;

import android.content.Context;

/**
 * Tone group with brightness 7.
 */
public class LastFilterFactory extends FilterFactory {

    public LastFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new ToneFilterGroup(context);
        // The brightness gives -0.3 + 0.06 * 7 = 0.12.
        filter.setParameter(FilterFactory.BRIGHTNESS,7.0f);
        return filter;
    }
}
