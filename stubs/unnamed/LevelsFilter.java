/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock levels filter keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

public class LevelsFilter extends BaseFilter {
    float level;

    public LevelsFilter(float level) {
        this.level = level;
    }

    public void setLevel(float level) {
        this.level = level;
    }
}
