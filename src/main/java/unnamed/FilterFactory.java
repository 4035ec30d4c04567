/*
 * Base for the factories: parameter keys and type codes shared by the filter groups, and a filter
 * field that subclass constructors fill by calling their own createFilter; getFilter returns null
 * until then.
 */
package unnamed;

import android.content.Context;

public abstract class FilterFactory {
    public static String BRIGHTNESS = "BRIGHTNESS";
    public static String GAMMA = "GAMMA";
    public static String LEVELS = "LEVELS";
    public static String SATURATION = "SATURATION";
    public static String CONTRAST = "CONTRAST";
    public static int TYPE_IMAGE = 3;
    public static int TYPE_LOOKUP = 1;
    public static int TYPE_OVERLAY = 2;
    protected BaseFilter filter;

    public BaseFilter getFilter() {
        return filter;
    }

    public BaseFilter createFilter(Context context) {
        return null;
    }
}
