/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the file endpoint, a target that would store each frame at its path. With no path, as
 * ImageActivity gives it, a frame is stored nowhere.
 */
package unnamed;

import android.content.Context;

public class FileEndpoint implements Framebuffer.Target {

    public FileEndpoint(Context context, boolean storeToMedia, String filePath, boolean increment) {
    }

    @Override
    public void draw(int texture, Framebuffer source, boolean clear) {
    }
}
