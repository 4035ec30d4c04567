package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

/**
 * Contrast group over the second drawing tool image, contrast 6.
 */
public class SecondFilterFactory extends FilterFactory {

    public SecondFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new ContrastFilterGroup(context, R.drawable.drawingtool2);
        // The contrast gives 0.5 + 0.15 * 6 = 1.4.
        filter.setParameter(FilterFactory.CONTRAST,6.0f);
        return filter;
    }
}
