/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock pixelate filter keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

public class PixelateFilter extends BaseFilter {
    float pixelSize;

    public PixelateFilter(float pixelSize) {
        this.pixelSize = pixelSize;
    }
}
