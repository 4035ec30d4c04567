/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: the stock line-art filter keeps its settings and draws with the default pass-through shader.
 */
package unnamed;

public class LineArtFilter extends BaseFilter {
}
