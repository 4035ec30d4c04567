package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

/**
 * Blend mode group with an image capture of the brush image, saturation 5.
 */
public class FourteenthFilterFactory extends FilterFactory {

    public FourteenthFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new BlendFilterGroup(context, R.drawable.brshes1, 2, FilterFactory.TYPE_IMAGE, false);
        // In the group, SATURATION 5 becomes a saturation of 0.5.
        filter.setParameter(FilterFactory.SATURATION,5.0f);
        return filter;
    }
}
