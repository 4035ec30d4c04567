package unnamed;

import android.content.Context;

/**
 * Chooses the capture filter from filterType. Any value other than LOOKUP or OVERLAY uses
 * ImageFilter.
 */
public class BlendFilterGroup extends FilterGroup {
    BrightnessContrastFilter colorFilter;
    float saturationValue = 1.0f;
    float brightnessValue = 1.0f;
    SaturationFilter saturationFilter;

    public BlendFilterGroup(Context context, int resId, int type, int filterType, boolean isStraight) {
        BaseFilter captureFilter;
        if (filterType == FilterFactory.TYPE_LOOKUP){
            captureFilter = new LookupTextureFilter(context,resId);
        } else if (filterType == FilterFactory.TYPE_OVERLAY) {
            captureFilter = new OverlayFilter(context, resId, type);
        } else {
            captureFilter = new ImageFilter(context,resId,type);
        }

        // Straight mode: colorFilter, blur, capture, then this group. saturationFilter is not
        // created in this mode, so colorFilter takes the saturation.
        if (isStraight) {
            colorFilter = new BrightnessContrastFilter();
            blurFilter = new GaussianBlurFilter(1,2.0f);
            colorFilter.addTarget(blurFilter);
            blurFilter.addTarget(captureFilter);
            captureFilter.addTarget(this);
            registerInitialFilter(colorFilter);
            registerFilter(blurFilter);
            registerTerminalFilter(captureFilter);
        } else {
            colorFilter = new BrightnessContrastFilter();
            blurFilter = new GaussianBlurFilter(1,2.0f);
            TwoInputFilter blendFilter = new BlendFilter();
            saturationFilter = new SaturationFilter(saturationValue);
            captureFilter.addTarget(blendFilter);
            saturationFilter.addTarget(blendFilter);
            blendFilter.registerInputLocation(captureFilter,0);
            blendFilter.registerInputLocation(saturationFilter,1);
            colorFilter.addTarget(blurFilter);
            blurFilter.addTarget(captureFilter);
            blendFilter.addTarget(this);
            registerInitialFilter(colorFilter);
            registerInitialFilter(saturationFilter);
            registerFilter(blurFilter);
            registerFilter(captureFilter);
            registerTerminalFilter(blendFilter);
        }
    }

    /**
     * It is assigned in both constructor branches, as a final field must be.
     */
    private final GaussianBlurFilter blurFilter;

    @Override
    public void setParameter(String key, float value) {
        if (key.equals(FilterFactory.SATURATION) && saturationFilter != null){
            // For example, 7 gives 0.7, in the blend mode, where saturationFilter exists.
            saturationValue = value / 10.0f;
            saturationFilter.setSaturation(saturationValue);
        } else {
            // Every other key, and saturation in straight mode, is passed to colorFilter.
            colorFilter.setParameter(key,value);
        }
    }
}
