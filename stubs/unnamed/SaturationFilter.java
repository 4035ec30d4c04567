/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock saturation filter keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

public class SaturationFilter extends BaseFilter {
    float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
