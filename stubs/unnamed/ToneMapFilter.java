/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock tone map keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

public class ToneMapFilter extends BaseFilter {
    float threshold;
    float quantization;
    float levels;

    public ToneMapFilter(float threshold, float quantization, float levels) {
        this.threshold = threshold;
        this.quantization = quantization;
        this.levels = levels;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }
}
