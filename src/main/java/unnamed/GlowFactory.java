/*
 * Builds a GlowFilterGroup and presets SATURATION 8, which its colorFilter turns into a saturation
 * of 0.8.
 */
package unnamed;

import android.content.Context;

public class GlowFactory extends FilterFactory {

    public GlowFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new GlowFilterGroup();
        filter.setParameter(FilterFactory.SATURATION,8.0f);
        return filter;
    }
}
