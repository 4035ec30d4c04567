/*
 * Backs a grid from three parallel lists read at the same position. The count comes from appLinks,
 * so iconUrls and appNames must be at least that long. Picasso loads each icon into its cell.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import galmerix.paintphotoart.R;

/**
 * One grid cell per promoted app: its icon and its name. The three lists are parallel.
 */
public class MoreAppsAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> appLinks;
    private final List<String> iconUrls;
    private final List<String> appNames;

    public MoreAppsAdapter(Context context, List<String> appLinks, List<String> iconUrls, List<String> appNames) {
        this.context = context;
        this.appLinks = appLinks;
        this.iconUrls = iconUrls;
        this.appNames = appNames;
    }

    @Override
    public int getCount() {
        // Only appLinks sets the size, and a shorter iconUrls or appNames throws in getView.
        return appLinks.size();
    }

    @Override
    public Object getItem(int position) {
        return appLinks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable if the lists change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_more_app, parent, false);
        // For a recycled cell, Picasso replaces any earlier request on the same ImageView and
        // shows the launcher icon until the new icon loads.
        Picasso.with(context).load(iconUrls.get(position)).placeholder(R.mipmap.ic_launcher)
                .into((ImageView) view.findViewById(R.id.app_icon));
        ((TextView) view.findViewById(R.id.app_name)).setText(appNames.get(position));
        return view;
    }
}
