/*
 * Application subclass that acts as a process-wide holder. The constructor and onCreate record the
 * instance in a static field so that other classes reach it through getInstance. onCreate also
 * sets up analytics, crash reporting and the shared ObservableNotifier. The Session and the REST
 * client are built lazily on first access, so every caller sees the same objects until
 * clearSession drops the session. startSession wraps a raw access token into that shared session.
 */
package es.pelvovio.msspa.appvacunas.android.app;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.pelvovio.msspa.appvacunas.android.app.fcm.ObservableNotifier;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Constants;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Session;
import es.pelvovio.msspa.appvacunas.android.data.ca_api.VacunasRestClient;
import es.pelvovio.sas_msspa_library_android.models.MSSPAToken;

import io.fabric.sdk.android.Fabric;

public class MyApp extends Application {

    private static MyApp instance = null;
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Session session;
    private VacunasRestClient vacunasRestClient;
    private ObservableNotifier observableNotifier;
    public boolean m_started;

    /**
     * FCMTools passes this as the request code of the Play services error dialog, so the dialog's
     * result comes back tagged with it.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public MyApp() {
        super();
        instance = this;
    }

    public static MyApp getInstance()
    {
        if (instance == null)
            instance = new MyApp();
        return instance;
    }

    public Session getSession() {
        if (session == null) {
            session = new Session();
        }
        return session;
    }

    /**
     * The next getSession call builds a fresh Session with no token.
     */
    public void clearSession(){
        session = null;

    }

    public Context getContext() {
        return context;
    }

    public VacunasRestClient getVacunasRestClient() {
        if(vacunasRestClient == null){
            vacunasRestClient = new VacunasRestClient();
        }
        return vacunasRestClient;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;

        // The application itself serves as the context, so getContext returns null until onCreate
        // has run.
        context = this;

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Crash reporting starts here, before any later work in the app can fail.
        Fabric.with(this, new Crashlytics());

        // Shared notifier for the push registration results.
        observableNotifier = new ObservableNotifier(null);

    }

    public ObservableNotifier getObservableNotifier()
    {
        return observableNotifier;
    }

    public boolean isM_started() {
        return m_started;
    }

    public void setM_started(boolean m_started) {
        this.m_started = m_started;
    }

    public void startSession(String token) {
        // The raw string becomes the access token, with type Bearer, a fixed expiry value and the
        // app scope from Constants.
        MSSPAToken msspaToken = new MSSPAToken(token, "Bearer", "3600", Constants.APP_SCOPE, false);
        Session session = getInstance().getSession();
        if(session == null){
            session = new Session();
        }
        session.setToken(msspaToken);
    }
}
