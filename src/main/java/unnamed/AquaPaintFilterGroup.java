/*
 * Builds a two-branch graph. The input runs through a Gaussian blur, a tone map and an overlay of
 * the aquapaint drawable into slot 0 of a BlendFilter, while a SaturationFilter fills slot 1, and
 * the blend feeds the group; setParameter later retunes the saturation branch and the blur size.
 */
package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

public class AquaPaintFilterGroup extends FilterGroup {
    GaussianBlurFilter blur;
    float contrastValue = 4.0f;
    float saturationValue = 1.0f;
    SaturationFilter saturationFilter;

    public AquaPaintFilterGroup(Context context) {
        blur = new GaussianBlurFilter(2,contrastValue);
        OverlayFilter overlayFilter = new OverlayFilter(context, R.drawable.aquapaint, 1);
        ToneMapFilter filter2 = new ToneMapFilter(0.01f,1.0f,25.0f);
        saturationFilter = new SaturationFilter(saturationValue);
        blur.addTarget(filter2);
        filter2.addTarget(overlayFilter);
        BlendFilter filter3 = new BlendFilter();
        overlayFilter.addTarget(filter3);
        saturationFilter.addTarget(filter3);
        filter3.registerInputLocation(overlayFilter,0);
        filter3.registerInputLocation(saturationFilter,1);
        filter3.addTarget(this);
        registerInitialFilter(blur);
        registerInitialFilter(saturationFilter);
        registerFilter(filter2);
        registerFilter(overlayFilter);
        registerTerminalFilter(filter3);
    }

    /**
     * SATURATION is divided by 10, so 10 gives the default 1.0; CONTRAST goes to the blur size as
     * is, so 4 gives the default 4.0; any other key is ignored, and a null key throws
     * NullPointerException.
     */
    @Override
    public void setParameter(String key, float value) {
        if (key.equals(FilterFactory.SATURATION)) {
            saturationValue = value / 10.0f;
            saturationFilter.setSaturation(saturationValue);
        } else if (key.equals(FilterFactory.CONTRAST)){
            contrastValue = value;
            blur.setBlurSize(contrastValue);
        }
    }
}
