/*
 * Builds one AquaPaintFilterGroup in the constructor and keeps it in the inherited filter field
 * for getFilter, with no parameters preset.
 */
package unnamed;

import android.content.Context;

public class AquaPaintFactory extends FilterFactory {

    public AquaPaintFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new AquaPaintFilterGroup(context);
        return filter;
    }
}
