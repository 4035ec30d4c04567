/*
 * Chains colorFilter, a vignette, a monochrome filter and an image overlay of the given drawable,
 * with the overlay feeding the group.
 */
package unnamed;

import android.content.Context;

public class BrushFilterGroup extends FilterGroup {

    BrightnessContrastFilter colorFilter = new BrightnessContrastFilter();

    public BrushFilterGroup(Context context, int resId, int type) {
        VignetteFilter vignetteFilter = new VignetteFilter(1.0f,6.0f);
        ImageOverlayFilter imageOverlayFilter = new ImageOverlayFilter(context,resId,type);
        MonochromeFilter monochromeFilter = new MonochromeFilter(2);
        colorFilter.addTarget(vignetteFilter);
        vignetteFilter.addTarget(monochromeFilter);
        monochromeFilter.addTarget(imageOverlayFilter);
        imageOverlayFilter.addTarget(this);
        registerInitialFilter(colorFilter);
        registerFilter(monochromeFilter);
        registerFilter(vignetteFilter);
        registerTerminalFilter(imageOverlayFilter);
    }

    /**
     * Every key goes to colorFilter, so for example CONTRAST 10 sets a contrast of 2.0 at the head
     * of the chain.
     */
    @Override
    public void setParameter(String key, float value) {
        colorFilter.setParameter(key,value);
    }
}
