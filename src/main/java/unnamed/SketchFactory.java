/*
 * Builds a SketchFilterGroup in grey mode, passing a null context because this constructor takes
 * none.
 */
package unnamed;

import android.content.Context;

public class SketchFactory extends FilterFactory {

    public SketchFactory() {
        filter = createFilter(null);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new SketchFilterGroup(context,false);
        return filter;
    }
}
