package es.pelvovio.msspa.appvacunas.android.scenes.msspascences;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.scenes.GlobalActivity;

public class MainActivity extends GlobalActivity {
    /**
     * REQUEST_CODE is not the code used in the permission requests below, which pass 4.
     */
    public static int REQUEST_CODE = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        askForPermissions();
    }

    public void askForPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            boolean noStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != 0 ? true : false;
            boolean allGranted = (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == 0) && !noStorage;
            // When phone state and storage are already granted, storage is still requested again;
            // otherwise all three are requested.
            if (allGranted) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(getClass().getName(), "hemos pedido Permiso");
        boolean canUseSD = false;
        switch (requestCode) {
            // Requests use code 4, so this case for 5 is reached only by requests made elsewhere.
            case 5:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    Log.d(getClass().getName(), "Permiso garantizado");
                } else {
                    Log.d(getClass().getName(), "Permiso denegado");
                }
                return;
            default:
                // Code 4 arrives here: without both storage permissions, a message is shown and
                // the screen is closed.
                Log.d(getClass().getName(), "Permission requested but answer not managed: " + requestCode);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
                        canUseSD = true;
                    }
                    checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
                    if (!canUseSD) {
                        Toast.makeText(this, getString(R.string.permiso_sd_obligatorio), Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                return;
        }
    }

    @Override
    public String getContentName() {
        return getString(R.string.analytic_name_selecciona_login);
    }
}
