package unnamed;

import static org.junit.Assert.assertEquals;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys.AllFormateVideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderPrefsTest {

    @Test
    public void playerTimeHasTheFormOfTheDurationText() {
        for (int millis : new int[]{0, 59_999, 125_000, 3_599_999, 3_600_000, 3_725_000, 36_000_000}) {
            assertEquals(AllFormateVideoPlayerActivity.getDuration(millis), FolderPrefs.stringForTime(millis));
        }
        assertEquals("59:59", FolderPrefs.stringForTime(3_599_999));
        assertEquals("1:00:00", FolderPrefs.stringForTime(3_600_000));
    }
}
