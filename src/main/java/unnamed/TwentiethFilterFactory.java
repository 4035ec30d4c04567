package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

/**
 * Paper texture group over the carbon texture with type 2, brightness 7.
 */
public class TwentiethFilterFactory extends FilterFactory {

    public TwentiethFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new PaperTextureGroup(context, R.drawable.carbontexture, 2);
        // The brightness gives -0.3 + 0.06 * 7 = 0.12.
        filter.setParameter(FilterFactory.BRIGHTNESS,7.0f);
        return filter;
    }
}
