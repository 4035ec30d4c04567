/*
 * Wires a fixed Gaussian blur into an ImageFilter built from the given drawable and type, whose
 * output goes to the group; no setParameter override is declared.
 */
package unnamed;

import android.content.Context;

public class BasicFilterGroup extends FilterGroup {
    public BasicFilterGroup(Context context, int resId, int type) {
        GaussianBlurFilter blurFilter = new GaussianBlurFilter(1,2.0f);
        ImageFilter imageFilter = new ImageFilter(context, resId, type);
        blurFilter.addTarget(imageFilter);
        imageFilter.addTarget(this);
        registerInitialFilter(blurFilter);
        registerTerminalFilter(imageFilter);
    }
}
