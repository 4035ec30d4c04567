/*
 * Lists the files in the folder that EditActivity saves to and shows each one in a grid cell,
 * decoding it at reduced size in getView.
 */
package galmerix.paintphotoart.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import galmerix.paintphotoart.R;
import galmerix.paintphotoart.chooser.ImagePickerSheetImageView;

import unnamed.BaseActivity;

/**
 * A grid of the images saved in the creations folder, each in a square cell.
 */
public class MyCreation extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // File.listFiles gives no order guarantee, so the grid shows the files in whatever order
        // this call returns them.
        File[] images = EditActivity.creationsFolder(this).listFiles();
        GridView grid = (GridView) findViewById(R.id.creation_grid);
        // The resource ID is 0 because getView builds its own cells and never inflates a layout.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused. Otherwise a new ImagePickerSheetImageView is created.
                ImageView cell = convertView != null ? (ImageView) convertView : new ImagePickerSheetImageView(MyCreation.this);
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A quarter of the size each way is enough for a grid cell.
                options.inSampleSize = 4;
                // With a sample size of 4, a 4000x3000 photo decodes to 1000x750, which is one
                // sixteenth of the pixels.
                cell.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return cell;
            }
        });
    }
}
