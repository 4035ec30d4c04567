/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: a root source that loads a bitmap into a texture once and hands it to its targets each
 * frame.
 */
package unnamed;

import android.graphics.Bitmap;

import project.android.imageprocessing.FastImageProcessingView;

public class BitmapInput extends Framebuffer {

    private final Bitmap bitmap;
    private int texture;

    public BitmapInput(FastImageProcessingView view, Bitmap bitmap) {
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    @Override
    public void drawFrame() {
        if (texture == 0) {
            texture = TextureLoader.loadTexture(bitmap);
        }
        drawTargets(texture, true);
    }
}
