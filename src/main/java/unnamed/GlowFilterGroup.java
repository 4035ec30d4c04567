/*
 * Passes the image through colorFilter into a PixelateFilter and on to the group; every parameter
 * key goes to colorFilter.
 */
package unnamed;

public class GlowFilterGroup extends FilterGroup {

    BrightnessContrastFilter colorFilter = new BrightnessContrastFilter();

    public GlowFilterGroup() {
        PixelateFilter pixelateFilter = new PixelateFilter(5);
        colorFilter.addTarget(pixelateFilter);
        pixelateFilter.addTarget(this);
        registerInitialFilter(colorFilter);
        registerTerminalFilter(pixelateFilter);
    }

    @Override
    public void setParameter(String key, float value) {
        colorFilter.setParameter(key,value);
    }
}
