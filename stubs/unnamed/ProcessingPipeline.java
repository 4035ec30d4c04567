/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the pipeline, a GLSurfaceView renderer. While started, each frame destroys the filters
 * handed to addFilterToDestroy and has every root source draw through its targets.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ProcessingPipeline implements GLSurfaceView.Renderer {

    private final List<Framebuffer> roots = new ArrayList<>();
    private final List<BaseFilter> toDestroy = new ArrayList<>();
    private boolean started;

    /**
     * Pauses drawing.
     */
    public synchronized void pauseRendering() {
        started = false;
    }

    /**
     * Starts drawing.
     */
    public synchronized void startRendering() {
        started = true;
    }

    /**
     * Adds a root source.
     */
    public synchronized void addRootSource(Framebuffer root) {
        roots.add(root);
    }

    /**
     * Destroys the filter on the next frame, on the GL thread.
     */
    public synchronized void addFilterToDestroy(BaseFilter filter) {
        toDestroy.add(filter);
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public synchronized void onDrawFrame(GL10 unused) {
        for (BaseFilter filter : toDestroy) {
            filter.destroy();
        }
        toDestroy.clear();
        if (started) {
            for (Framebuffer root : roots) {
                root.drawFrame();
            }
        }
    }
}
