/*
 * Chains colorFilter, a Gaussian blur built with 1 and 1.0, a PaperOverlayFilter on the given
 * drawable and a SepiaFilter, which feeds the group.
 */
package unnamed;

import android.content.Context;

public class PaperTextureGroup extends FilterGroup {

    BrightnessContrastFilter colorFilter = new BrightnessContrastFilter();
    SepiaFilter sepiaFilter;

    public PaperTextureGroup(Context context, int kaghaz, int type) {
        GaussianBlurFilter blurFilter = new GaussianBlurFilter(1,1.0f);
        PaperOverlayFilter paperOverlayFilter = new PaperOverlayFilter(context,kaghaz,type);
        sepiaFilter = new SepiaFilter();
        colorFilter.addTarget(blurFilter);
        blurFilter.addTarget(paperOverlayFilter);
        paperOverlayFilter.addTarget(sepiaFilter);
        sepiaFilter.addTarget(this);
        registerInitialFilter(colorFilter);
        registerFilter(blurFilter);
        registerFilter(paperOverlayFilter);
        registerTerminalFilter(sepiaFilter);
    }

    /**
     * BRIGHTNESS and CONTRAST are forwarded to colorFilter; other keys, SATURATION included, have
     * no effect, and the sepia stage takes no parameters here.
     */
    @Override
    public void setParameter(String key, float value) {
        if (key.equals(FilterFactory.BRIGHTNESS)){
            colorFilter.setParameter(key,value);
        } else if (key.equals(FilterFactory.CONTRAST)){
            colorFilter.setParameter(key,value);
        }
    }
}
