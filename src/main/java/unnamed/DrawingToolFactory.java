/*
 * Builds a DrawingToolFilterGroup on the drawingtool1 drawable with type 4, then presets LEVELS;
 * the same group class also serves BlackStrokeFactory.
 */
package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

public class DrawingToolFactory extends FilterFactory {

    public DrawingToolFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new DrawingToolFilterGroup(context, R.drawable.drawingtool1,4);
        // The group passes 6 + 3 = 9 levels to the tone map.
        filter.setParameter(FilterFactory.LEVELS,6.0f);
        return filter;
    }
}
