/*
 * Builds one of two graphs chosen by isColor; both end in a BlendFilter with a SaturationFilter in
 * slot 1 feeding the group. The colour graph puts a colour scale and tone map in slot 0 of a
 * ColorMixFilter and a LineArtFilter in slot 1, while the grey graph uses a ColorBlendFilter with
 * a LuminanceFilter in slot 1.
 */
package unnamed;

import android.content.Context;

public class SketchFilterGroup extends FilterGroup {

    float saturationValue = 1.3f;
    /**
     * Field initializers run before the constructor body, so either tone map is built with 5
     * levels.
     */
    int levelCount = 5;
    /**
     * No initializer: each constructor branch sets it before building the colour scale, to 0.6 in
     * colour mode and 0.35 otherwise.
     */
    float brightnessValue;
    ColorScaleFilter colorScaleFilter;
    ToneMapFilter levelsFilter;
    SaturationFilter saturationFilter;
    /**
     * Final, so each constructor branch has to assign it exactly once.
     */
    private final BlendFilter blendGroup;

    public SketchFilterGroup(Context context,boolean isColor) {
        // Colour mode uses a larger scale, 0.6, and tone-map arguments 0.17 and 0.7 instead of
        // 0.27 and 0.9.
        if (isColor){
            brightnessValue = 0.6f;
            colorScaleFilter = new ColorScaleFilter(new float[] {brightnessValue, brightnessValue, brightnessValue},1.0f);
            LineArtFilter lineArtFilter = new LineArtFilter();
            levelsFilter = new ToneMapFilter(0.17f,0.7f,levelCount);
            ColorMixFilter colorMixFilter = new ColorMixFilter();
            colorScaleFilter.addTarget(levelsFilter);
            levelsFilter.addTarget(colorMixFilter);
            lineArtFilter.addTarget(colorMixFilter);
            colorMixFilter.registerInputLocation(levelsFilter,0);
            colorMixFilter.registerInputLocation(lineArtFilter,1);
            saturationFilter = new SaturationFilter(saturationValue);
            blendGroup = new BlendFilter();
            colorMixFilter.addTarget(blendGroup);
            saturationFilter.addTarget(blendGroup);
            blendGroup.addTarget(this);
            blendGroup.registerInputLocation(colorMixFilter,0);
            blendGroup.registerInputLocation(saturationFilter,1);
            registerInitialFilter(lineArtFilter);
            registerInitialFilter(colorScaleFilter);
            registerInitialFilter(saturationFilter);
            registerFilter(levelsFilter);
            registerFilter(colorMixFilter);
            registerTerminalFilter(blendGroup);
        } else {
            // This branch wires the same graph as DrawingToolFilterGroup without its vignette and
            // ImageFilter stages.
            brightnessValue = 0.35f;
            colorScaleFilter = new ColorScaleFilter(new float[] {brightnessValue, brightnessValue, brightnessValue},1.0f);
            LuminanceFilter luminanceFilter = new LuminanceFilter();
            levelsFilter = new ToneMapFilter(0.27f,0.9f,levelCount);
            ColorBlendFilter colorBlendFilter = new ColorBlendFilter();
            colorScaleFilter.addTarget(levelsFilter);
            levelsFilter.addTarget(colorBlendFilter);
            luminanceFilter.addTarget(colorBlendFilter);
            colorBlendFilter.registerInputLocation(levelsFilter,0);
            colorBlendFilter.registerInputLocation(luminanceFilter,1);
            saturationFilter = new SaturationFilter(saturationValue);
            blendGroup = new BlendFilter();
            colorBlendFilter.addTarget(blendGroup);
            saturationFilter.addTarget(blendGroup);
            blendGroup.addTarget(this);
            blendGroup.registerInputLocation(colorBlendFilter,0);
            blendGroup.registerInputLocation(saturationFilter,1);
            registerInitialFilter(luminanceFilter);
            registerInitialFilter(colorScaleFilter);
            registerInitialFilter(saturationFilter);
            registerFilter(levelsFilter);
            registerFilter(colorBlendFilter);
            registerTerminalFilter(blendGroup);
        }
    }

    /**
     * SATURATION 13 gives the default 1.3; LEVELS adds 3 and truncates, so 2 gives 5; BRIGHTNESS
     * is divided by 10, so 6 restores the colour default 0.6 and 3.5 the grey one. CONTRAST and
     * other keys are ignored.
     */
    @Override
    public void setParameter(String key, float value) {
        if (key.equals(FilterFactory.SATURATION)) {
            saturationValue = value / 10.0f;
            saturationFilter.setSaturation(saturationValue);
        } else if (key.equals(FilterFactory.LEVELS)) {
            levelCount = (int) (value + 3.0f);
            levelsFilter.setLevels(levelCount);
        } else if (key.equals(FilterFactory.LEVELS)) {
            levelCount = (int) (value + 3.0f);
            levelsFilter.setLevels(levelCount);
        } else if (key.equals(FilterFactory.BRIGHTNESS)){
            brightnessValue = value / 10.0f;
            colorScaleFilter.setScale(brightnessValue,brightnessValue,brightnessValue);
        }
    }
}
