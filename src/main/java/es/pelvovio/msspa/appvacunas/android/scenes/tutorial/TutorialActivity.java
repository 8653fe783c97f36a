package es.pelvovio.msspa.appvacunas.android.scenes.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Utils;
import es.pelvovio.msspa.appvacunas.android.app.tools.SessionPreferences;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.LoggedInMenuActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.LogoutMenuActivity;

/**
 * Shows the tutorial text. The menu that opened it has finished, so its button and the back key
 * open the menu that fits the session again.
 */
public class TutorialActivity extends GlobalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Once seen, the tutorial is no longer needed.
        SessionPreferences.setTutorialNeeded(false);

        findViewById(R.id.btnTutorialAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMenu();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always leads to a menu instead of just closing this screen.
        goToMenu();
    }

    private void goToMenu() {
        // Checked on leaving, so the menu fits the session as it is at that moment.
        Class<?> menu = Utils.isLogged() ? LoggedInMenuActivity.class : LogoutMenuActivity.class;
        startActivity(new Intent(this, menu));
        // Finished so that back from the menu does not return here.
        finish();
    }

    @Override
    public String getContentName() {
        return getString(R.string.analytic_name_tutorial);
    }
}
