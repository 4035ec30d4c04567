/*
 * Chains colorFilter, a Gaussian blur and an ImageFilter on the given drawable with TYPE_LOOKUP,
 * ending at the group.
 */
package unnamed;

import android.content.Context;

public class ContrastFilterGroup extends FilterGroup {

    BrightnessContrastFilter colorFilter = new BrightnessContrastFilter();

    public ContrastFilterGroup(Context context, int resId) {
        GaussianBlurFilter blurFilter = new GaussianBlurFilter(1,2.0f);
        ImageFilter imageFilter = new ImageFilter(context, resId, FilterFactory.TYPE_LOOKUP);
        this.colorFilter.addTarget(blurFilter);
        blurFilter.addTarget(imageFilter);
        imageFilter.addTarget(this);
        registerInitialFilter(colorFilter);
        registerFilter(blurFilter);
        registerTerminalFilter(imageFilter);
    }

    /**
     * Only BRIGHTNESS and CONTRAST reach colorFilter; SATURATION and other keys are dropped, so
     * its saturation stays at 1.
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
