/*
 * A plain ImageView subclass with the constructor for code and the constructor for layout
 * inflation, adding no behaviour of its own.
 */
package galmerix.paintphotoart.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The filter screen's image view.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
