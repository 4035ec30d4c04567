/*
 * Builds a DrawingToolFilterGroup on the blackstroes drawable with type 8; unlike
 * DrawingToolFactory it presets no LEVELS, so the tone map keeps its 5 levels.
 */
package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

public class BlackStrokeFactory extends FilterFactory {

    public BlackStrokeFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new DrawingToolFilterGroup(context, R.drawable.blackstroes, 8);
        return filter;
    }
}
