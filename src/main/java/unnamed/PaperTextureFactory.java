/*
 * Builds a PaperTextureGroup on the kaghaz drawable with type 4, presetting no parameters.
 */
package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

public class PaperTextureFactory extends FilterFactory {

    public PaperTextureFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new PaperTextureGroup(context,R.drawable.kaghaz,4);
        return filter;
    }
}
