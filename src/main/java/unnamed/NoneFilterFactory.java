/*
 * Supplies a PassThroughFilter as the filter, with no group and no parameters preset.
 */
package unnamed;

import android.content.Context;

public class NoneFilterFactory extends FilterFactory {

    public NoneFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new PassThroughFilter();
        return filter;
    }
}
