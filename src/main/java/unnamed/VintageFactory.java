/*
 * Builds a VintageFilterGroup and presets no parameters.
 */
package unnamed;

import android.content.Context;

public class VintageFactory extends FilterFactory {

    public VintageFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new VintageFilterGroup(context);
        return filter;
    }
}
