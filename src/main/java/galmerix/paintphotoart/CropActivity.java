/*
 * Loads the photo named by the "image_Uri" extra and draws a red outline over it while the user
 * drags. On Done, crop() maps that outline from view coordinates to bitmap pixels. The result goes
 * into AppConfig.selectedBitmap and ImageActivity is started. The touch listener and crop() share
 * the mark field, which holds raw view coordinates whose corners can be in either order.
 */
package galmerix.paintphotoart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import galmerix.paintphotoart.Activity.ImageActivity;

import unnamed.AppConfig;
import unnamed.BaseActivity;

/**
 * Shows the picked photo; a drag on it marks the crop rectangle. Done crops to that rectangle, or
 * keeps the whole photo when none is marked, and opens the filter screen with it.
 */
public class CropActivity extends BaseActivity {
    private Bitmap bitmap;
    private ImageView cropImage;
    /**
     * left/top is where the finger went down and right/bottom is the latest point, so right can be
     * less than left. Sorted copies are used wherever an ordered rectangle is needed.
     */
    private final RectF mark = new RectF();
    private final GradientDrawable markDrawable = new GradientDrawable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImage = (ImageView) findViewById(R.id.crop_image);
        try {
            InputStream in = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("image_Uri")));
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Covers both an IOException and a stream that BitmapFactory could not decode, since
        // decodeStream returns null in that case.
        if (bitmap == null) {
            Toast.makeText(this, "Problem loading image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropImage.setImageBitmap(bitmap);
        // Only a 4-pixel stroke is set, so the photo stays visible inside the outline.
        markDrawable.setStroke(4, Color.RED);
        // A view overlay is drawn above the view's content but is not laid out, so the drawable's
        // bounds are set by hand in view coordinates.
        cropImage.getOverlay().add(markDrawable);
        cropImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN starts a new zero-size mark at the touch point. Every other action,
                // such as a move or an up, only moves the opposite corner.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mark.set(event.getX(), event.getY(), event.getX(), event.getY());
                } else {
                    mark.right = event.getX();
                    mark.bottom = event.getY();
                }
                RectF shown = new RectF(mark);
                // When the user drags up and to the left, the corners are reversed. For example,
                // going down at (200,300) and moving to (50,100) is sorted to the bounds 50,100 to
                // 200,300.
                shown.sort();
                markDrawable.setBounds((int) shown.left, (int) shown.top, (int) shown.right, (int) shown.bottom);
                // Returning true claims the gesture, so the move events after ACTION_DOWN keep
                // arriving.
                return true;
            }
        });

        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.selectedBitmap = crop();
                startActivity(new Intent(CropActivity.this, ImageActivity.class));
                // Finishing means Back from the filter screen does not return here.
                finish();
            }
        });
    }

    /**
     * Maps the marked rectangle from the view onto the photo. A mark with no area on the photo
     * keeps the whole photo.
     */
    private Bitmap crop() {
        RectF onPhoto = new RectF(mark);
        onPhoto.sort();
        Matrix toPhoto = new Matrix();
        // The image matrix maps bitmap pixels to the view, using the scale and offset from the
        // scale type, so its inverse maps touches back to pixels. For example, with a scale of 0.5
        // and an offset of (0,100), the view point (100,300) maps to (200,400).
        cropImage.getImageMatrix().invert(toPhoto);
        toPhoto.mapRect(onPhoto);
        Rect area = new Rect();
        onPhoto.round(area);
        // intersect clips the area to the bitmap and returns false when there is no overlap. A tap
        // without a drag, or no mark at all, leaves a zero-size area, which is also caught here.
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || area.isEmpty()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
    }
}
