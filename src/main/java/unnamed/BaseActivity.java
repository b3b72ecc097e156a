package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the splash, dashboard and player screens.
 */
public class BaseActivity extends AppCompatActivity {
}
