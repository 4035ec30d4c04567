package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.widget.ImageView;

import java.nio.IntBuffer;

/**
 * Reads each frame drawn for it back from GL and shows it in the image view.
 */
public class ImageViewTarget implements Framebuffer.Target {
    private final ImageView imageView;

    public ImageViewTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void draw(int texture, Framebuffer source, boolean clear) {
        int width = source.getWidth();
        int height = source.getHeight();
        IntBuffer pixels = IntBuffer.allocate(width * height);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        int[] rgba = pixels.array();
        int[] argb = new int[rgba.length];
        // GL rows run bottom to top, and each pixel is read as ABGR.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = rgba[y * width + x];
                argb[(height - 1 - y) * width + x] = (p & 0xFF00FF00) | ((p << 16) & 0xFF0000) | ((p >> 16) & 0xFF);
            }
        }
        final Bitmap frame = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        imageView.post(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(frame);
            }
        });
    }
}
