/*
 * Nests a TextureOverlayGroup after colorFilter and blends its output in slot 0 of a BlendFilter
 * with a SaturationFilter in slot 1; the blend feeds the group.
 */
package unnamed;

import android.content.Context;

public class OverlayBlendGroup extends FilterGroup {
    BrightnessContrastFilter colorFilter = new BrightnessContrastFilter();
    SaturationFilter saturationFilter;
    float saturationValue = 0.9f;

    public OverlayBlendGroup(Context context, int resId, int type) {
        TextureOverlayGroup filter = new TextureOverlayGroup(context,resId,type);
        saturationFilter = new SaturationFilter(saturationValue);
        TwoInputFilter bFilter = new BlendFilter();
        colorFilter.addTarget(filter);
        filter.addTarget(bFilter);
        saturationFilter.addTarget(bFilter);
        bFilter.addTarget(this);
        bFilter.registerInputLocation(filter,0);
        bFilter.registerInputLocation(saturationFilter,1);
        registerInitialFilter(colorFilter);
        registerFilter(filter);
        registerInitialFilter(saturationFilter);
        registerTerminalFilter(bFilter);
    }

    /**
     * SATURATION 9 gives the default 0.9; BRIGHTNESS and CONTRAST go to this group's colorFilter,
     * not to the nested group's own colorFilter, which keeps its defaults.
     */
    @Override
    public void setParameter(String key, float value) {
        if (key.equals(FilterFactory.SATURATION)){
            saturationValue = value / 10.0f;
            saturationFilter.setSaturation(saturationValue);
        } else if (key.equals(FilterFactory.BRIGHTNESS)){
            colorFilter.setParameter(key,value);
        } else if (key.equals(FilterFactory.CONTRAST)){
            colorFilter.setParameter(key,value);
        }
    }
}
