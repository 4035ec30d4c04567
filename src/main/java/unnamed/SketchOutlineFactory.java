/*
 * Builds a BlendFilterGroup in blend mode on drawingtool2 with TYPE_OVERLAY. SATURATION 0 sets the
 * saturation filter to 0, CONTRAST 7 gives colorFilter 0.5 + 1.05 = 1.55, and BRIGHTNESS 8 gives
 * -0.3 + 0.48 = 0.18.
 */
package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

public class SketchOutlineFactory extends FilterFactory {
    public SketchOutlineFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new BlendFilterGroup(context, R.drawable.drawingtool2, 1, FilterFactory.TYPE_OVERLAY, false);
        filter.setParameter(FilterFactory.SATURATION,0.0f);
        filter.setParameter(FilterFactory.CONTRAST,7.0f);
        filter.setParameter(FilterFactory.BRIGHTNESS,8.0f);
        return filter;
    }
}
