/*
 * The closing BlendFilterGroup runs in straight mode with an ImageFilter on drawingtool1, so it
 * has no saturation branch of its own; this group's SaturationFilter sits before it instead.
 */
package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

/**
 * Chain: vignette, tone map, monochrome, saturation, then a straight BlendFilterGroup.
 */
public class VintageFilterGroup extends FilterGroup {
    SaturationFilter saturationFilter;
    float saturationValue = 1.0f;

    public VintageFilterGroup(Context context) {
        VignetteFilter filter1 = new VignetteFilter(1.0f,5.0f);
        BlendFilterGroup filter2 = new BlendFilterGroup(context, R.drawable.drawingtool1, 2, FilterFactory.TYPE_IMAGE, true);
        ToneMapFilter filter3 = new ToneMapFilter(0.3f,1.0f,45.0f);
        MonochromeFilter filter4 = new MonochromeFilter(2);
        saturationFilter = new SaturationFilter(saturationValue);
        filter1.addTarget(filter3);
        filter3.addTarget(filter4);
        filter4.addTarget(saturationFilter);
        saturationFilter.addTarget(filter2);
        filter2.addTarget(this);
        registerInitialFilter(filter1);
        registerFilter(filter4);
        registerFilter(filter3);
        registerFilter(saturationFilter);
        registerTerminalFilter(filter2);
    }

    /**
     * Only SATURATION changes anything: 10 gives the default 1.0. No key reaches the inner group,
     * whose colorFilter keeps brightness 0, contrast 1 and saturation 1.
     */
    @Override
    public void setParameter(String key, float value) {
        if (key.equals(FilterFactory.SATURATION)){
            saturationValue = value / 10.0f;
            saturationFilter.setSaturation(saturationValue);
        } else if (key.equals(FilterFactory.LEVELS)){ }
    }
}
