package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys.AllFormateVideoPlayerActivity;

/**
 * "Play last": opens the player on the video the player saved when it was last paused (its index
 * under veriable_position and its folder's index under veriable_group_pos), as the folder list
 * does after its interstitial closes.
 */
public class PlayLastClickListener implements View.OnClickListener {

    public final Activity activity;

    public PlayLastClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FolderGroups.File_manager_groups.size() <= 0) {
            Toast.makeText(activity.getApplicationContext(), "No any video available for playback", Toast.LENGTH_SHORT).show();
        } else if (!PreferenceHelper.getUserSettings(activity, "veriable_position").isEmpty() && !PreferenceHelper.getUserSettings(activity, "veriable_group_pos").isEmpty()) {
            Intent intent = new Intent(activity, AllFormateVideoPlayerActivity.class);
            intent.putExtra("position", Integer.parseInt(PreferenceHelper.getUserSettings(activity, "veriable_position")));
            intent.putExtra("group", PreferenceHelper.getUserSettings(activity, "veriable_group_pos"));
            intent.putExtra("type", "lastplay");
            intent.putExtra("loadad", true);
            activity.startActivityForResult(intent, 200);
        }
    }
}
