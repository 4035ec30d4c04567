/*
 * Builds a TextureOverlayGroup on the carbontexture drawable with TYPE_IMAGE and presets nothing,
 * so its colorFilter starts at brightness 0, contrast 1 and saturation 1.
 */
package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

public class CarbonTextureFactory extends FilterFactory {
    public CarbonTextureFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        filter = new TextureOverlayGroup(context, R.drawable.carbontexture,FilterFactory.TYPE_IMAGE);
        return filter;
    }
}
