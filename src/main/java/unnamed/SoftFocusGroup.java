/*
 * Chains colorFilter, a Gaussian blur built with 1 and 1.0 and a CrossHatchFilter into the group;
 * every parameter key is forwarded to colorFilter.
 */
package unnamed;

import android.content.Context;

public class SoftFocusGroup extends FilterGroup {

    BrightnessContrastFilter colorFilter = new BrightnessContrastFilter();

    public SoftFocusGroup(Context context) {
        GaussianBlurFilter filter1 = new GaussianBlurFilter(1,1.0f);
        CrossHatchFilter filter2 = new CrossHatchFilter();
        colorFilter.addTarget(filter1);
        filter1.addTarget(filter2);
        filter2.addTarget(this);
        registerInitialFilter(colorFilter);
        registerFilter(filter1);
        registerTerminalFilter(filter2);
    }

    @Override
    public void setParameter(String key, float value) {
        colorFilter.setParameter(key,value);
    }
}
