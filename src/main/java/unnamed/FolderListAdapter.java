package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys.FolderListingActivity;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys.ListOfVideoActivity;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import java.util.ArrayList;

/**
 *  Folder List Adapter
 */
public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<VideoFolder> folders;

    public FolderListingActivity activity;
    public SparseBooleanArray selectedIds;
    public boolean bln_multi_flag_select = false;

    /**
     * An empty adapter, used until the folder list has been read.
     */
    public FolderListAdapter(FolderListingActivity folderListingActivity) {
        this(folderListingActivity, folderListingActivity, new ArrayList<VideoFolder>());
    }

    public FolderListAdapter(FolderListingActivity folderListingActivity, Context context, ArrayList<VideoFolder> folders) {
        this.context = context;
        this.folders = folders;
        activity = folderListingActivity;

        selectedIds = new SparseBooleanArray();
        // getItemId returns the position itself, so an item keeps its id only while the list order
        // stays the same.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    /**
     * Unselected positions are deleted rather than stored as false, so this size is the number of
     * selected folders.
     */
    public int getSelectedCount() {
        return this.selectedIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return this.selectedIds;
    }

    public boolean isMultiSelected() {
        return this.bln_multi_flag_select;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoFolder videoFolder = this.folders.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.nameText.setText(videoFolder.stng_name_folder);
        holder.countText.setText(videoFolder.getPath_Video_Player_Serializa().size() + " videos");
        holder.itemFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In multi-select mode a tap toggles the folder's selection instead of opening it.
                if (FolderListAdapter.this.bln_multi_flag_select) {
                    FolderListAdapter.this.toggleSelection(position);
                    return;
                }
                // The folder's videos, its index in FolderGroups.File_manager_groups and its bucket
                // id go to the video list screen.
                VideoFolder folder = FolderListAdapter.this.folders.get(position);
                Intent intent = new Intent(FolderListAdapter.this.activity, ListOfVideoActivity.class);
                intent.putExtra("FilesList", folder.getPath_Video_Player_Serializa());
                intent.putExtra("group_pos", String.valueOf(position));
                intent.putExtra("bucket_id", folder.bucket_id);
                FolderListAdapter.this.activity.startActivity(intent);
            }
        });
        if (this.selectedIds.get(position)) {
            holder.selectBackground.setBackgroundResource(R.drawable.folder_row_selected);
        } else {
            holder.selectBackground.setBackgroundColor(this.context.getResources().getColor(R.color.black));
        }
        holder.itemFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press toggles selection and consumes the event. The first long press
                // turns on multi-select through selectView.
                FolderListAdapter.this.toggleSelection(position);
                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(inflater.inflate(R.layout.list_folder_layout, viewGroup, false));
    }

    /**
     * Drops every selection, leaves multi-select mode and lets the activity refresh its bottom
     * menu.
     */
    public void void_remove_Selection() {
        this.selectedIds = new SparseBooleanArray();
        notifyDataSetChanged();
        this.bln_multi_flag_select = false;
        this.activity.BottomMenuHandlar(this.context);
    }

    /**
     * Passing true stores the position and false deletes it. Multi-select stays on while at least
     * one folder is selected, and clearing the last one turns it off. The activity's menu is
     * refreshed after every change.
     */
    public void selectView(int position, boolean selected) {
        if (selected) {
            this.selectedIds.put(position, selected);
        } else {
            this.selectedIds.delete(position);
        }
        notifyDataSetChanged();
        if (!this.bln_multi_flag_select) {
            this.bln_multi_flag_select = true;
        }
        if (getSelectedCount() <= 0) {
            this.bln_multi_flag_select = false;
        }
        this.activity.BottomMenuHandlar(this.context);
    }

    public void toggleSelection(int position) {
        // A position that is not stored reads as false, so the first toggle selects it.
        selectView(position, !this.selectedIds.get(position));
    }

    /**
     * Replaces the shown folders with the given ones. The activity passes
     * FolderGroups.File_manager_groups, which is also the list this adapter was built over, so it
     * is copied before the adapter's list is cleared. The selection is left as it is.
     */
    public void file_Add_All(ArrayList<VideoFolder> list) {
        ArrayList<VideoFolder> items = new ArrayList<>(list);
        this.folders.clear();
        this.folders.addAll(items);
        notifyDataSetChanged();
        this.activity.BottomMenuHandlar(this.context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout itemFrame;
        public final RelativeLayout selectBackground;
        public TextView nameText;
        public TextView countText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemFrame = (FrameLayout) itemView.findViewById(R.id.folder_main_frame);
            this.selectBackground = (RelativeLayout) itemView.findViewById(R.id.folder_bg_select);
            this.nameText = (TextView) itemView.findViewById(R.id.folder_name_text);
            this.countText = (TextView) itemView.findViewById(R.id.folder_count_text);
        }
    }
}
