/*
 * Builds its view in code: a horizontal scroll of 27 items, each showing a scaled copy of the
 * photo with a number under it. Tapping an item casts the activity to FilterSelectionListener and
 * passes the item's 0-based position. hide() commits a transaction that hides the fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The filter list: a thumbnail of the photo for each of the activity's 27 filters. A tap passes
 * the filter's position to the activity, which must implement FilterSelectionListener.
 */
public class FilterFragment extends Fragment {

    /**
     * Hears of the fragment on behalf of the activity.
     */
    public interface Listener {
    }

    /**
     * Each position from 0 to 26 reaches onFilterSelected, so the activity must handle all 27 of
     * them.
     */
    private static final int FILTER_COUNT = 27;
    /**
     * These are raw pixels, not dp, because both createScaledBitmap and LayoutParams take pixel
     * sizes.
     */
    private static final int THUMBNAIL_SIZE = 96;
    private final Activity activity;
    private final Bitmap bitmap;
    private Listener listener;

    public FilterFragment(Activity activity, ImageView imageView, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HorizontalScrollView scrollView = new HorizontalScrollView(activity);
        LinearLayout list = new LinearLayout(activity);
        scrollView.addView(list);
        // One thumbnail is shared by all 27 views. Scaling to a square stretches a photo that is
        // not square. A null photo leaves every thumbnail empty.
        Bitmap thumbnail = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, THUMBNAIL_SIZE, THUMBNAIL_SIZE, true);
        for (int i = 0; i < FILTER_COUNT; i++) {
            final int position = i;
            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(4, 4, 4, 4);
            ImageView thumbnailView = new ImageView(activity);
            thumbnailView.setImageBitmap(thumbnail);
            item.addView(thumbnailView, new LinearLayout.LayoutParams(THUMBNAIL_SIZE, THUMBNAIL_SIZE));
            TextView label = new TextView(activity);
            // The label runs from 1 to 27, while the position passed on runs from 0 to 26.
            label.setText(String.valueOf(position + 1));
            label.setGravity(Gravity.CENTER);
            item.addView(label);
            // If the activity does not implement FilterSelectionListener, the cast in the click
            // handler throws ClassCastException on the first tap.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FilterSelectionListener) activity).onFilterSelected(position);
                }
            });
            list.addView(item);
        }
        return scrollView;
    }

    public void hide() {
        // Hiding keeps the fragment and its views and only makes them invisible. commit() runs the
        // change later on the main thread, and getFragmentManager needs the fragment to be
        // attached.
        getFragmentManager().beginTransaction().hide(this).commit();
    }
}
