/*
 * Builds a two-stage blend graph. A vignette, a colour scale and a tone map feed slot 0 of a
 * ColorBlendFilter whose slot 1 is a LuminanceFilter; that result passes through an ImageFilter of
 * the given drawable into slot 0 of a BlendFilter, with a SaturationFilter in slot 1, and the
 * blend feeds the group.
 */
package unnamed;

import android.content.Context;

public class DrawingToolFilterGroup extends FilterGroup {

    float brightnessValue = 0.35f;
    int levelCount = 5;
    /**
     * Reads brightnessValue, already 0.35 from the line above, and uses it for all three channels.
     */
    ColorScaleFilter colorScaleFilter = new ColorScaleFilter(new float[] {brightnessValue, brightnessValue, brightnessValue},1.0f);
    float saturationValue = 1.3f;
    float contrastValue = 2.0f;
    /**
     * this.contrastValue compiles even as a forward reference, so moving the contrastValue
     * declaration below this line would pass 0 instead of 2.
     */
    VignetteFilter vignetteFilter = new VignetteFilter(1.0f,this.contrastValue);
    SaturationFilter saturationFilter;
    ToneMapFilter toneMapFilter;

    public DrawingToolFilterGroup(Context context, int resId, int type) {
        LuminanceFilter luminanceFilter = new LuminanceFilter();
        toneMapFilter = new ToneMapFilter(0.27f,0.9f,levelCount);
        ColorBlendFilter colorBlendFilter = new ColorBlendFilter();
        vignetteFilter.addTarget(colorScaleFilter);
        colorScaleFilter.addTarget(toneMapFilter);
        toneMapFilter.addTarget(colorBlendFilter);
        luminanceFilter.addTarget(colorBlendFilter);
        colorBlendFilter.registerInputLocation(toneMapFilter,0);
        colorBlendFilter.registerInputLocation(luminanceFilter,1);
        ImageFilter filter = new ImageFilter(context,resId, type);
        saturationFilter = new SaturationFilter(saturationValue);
        colorBlendFilter.addTarget(filter);
        TwoInputFilter filter2 = new BlendFilter();
        filter.addTarget(filter2);
        saturationFilter.addTarget(filter2);
        filter2.addTarget(this);
        filter2.registerInputLocation(filter,0);
        filter2.registerInputLocation(saturationFilter,1);
        registerInitialFilter(vignetteFilter);
        registerInitialFilter(luminanceFilter);
        registerFilter(colorScaleFilter);
        registerInitialFilter(saturationFilter);
        registerFilter(colorBlendFilter);
        registerFilter(filter);
        registerFilter(toneMapFilter);
        registerTerminalFilter(filter2);
    }

    /**
     * SATURATION 13 gives the default 1.3; LEVELS adds 3 and truncates, so 2.7 gives 5; BRIGHTNESS
     * 6 gives 0.2 + 0.15 = 0.35, the default; CONTRAST becomes the vignette end as is.
     */
    @Override
    public void setParameter(String key, float value) {
        if (key.equals(FilterFactory.SATURATION)) {
            saturationValue = value / 10.0f;
            saturationFilter.setSaturation(saturationValue);
        } else if (key.equals(FilterFactory.LEVELS)) {
            levelCount = (int) (value + 3.0f);
            toneMapFilter.setLevels(levelCount);
        } else if (key.equals(FilterFactory.BRIGHTNESS)){
            brightnessValue = 0.2f + (value / 40.0f);
            colorScaleFilter.setScale(brightnessValue, brightnessValue, brightnessValue);
        } else if (key.equals(FilterFactory.CONTRAST)){
            contrastValue = value;
            vignetteFilter.setEnd(contrastValue);
        }
    }
}
