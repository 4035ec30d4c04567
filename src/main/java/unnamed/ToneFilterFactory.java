/*
 * Builds a ToneFilterGroup with a null context and no parameters preset.
 */
package unnamed;

import android.content.Context;

public class ToneFilterFactory extends FilterFactory {

    public ToneFilterFactory() {
        filter = createFilter(null);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new ToneFilterGroup(context);
        return filter;
    }
}
