/*
 * Login choice screen. One button opens the web authorization page in the browser, and the other
 * starts DNIReaderActivity for a result. The browser's redirect arrives in onNewIntent, which
 * returns its URI as this screen's result, while any result from the reader closes the screen. On
 * Android 6 and later it asks for phone-state and storage permissions at creation and closes if
 * storage access is refused.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.msspascences;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Constants;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalActivity;
import es.pelvovio.sas_msspa_library_android.BuildConfig;

public class MainActivity extends GlobalActivity {
    /**
     * REQUEST_CODE is not the code used in the permission requests below, which pass
     * MY_PERMISSIONS_REQUEST_READ.
     */
    public static int REQUEST_CODE = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnLoginWeb).setOnClickListener(v -> openAuthorizePage());
        // Started for a result so that the reader's finish call leads back to onActivityResult
        // here.
        findViewById(R.id.btnLoginDNIe).setOnClickListener(v -> startActivityForResult(new Intent(this, DNIReaderActivity.class), REQUEST_CODE));
        askForPermissions();
    }

    /**
     * Opens the MSSPA authorize page in the browser; its redirect to APP_BASE_KEY comes back in
     * onNewIntent.
     */
    private void openAuthorizePage() {
        // The path segments follow the host in the order shown, and the builder encodes each query
        // parameter.
        Uri uri = Uri.parse(BuildConfig.MSSPA_HOST).buildUpon()
                .appendPath(Constants.MSSPA_URL_PATH_API).appendPath(Constants.MSSPA_URL_PATH_VERSION)
                .appendPath(Constants.MSSPA_URL_PATH_AUTH).appendPath(Constants.MSSPA_URL_PATH_AUTHORIZE)
                .appendQueryParameter(Constants.MSSPA_URL_SW_PARAM_RESPONSE_TYPE, Constants.MSSPA_URL_SW_PARAM_CODE)
                .appendQueryParameter(Constants.MSSPA_URL_SW_PARAM_CLIENT_ID, "YOUR_API_KEY")
                .appendQueryParameter(Constants.MSSPA_URL_SW_PARAM_SCOPE, Constants.APP_SCOPE)
                .appendQueryParameter(Constants.MSSPA_URL_SW_PARAM_STATE, Constants.APP_STATE)
                .appendQueryParameter(Constants.MSSPA_URL_SW_PARAM_REDIRECT, Constants.APP_BASE_KEY + "://autentication")
                .appendQueryParameter(Constants.MSSPA_URL_SW_PARAM_APPVERSION, "1.1.1")
                .appendQueryParameter(Constants.MSSPA_URL_SW_PARAM_IDSO, Constants.ID_PLATFORM)
                .build();
        // ACTION_VIEW hands the URI to a browser outside the app.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * The authorize page's redirect is handed back to the menu as the result of this screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        // The scheme comparison ignores case. A URI with another scheme, or none, leaves the
        // screen open.
        if (uri != null && Constants.APP_BASE_KEY.equalsIgnoreCase(uri.getScheme())) {
            setResult(RESULT_OK, new Intent().setData(uri));
            finish();
        }
    }

    /**
     * Back from the DNIe reader: the menu takes up the token it stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code or result code, including a cancel, closes the screen.
        finish();
    }

    /**
     * When phone state and both storage permissions are already held, only the two storage
     * permissions are requested. Otherwise all three are. Both requests use
     * MY_PERMISSIONS_REQUEST_READ.
     */
    public void askForPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // True when either storage permission is missing.
            boolean noStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean allGranted = (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) && !noStorage;
            if (allGranted) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.MY_PERMISSIONS_REQUEST_READ);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.MY_PERMISSIONS_REQUEST_READ);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(getClass().getName(), "hemos pedido Permiso");
        boolean canUseSD = false;
        switch (requestCode) {
            // Requests use MY_PERMISSIONS_REQUEST_READ, so this case is reached only by requests
            // made elsewhere.
            case Constants.MY_PERMISSIONS_REQUEST_GROUP:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(getClass().getName(), "Permiso garantizado");
                } else {
                    Log.d(getClass().getName(), "Permiso denegado");
                }
                return;
            default:
                // MY_PERMISSIONS_REQUEST_READ arrives here: without both storage permissions, a
                // message is shown and the screen is closed.
                Log.d(getClass().getName(), "Permission requested but answer not managed: " + requestCode);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        canUseSD = true;
                    }
                    checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
                    if (!canUseSD) {
                        // The message comes from a string resource and is shown before the screen
                        // closes.
                        Toast.makeText(this, getString(R.string.permiso_sd_obligatorio), Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                return;
        }
    }

    /**
     * Gives GlobalActivity this screen's name from the string resources.
     */
    @Override
    public String getContentName() {
        return getString(R.string.analytic_name_selecciona_login);
    }
}
