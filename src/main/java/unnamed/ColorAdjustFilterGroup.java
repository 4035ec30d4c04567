/*
 * Runs the image through colorFilter, a LevelsFilter, a ToneCurveFilter and a SaturationFilter in
 * one chain ending at the group. setParameter routes LEVELS and SATURATION to their own filters
 * and passes BRIGHTNESS and CONTRAST on to colorFilter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

public class ColorAdjustFilterGroup extends FilterGroup {

    float levelsValue = 0.003f;
    /**
     * levelsValue is declared on the line above, so its 0.003 is already set when this initializer
     * reads it; field initializers run in textual order.
     */
    LevelsFilter levelsFilter = new LevelsFilter(this.levelsValue);
    float saturationValue = 0.8f;
    BrightnessContrastFilter colorFilter;
    SaturationFilter saturationFilter;

    public ColorAdjustFilterGroup(Context context) {
        // The same three points, whose second coordinate jumps from 0 to 255 between first
        // coordinates 122 and 123, are passed for all four curves.
        Point[] rgbCompositeControlPoints = new Point[] {
                new Point(122,0),
                new Point(123,255),
                new Point(255,255)
        };

        ToneCurveFilter toneCurveFilter = new ToneCurveFilter(rgbCompositeControlPoints,rgbCompositeControlPoints,rgbCompositeControlPoints,rgbCompositeControlPoints);

        colorFilter = new BrightnessContrastFilter();
        saturationFilter = new SaturationFilter(saturationValue);

        colorFilter.addTarget(levelsFilter);
        levelsFilter.addTarget(toneCurveFilter);
        toneCurveFilter.addTarget(saturationFilter);
        saturationFilter.addTarget(this);
        registerInitialFilter(colorFilter);
        registerFilter(levelsFilter);
        registerFilter(toneCurveFilter);
        registerTerminalFilter(saturationFilter);
    }

    @Override
    public void setParameter(String key, float value) {
        // LEVELS 3 gives the default 0.003 and SATURATION 8 the default 0.8; GAMMA and unknown
        // keys are ignored.
        if (key.equals(FilterFactory.LEVELS)) {
            levelsValue = value / 1000.0f;
            levelsFilter.setLevel(levelsValue);
        } else if (key.equals(FilterFactory.CONTRAST)) {
            colorFilter.setParameter(FilterFactory.CONTRAST,value);
        } else if (key.equals(FilterFactory.BRIGHTNESS)) {
            colorFilter.setParameter(FilterFactory.BRIGHTNESS,value);
        } else if (key.equals(FilterFactory.SATURATION)) {
            saturationValue = value / 10.0f;
            saturationFilter.setSaturation(saturationValue);
        }
    }
}
