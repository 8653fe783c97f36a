/*
 * Lets the user switch push notifications on or off. onCreate binds the views, sets up the toolbar
 * and shows the stored choice. Each toggle saves the new value in SessionPreferences and asks
 * FCMTools to register or remove the device. The outcome comes back through the app's
 * ObservableNotifier, which this screen observes only between onStart and onStop, and each update
 * becomes a toast on the UI thread.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.preferences;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.fcm.FCMTools;
import es.pelvovio.msspa.appvacunas.android.app.fcm.ObservableNotifier;
import es.pelvovio.msspa.appvacunas.android.app.tools.SessionPreferences;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * Turns push notifications on or off: the choice is kept in SessionPreferences and the device is
 * registered or removed; while visible, the screen shows each result the ObservableNotifier
 * publishes.
 */
public class PreferencesActivity extends GlobalActivity implements Observer {

    Toolbar toolbar;
    TextView titleScreen;
    Switch swPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        toolbar = findViewById(R.id.toolbar);
        titleScreen = findViewById(R.id.title_screen);
        swPush = findViewById(R.id.swPush);

        // Must run after the toolbar and titleScreen lookups above, since it uses both.
        initToolbar();

        // The stored value is shown before the listener is set, so it does not trigger a request.
        swPush.setChecked(SessionPreferences.isPushEnabled());
        swPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved before the request is made, so it stays saved even when
                // registration or removal later fails.
                SessionPreferences.setPushEnabled(isChecked);
                if (isChecked) {
                    FCMTools.registerDeviceForNotification(PreferencesActivity.this);
                } else {
                    FCMTools.unregisterDeviceForNotification(PreferencesActivity.this);
                }
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The bar's own title is blanked because the screen name is shown in titleScreen instead.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        titleScreen.setText(getString(R.string.notificaciones));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        ObservableNotifier notifier = MyApp.getInstance().getObservableNotifier();
        // The app may have no notifier, and then no result reaches this screen.
        if (notifier != null) {
            notifier.addObserver(this);
        }
    }

    @Override
    protected void onStop() {
        // With the observer removed here, results that arrive while the screen is stopped are not
        // shown.
        ObservableNotifier notifier = MyApp.getInstance().getObservableNotifier();
        if (notifier != null) {
            notifier.deleteObserver(this);
        }
        super.onStop();
    }

    /**
     * Shows whether the last registration or removal worked.
     */
    @Override
    public void update(Observable observable, Object arg) {
        ObservableNotifier notifier = (ObservableNotifier) observable;
        final int message;
        // A null success counts as a failure, so an unknown outcome shows the error text.
        if (notifier.getSuccess() == null || !notifier.getSuccess()) {
            message = R.string.push_error;
        } else if (notifier.isRegistration()) {
            message = R.string.push_registrado;
        } else {
            message = R.string.push_eliminado;
        }
        // update runs on whatever thread notified the observable, so the toast is posted to the UI
        // thread. message is final so the Runnable can capture it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PreferencesActivity.this, getString(message), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public String getContentName() {
        return getString(R.string.analytic_name_preferencias);
    }
}
