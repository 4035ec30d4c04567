/*
 * Shows the bitmap that ImageActivity left in editedBitmap and, when Save is tapped, writes it as
 * a JPEG to a new file in the app's "MyCreation" external files folder. After the file is written,
 * it puts the bitmap and the file's absolute path into static fields and then starts
 * ShareActivity, so those fields are already set when that screen opens. MyCreation gets the same
 * folder through creationsFolder.
 */
package galmerix.paintphotoart.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import galmerix.paintphotoart.R;

import unnamed.BaseActivity;

/**
 * Shows the filtered photo. Save writes it into the creations folder and opens the share screen,
 * which reads finalBitmap and imagePath.
 */
public class EditActivity extends BaseActivity {
    /**
     * Set only after a successful save, to the same bitmap object that ImageActivity.editedBitmap
     * refers to.
     */
    public static Bitmap finalBitmap;
    public static String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ((ImageView) findViewById(R.id.edit_image)).setImageBitmap(ImageActivity.editedBitmap);

        findViewById(R.id.edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The millisecond timestamp gives each save its own name, of the form
                // Image_<millis>.jpg.
                File file = new File(creationsFolder(EditActivity.this), "Image_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG quality, which gives the largest files.
                    ImageActivity.editedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                } catch (IOException e) {
                    Toast.makeText(EditActivity.this, "Problem saving image", Toast.LENGTH_SHORT).show();
                    // A failed write leaves the static fields as they were and does not open the
                    // share screen.
                    return;
                }
                finalBitmap = ImageActivity.editedBitmap;
                imagePath = file.getAbsolutePath();
                startActivity(new Intent(EditActivity.this, ShareActivity.class));
            }
        });
    }

    /**
     * The folder that saved images go to and MyCreation lists.
     */
    static File creationsFolder(Context context) {
        // getExternalFilesDir returns an app-specific directory on external storage, creating it
        // if needed.
        return context.getExternalFilesDir("MyCreation");
    }
}
