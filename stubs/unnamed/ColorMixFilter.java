/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock two-input colour mix keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

public class ColorMixFilter extends TwoInputFilter {
}
