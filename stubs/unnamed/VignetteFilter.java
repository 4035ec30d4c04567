/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock vignette keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

public class VignetteFilter extends BaseFilter {
    float start;
    float end;

    public VignetteFilter(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public void setEnd(float end) {
        this.end = end;
    }
}
