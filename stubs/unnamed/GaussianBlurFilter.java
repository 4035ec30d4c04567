/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock a blur keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

public class GaussianBlurFilter extends BaseFilter {
    int passes;
    float blurSize;

    public GaussianBlurFilter(int passes, float blurSize) {
        this.passes = passes;
        this.blurSize = blurSize;
    }

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }
}
