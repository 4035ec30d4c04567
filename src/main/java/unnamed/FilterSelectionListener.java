package unnamed;

/**
 * Receives the position of the filter chosen in the filter list.
 */
public interface FilterSelectionListener {
    void onFilterSelected(int position);
}
