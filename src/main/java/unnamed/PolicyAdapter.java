/*
 * Feeds the privacy-policy texts to a RecyclerView. The public items list is the data, each row is
 * the inflated policy TextView, and every row gets the one text color given at construction.
 * Changing items directly does not notify the adapter, so the caller must do that after filling
 * it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import java.util.ArrayList;

/**
 * Lists the policy texts of the privacy-policy dialog, one row each.
 */
public class PolicyAdapter extends RecyclerView.Adapter<PolicyAdapter.ViewHolder> {

    public final ArrayList<String> items = new ArrayList<>();
    private final int textColor;

    public PolicyAdapter(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.net_khirr_item_policy, parent, false);
        // The color is set once per created view, not on each bind, because it is the same for
        // every row.
        textView.setTextColor(textColor);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
