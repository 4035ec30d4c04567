/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: a filter with several inputs, each bound to a registered location. It draws once a
 * texture has come from every location, with the texture of location i bound to u_Texture<i>.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TwoInputFilter extends BaseFilter {

    protected final List<Framebuffer> inputLocations = new ArrayList<>();
    private final int[] inputTextures;
    private final boolean[] received;

    public TwoInputFilter() {
        this(2);
    }

    public TwoInputFilter(int numOfInputs) {
        inputTextures = new int[numOfInputs];
        received = new boolean[numOfInputs];
    }

    public void registerInputLocation(Framebuffer source, int location) {
        while (inputLocations.size() <= location) {
            inputLocations.add(null);
        }
        inputLocations.set(location, source);
    }

    public void clearInputLocations() {
        inputLocations.clear();
    }

    @Override
    public void draw(int texture, Framebuffer source, boolean clear) {
        int location = inputLocations.indexOf(source);
        if (location < 0 || location >= inputTextures.length) {
            return;
        }
        inputTextures[location] = texture;
        received[location] = true;
        for (boolean has : received) {
            if (!has) {
                return;
            }
        }
        Arrays.fill(received, false);
        render(inputTextures, inputLocations.get(0), clear);
    }
}
