/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: a texture producer that hands each frame it draws to its targets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class Framebuffer {

    /**
     * Receives a texture drawn by a producer.
     */
    public interface Target {
        void draw(int texture, Framebuffer source, boolean clear);
    }

    protected final List<Target> targets = new ArrayList<>();
    protected int width;
    protected int height;

    public void addTarget(Target target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void removeTarget(Target target) {
        targets.remove(target);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A root source draws its frame here; the pipeline calls it once a frame.
     */
    public void drawFrame() {
    }

    protected void drawTargets(int texture, boolean clear) {
        for (Target target : new ArrayList<>(targets)) {
            target.draw(texture, this, clear);
        }
    }
}
