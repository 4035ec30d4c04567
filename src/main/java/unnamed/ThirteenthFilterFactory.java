package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

/**
 * Straight blend group with a lookup capture of the aqua paint image.
 */
public class ThirteenthFilterFactory extends FilterFactory {

    public ThirteenthFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new BlendFilterGroup(context, R.drawable.aquapaint, 1, FilterFactory.TYPE_LOOKUP, true);
        return filter;
    }
}
