package es.pelvovio.msspa.appvacunas.android.scenes;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every activity of the app: an AppCompat activity, so screens set their own Toolbar as
 * the action bar and host support fragments.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
