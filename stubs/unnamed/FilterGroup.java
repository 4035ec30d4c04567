/*
 * Stand-in for the GPU image-processing library (project.android.imageprocessing), which is not
 * served: a filter made of member filters. A texture from outside goes to the initial filters; a
 * texture from a terminal filter (which targets the group) goes on to the group's own targets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup extends BaseFilter {

    protected final List<BaseFilter> initialFilters = new ArrayList<>();
    protected final List<BaseFilter> terminalFilters = new ArrayList<>();
    protected final List<BaseFilter> filters = new ArrayList<>();

    protected void registerInitialFilter(BaseFilter filter) {
        initialFilters.add(filter);
        registerFilter(filter);
    }

    protected void registerFilter(BaseFilter filter) {
        filters.add(filter);
    }

    protected void registerTerminalFilter(BaseFilter filter) {
        terminalFilters.add(filter);
        registerFilter(filter);
    }

    @Override
    public void draw(int texture, Framebuffer source, boolean clear) {
        if (terminalFilters.contains(source)) {
            width = source.getWidth();
            height = source.getHeight();
            drawTargets(texture, clear);
        } else {
            for (BaseFilter filter : initialFilters) {
                filter.draw(texture, source, clear);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (BaseFilter filter : filters) {
            filter.destroy();
        }
    }
}
