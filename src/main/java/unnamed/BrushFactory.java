/*
 * Builds a BrushFilterGroup on the brshes1 drawable, passing TYPE_LOOKUP as the type for its
 * ImageOverlayFilter, with no parameters preset.
 */
package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

public class BrushFactory extends FilterFactory {

    public BrushFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new BrushFilterGroup(context, R.drawable.brshes1, FilterFactory.TYPE_LOOKUP);
        return filter;
    }
}
