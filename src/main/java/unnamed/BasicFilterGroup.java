package unnamed;

import android.content.Context;

/**
 * Blur followed by an image filter, with no adjustable parameters.
 */
public class BasicFilterGroup extends FilterGroup {
    public BasicFilterGroup(Context context, int resId, int type) {
        GaussianBlurFilter blurFilter = new GaussianBlurFilter(1,2.0f);
        ImageFilter curveFilter = new ImageFilter(context, resId, type);
        blurFilter.addTarget(curveFilter);
        curveFilter.addTarget(this);
        registerInitialFilter(blurFilter);
        registerTerminalFilter(curveFilter);
    }
}
