/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock colour scale keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

public class ColorScaleFilter extends BaseFilter {
    float[] scale;
    float alpha;

    public ColorScaleFilter(float[] scale, float alpha) {
        this.scale = scale;
        this.alpha = alpha;
    }

    public void setScale(float red, float green, float blue) {
        this.scale = new float[]{red, green, blue};
    }
}
