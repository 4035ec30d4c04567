/*
 * Chains colorFilter, a ToneMapFilter built with 0.35, 0.5 and 4, and an ExposureFilter built with
 * 2.0 into the group; all keys go to colorFilter.
 */
package unnamed;

import android.content.Context;

public class ToneFilterGroup extends FilterGroup {

    BrightnessContrastFilter colorFilter = new BrightnessContrastFilter();

    public ToneFilterGroup(Context context) {
        ToneMapFilter toneMapFilter = new ToneMapFilter(0.35f,0.5f,4);
        ExposureFilter exposureFilter = new ExposureFilter(2.0f);
        colorFilter.addTarget(toneMapFilter);
        toneMapFilter.addTarget(exposureFilter);
        exposureFilter.addTarget(this);
        registerInitialFilter(colorFilter);
        registerFilter(toneMapFilter);
        registerTerminalFilter(exposureFilter);
    }

    @Override
    public void setParameter(String key, float value) {
        colorFilter.setParameter(key,value);
    }
}
