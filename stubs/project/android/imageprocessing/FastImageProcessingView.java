/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the GLSurfaceView that runs a pipeline as its renderer.
 */
package project.android.imageprocessing;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import unnamed.ProcessingPipeline;

public class FastImageProcessingView extends GLSurfaceView {

    public FastImageProcessingView(Context context) {
        super(context);
    }

    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPipeline(ProcessingPipeline pipeline) {
        setEGLContextClientVersion(2);
        setRenderer(pipeline);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
