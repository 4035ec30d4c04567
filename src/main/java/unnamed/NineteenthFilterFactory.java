package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

/**
 * Drawing tool group using the second drawing tool image with type 2.
 */
public class NineteenthFilterFactory extends FilterFactory {

    public NineteenthFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new DrawingToolFilterGroup(context, R.drawable.drawingtool2, 2);
        return filter;
    }
}
