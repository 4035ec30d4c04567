/*
 * Chains colorFilter, a Gaussian blur and a SoftFocusFilter built with 0.4 into the group; every
 * parameter key is forwarded to colorFilter.
 */
package unnamed;

import android.content.Context;

public class MistFilterGroup extends FilterGroup {

    BrightnessContrastFilter colorFilter = new BrightnessContrastFilter();

    public MistFilterGroup(Context context) {
        GaussianBlurFilter filter1 = new GaussianBlurFilter(1,2.0f);
        SoftFocusFilter filter2 = new SoftFocusFilter(0.4f);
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
