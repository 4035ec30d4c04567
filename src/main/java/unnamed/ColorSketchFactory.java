/*
 * Builds a SketchFilterGroup in colour mode, with its line-art branch, and presets no parameters.
 */
package unnamed;

import android.content.Context;

public class ColorSketchFactory extends FilterFactory {

    public ColorSketchFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new SketchFilterGroup(context,true);
        return filter;
    }
}
