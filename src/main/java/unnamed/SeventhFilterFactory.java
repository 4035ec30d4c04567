package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

/**
 * Overlay blend group over the carbon texture with TYPE_OVERLAY, brightness 6.
 */
public class SeventhFilterFactory extends FilterFactory {

    public SeventhFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new OverlayBlendGroup(context, R.drawable.carbontexture, FilterFactory.TYPE_OVERLAY);
        // The brightness gives -0.3 + 0.06 * 6 = 0.06.
        filter.setParameter(FilterFactory.BRIGHTNESS,6.0f);
        return filter;
    }
}
