package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The base of the screens that set their toolbar as the action bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The toolbar must come from the layout already set with setContentView.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
