/*
 * Base activity that logs a content view every time it starts, using the name each subclass
 * returns from getContentName.
 */
package es.pelvovio.msspa.appvacunas.android.scenes;

import es.pelvovio.msspa.appvacunas.android.app.tools.AnalyticsTools;

/**
 * Actividad base que se extienden el resto.
 */
public abstract class GlobalActivity extends BaseActivity implements AnalyticsMethods{

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTools.logFabricContentView(getContentName());
    }
}
