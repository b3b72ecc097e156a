package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 *  Search Adapter: the search box's list of videos, filtered by title.
 */
public class SearchAdapter extends BaseAdapter implements Filterable {

    public final Context context;
    public final ArrayList<VideoItem> allVideos;
    public ArrayList<VideoItem> VideoPlayer_Serializa;

    /**
     * The videos are copied: the activity clears and refills the list it passes in when a result
     * is picked, and the full list is still needed for the next search.
     */
    public SearchAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.allVideos = new ArrayList<>(videos);
        this.VideoPlayer_Serializa = new ArrayList<>(videos);
    }

    public ArrayList<VideoItem> getAll() {
        return this.allVideos;
    }

    @Override
    public int getCount() {
        return this.VideoPlayer_Serializa.size();
    }

    @Override
    public VideoItem getItem(int position) {
        return this.VideoPlayer_Serializa.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(this.VideoPlayer_Serializa.get(position).title);
        return convertView;
    }

    /**
     * Keeps the videos whose title contains the typed text, ignoring case. An empty text keeps all.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<VideoItem> found = new ArrayList<>();
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                for (VideoItem item : SearchAdapter.this.allVideos) {
                    if (item.title.toLowerCase(Locale.getDefault()).contains(text)) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                SearchAdapter.this.VideoPlayer_Serializa = (ArrayList<VideoItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
