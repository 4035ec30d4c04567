package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

/**
 * Basic group: a blur, then the paper image with TYPE_IMAGE.
 */
public class FirstFilterFactory extends FilterFactory {

    public FirstFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new BasicFilterGroup(context, R.drawable.kaghaz, FilterFactory.TYPE_IMAGE);
        return filter;
    }
}
