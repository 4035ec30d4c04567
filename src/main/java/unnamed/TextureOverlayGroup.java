/*
 * Merges a blurred copy of the input, taken after colorFilter, in slot 0 with an EdgeFilter output
 * in slot 1 through an AlphaBlendFilter, then runs the result through a LookupTextureFilter on the
 * given drawable into the group. Every parameter key goes to colorFilter.
 */
package unnamed;

import android.content.Context;

public class TextureOverlayGroup extends FilterGroup {

    BrightnessContrastFilter colorFilter = new BrightnessContrastFilter();

    public TextureOverlayGroup(Context context, int resId, int type) {
        EdgeFilter edgeFilter = new EdgeFilter();
        GaussianBlurFilter filter1 = new GaussianBlurFilter(1,2.0f);
        TwoInputFilter filter2 = new AlphaBlendFilter();
        LookupTextureFilter filter = new LookupTextureFilter(context,resId);

        this.colorFilter.addTarget(filter1);
        filter1.addTarget(filter2);
        edgeFilter.addTarget(filter2);
        filter2.addTarget(filter);
        filter2.registerInputLocation(filter1,0);
        filter2.registerInputLocation(edgeFilter,1);
        filter.addTarget(this);

        registerInitialFilter(colorFilter);
        registerInitialFilter(edgeFilter);
        registerFilter(filter1);
        registerFilter(filter2);
        registerTerminalFilter(filter);
    }

    @Override
    public void setParameter(String key, float value) {
        colorFilter.setParameter(key,value);
    }
}
