/*
 * Builds a ColorAdjustFilterGroup and applies two presets.
 */
package unnamed;

import android.content.Context;

public class ColorAdjustFactory extends FilterFactory {

    public ColorAdjustFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new ColorAdjustFilterGroup(context);
        // SATURATION 6 gives the group's saturation filter 0.6, and BRIGHTNESS 5 gives colorFilter
        // an offset of -0.3 + 0.3 = 0.
        filter.setParameter(SATURATION,6.0f);
        filter.setParameter(BRIGHTNESS,5.0f);
        return filter;
    }
}
