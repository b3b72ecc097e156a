package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

/**
 * Base of the list and settings screens.
 */
public class ToolbarActivity extends AppCompatActivity {

    /**
     * Makes the layout's toolbar (R.id.toolbar) the action bar, with the given title and, when
     * showBack is true, a back arrow that acts as the back key.
     */
    public void setToolbarCustome(int titleRes, boolean showBack) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(titleRes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
    }

    /** The toolbars' back arrow (here and in ListOfVideoActivity's own toolbar) acts as the back key. */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
