/*
 * Checks the settings screen's action bar: title "Settings", the home-as-up flag set, and that
 * tapping the navigation button finishes the activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys.AutoSettingActitvity;
import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolbarActivityTest {

    @Test
    public void settingsToolbarHasTitleAndABackArrowThatGoesBack() {
        AutoSettingActitvity settings = Robolectric.setupActivity(AutoSettingActitvity.class);
        ActionBar bar = settings.getSupportActionBar();
        assertEquals("Settings", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // The up arrow is found by type among the toolbar's children, and each ImageButton child
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // isFinishing turns true once finish() has been called, so the click handled up navigation
        // by finishing.
        assertTrue(settings.isFinishing());
    }
}
