/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock exposure filter keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

public class ExposureFilter extends BaseFilter {
    float exposure;

    public ExposureFilter(float exposure) {
        this.exposure = exposure;
    }
}
