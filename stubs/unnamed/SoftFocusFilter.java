/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock soft-focus filter keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

public class SoftFocusFilter extends BaseFilter {
    float amount;

    public SoftFocusFilter(float amount) {
        this.amount = amount;
    }
}
