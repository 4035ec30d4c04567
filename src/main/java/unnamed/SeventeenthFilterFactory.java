package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

/**
 * Brush group over the first drawing tool image with TYPE_OVERLAY.
 */
public class SeventeenthFilterFactory extends FilterFactory {

    public SeventeenthFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new BrushFilterGroup(context, R.drawable.drawingtool1, FilterFactory.TYPE_OVERLAY);
        return filter;
    }
}
