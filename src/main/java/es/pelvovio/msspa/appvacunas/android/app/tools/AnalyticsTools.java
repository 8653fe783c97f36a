/*
 * Sends one Fabric Answers content-view event named after the given view and tagged with the
 * device model, a fixed operating-system label and the Android release version.
 */
package es.pelvovio.msspa.appvacunas.android.app.tools;

import android.os.Build;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

public class AnalyticsTools {

    public static void logFabricContentView(String vistaActual) {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(vistaActual)
                .putCustomAttribute("Model", Build.MODEL)

                .putCustomAttribute("Sistema operativo", "Android")
                .putCustomAttribute("Versión", "Android " + Build.VERSION.RELEASE)
        );
    }
}
