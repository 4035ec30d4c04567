/*
 * An ImageView that always measures itself as a square sized by the width constraint; its four
 * constructors only pass their arguments to ImageView.
 */
package galmerix.paintphotoart.chooser;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImagePickerSheetImageView extends ImageView
{
    public ImagePickerSheetImageView(Context context)
    {
        super(context);
    }

    public ImagePickerSheetImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ImagePickerSheetImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImagePickerSheetImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The height spec is replaced by the width spec, so an exact 120 px width also yields a
        // 120 px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); // Force square.
    }
}
