/*
 * Builds a TextureOverlayGroup over the kaghaz drawable with TYPE_LOOKUP at construction and keeps
 * it in the inherited filter field.
 */
package unnamed;

import android.content.Context;

import galmerix.paintphotoart.R;

/**
 * Texture overlay group over the paper image with TYPE_LOOKUP.
 */
public class EighteenthFilterFactory extends FilterFactory {

    public EighteenthFilterFactory(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BaseFilter createFilter(Context context) {
        // Assigns filter as well as returning it, so a later call replaces the filter that was
        // built in the constructor.
        filter = new TextureOverlayGroup(context, R.drawable.kaghaz, FilterFactory.TYPE_LOOKUP);
        return filter;
    }
}
