/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock monochrome filter keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

public class MonochromeFilter extends BaseFilter {
    int intensity;

    public MonochromeFilter(int intensity) {
        this.intensity = intensity;
    }
}
