/*
 * RecyclerView adapter that shows a grid of videos and lets the user open one or select several.
 * Each bound cell gets a thumbnail loaded by Glide, a duration read from a short-lived
 * MediaPlayer, the file name, and click and long-click listeners. Selection lives in selectedIds,
 * keyed by adapter position, and bln_multi_flag_select switches taps from opening a video to
 * toggling selection. Every selection change redraws the whole list and calls the activity's
 * BottomMenuHandlar. Opening a video hands the activity the position, groupPosition and a Bundle
 * holding the video list.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys.ListOfVideoActivity;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Circles.RoundScreenActivity;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

/**
 *  Video Grid Adapter
 */
public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<VideoItem> videos;
    public int groupPosition;
    
    public ListOfVideoActivity activity;
    /**
     * Holds only true entries, because selectView deletes a position when it is deselected, so its
     * size is the number of selected items.
     */
    public SparseBooleanArray selectedIds;
    /**
     * True while at least one item is selected; in that mode a tap toggles selection instead of
     * opening the video.
     */
    public boolean bln_multi_flag_select = false;

    /**
     * The int argument becomes groupPosition, which is handed to the activity when an item is
     * opened.
     */
    public VideoGridAdapter(ListOfVideoActivity listOfVideoActivity, Context context, ArrayList<VideoItem> videos, int groupPosition) {
        this.context = context;
        this.videos = videos;
        this.groupPosition = groupPosition;
        activity = listOfVideoActivity;
        Log.e("ROUND_TAG", new StringBuilder("Grid_File_Adapter: ").append(this.videos.size()).toString());

        new FolderPrefs(context);

        selectedIds = new SparseBooleanArray();
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and shows hours only when they are
     * nonzero. For example, 3,725,000 ms gives 1, 2 and 5 and formats as 1:02:05, while 65,000 ms
     * gives 01:05. Digits follow the default locale.
     */
    public static String getDuration(int millis) {
        int seconds = (millis / 1000) % 60;
        int minutes = (millis / 60000) % 60;
        int hours = millis / 3600000;
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        builder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else if (seconds == -1) {
            return formatter.format("").toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * A null list counts as empty, so the grid shows nothing rather than failing.
     */
    @Override
    public int getItemCount() {
        ArrayList<VideoItem> list = this.videos;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Only view type 1 gets a holder in onCreateViewHolder and is filled in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return this.videos.get(position).getViewType();
    }

    public int getSelectedCount() {
        return this.selectedIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return this.selectedIds;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The listeners capture the position given at bind time, so a click acts on that index of
     * videos.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Cells of any other view type are left untouched.
        if (viewHolder.getItemViewType() != 1) {
            return;
        }
        VideoItem videoItem = this.videos.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // Thumbnails load only when the thumbnail preference is 0. Glide exceptions are swallowed,
        // leaving the image view as it was.
        if (PreferenceHelper.getImageThumbnail(this.context, "thumbnail") == 0) {
            try {
                Glide.with(this.context).load(videoItem.path).into(holder.thumbnailView);
            } catch (Exception ex) {
            }
        }
        holder.durationText.setVisibility(View.VISIBLE);
        try {
            // A MediaPlayer is created on each bind to read the duration, then released. Any
            // failure, including create returning null, shows 00:00.
            MediaPlayer mediaPlayer = MediaPlayer.create(this.context, Uri.parse(this.videos.get(position).path));
            holder.durationText.setText(getDuration(mediaPlayer.getDuration()));
            mediaPlayer.release();
        } catch (Exception ex) {
            holder.durationText.setText("00:00");
        }
        if (PreferenceHelper.getStogeFileExtention(this.context, "file_extention") == 2) {
            String title = this.videos.get(position).title;
            if (title.startsWith(".")) {
                title.replaceFirst(".", "");
            }
        } else {
            String title = this.videos.get(position).title;
            if (title.indexOf(".") > 0) {
                title.substring(0, title.lastIndexOf("."));
            }
        }
        Log.i("jj", new StringBuilder("onBindViewHolder: ").append(this.videos.get(position).path_folder).toString());
        // This keeps the text after the last slash: /sdcard/a.mp4 gives a.mp4. With no slash, the
        // index is -1 + 1 = 0 and the whole path is kept.
        String fileName = this.videos.get(position).path.substring(this.videos.get(position).path.lastIndexOf('/') + 1);
        holder.locateText.setText(fileName);
        holder.itemFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("ROUND_TAG", "onClick: " + position + " >> " + VideoGridAdapter.this.videos.get(position).getViewType());
                // In multi-select mode a tap only toggles this item's selection and never opens
                // it.
                if (VideoGridAdapter.this.bln_multi_flag_select) {
                    VideoGridAdapter.this.toggleSelection(position);
                    return;
                }
                VideoGridAdapter.this.bln_multi_flag_select = false;
                ArrayList new_video = new ArrayList();
                for (VideoItem vi : VideoGridAdapter.this.videos) {
                    if (vi.path != null) {
                        new_video.add(vi);
                    }
                }
                Bundle play_video = new Bundle();
                // The whole video list goes under the key Data. Position and groupPosition are
                // passed alongside it.
                play_video.putSerializable("Data", VideoGridAdapter.this.videos);
                VideoGridAdapter.this.activity.IntentstartAct(position, VideoGridAdapter.this.groupPosition, play_video);
            }
        });
        // SparseBooleanArray.get returns false for unknown positions, so every bind sets either
        // the selected drawable or a black background, which resets recycled cells.
        Boolean selected = this.selectedIds.get(position);
        if (selected != null) {
            if (selected) {
                holder.selectBackground.setBackgroundResource(R.drawable.background_grid);
            } else {
                holder.selectBackground.setBackgroundColor(this.context.getResources().getColor(R.color.black));
            }
        }
        // A long press toggles selection, which also turns on multi-select mode through
        // selectView; returning true consumes the press.
        holder.itemFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                VideoGridAdapter.this.toggleSelection(position);
                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Log.d("ROUND_TAG", "onCreateViewHolder: " + viewType);
        // The layout is inflated without attaching it to the parent, because RecyclerView attaches
        // item views itself.
        if (viewType != 1) {
            return null;
        }
        return new ViewHolder(inflater.inflate(R.layout.list_video_layout, viewGroup, false));
    }

    /**
     * Clears every selection by swapping in a new array, redraws all cells, leaves multi-select
     * mode and lets the activity update its bottom menu for the new state.
     */
    public void removeSelection() {
        this.selectedIds = new SparseBooleanArray();
        notifyDataSetChanged();
        this.bln_multi_flag_select = false;
        this.activity.BottomMenuHandlar(this.context);
    }

    /**
     * Stores true or deletes the position, redraws every cell, and then sets the mode flag to
     * whether anything remains selected. For example, selecting position 3 when nothing is
     * selected turns the mode on, and deselecting it again turns it off. The activity's bottom
     * menu is refreshed last, once the flag is settled.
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

    /**
     * Absent positions read as false, so an unselected item becomes selected and a selected one is
     * removed.
     */
    public void toggleSelection(int position) {
        selectView(position, !this.selectedIds.get(position));
    }

    /**
     * Looks up the cell's views once, so binding does not search the layout on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView durationText;
        public final RelativeLayout selectBackground;
        public final FrameLayout itemFrame;
        public TextView locateText;
        public RoundScreenActivity thumbnailView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.durationText = itemView.findViewById(R.id.view_duratio);
            this.selectBackground = itemView.findViewById(R.id.RL_bg_select_layout);
            this.itemFrame = itemView.findViewById(R.id.main_frame);
            this.thumbnailView = itemView.findViewById(R.id.thumbnail);
            ImageView imageView = itemView.findViewById(R.id.default_image);
            this.locateText = itemView.findViewById(R.id.locate_text);
        }
    }
}
