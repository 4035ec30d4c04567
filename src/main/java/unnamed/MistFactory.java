/*
 * Builds a MistFilterGroup with no parameters preset.
 */
package unnamed;

import android.content.Context;

public class MistFactory extends FilterFactory {

    public MistFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new MistFilterGroup(context);
        return filter;
    }
}
