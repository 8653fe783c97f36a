/*
 * Reads the certificates of a DNIe card over NFC and exchanges the authentication certificate's
 * text for a token from the web service. A tag arrives in the launching intent or in onNewIntent.
 * resolveIntent keeps the tag's NfcA, NfcB and IsoDep handles, and tryToReadDni starts MyTaskDNIe
 * when an IsoDep handle and an NfcA or NfcB handle are present. The task runs CargarDGs off the
 * main thread, which opens the card with the CAN stored in preferences and calls tryToCallDNIWs.
 * The listener set there either stores the token as JSON and closes the screen, or shows an error
 * dialog. Progress text reaches the shared progressDlg through textoProcessDlg and the
 * updateStatus runnable.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.msspascences;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import de.tsenger.androsmex.data.CANSpecDO;
import de.tsenger.androsmex.mrtd.DG11;
import de.tsenger.androsmex.mrtd.DG1_Dnie;
import de.tsenger.androsmex.mrtd.DG2;
import de.tsenger.androsmex.mrtd.DG7;
import de.tsenger.androsmex.mrtd.EF_COM;
import de.tsenger.androsmex.pace.PaceException;

import es.gob.jmulticard.card.dnie.FakeX509Certificate;
import es.gob.jmulticard.jse.provider.DnieKeyStore;
import es.gob.jmulticard.jse.provider.DnieProvider;
import es.gob.jmulticard.jse.provider.MrtdKeyStoreImpl;
import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Constants;
import es.pelvovio.msspa.appvacunas.android.app.msspa.SharedPreferencesHandler;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Utils;
import es.pelvovio.msspa.appvacunas.android.scenes.BaseActivity;
import es.pelvovio.sas_msspa_library_android.MSSPAWebServicesManager;
import es.pelvovio.sas_msspa_library_android.models.MSSPAError;
import es.pelvovio.sas_msspa_library_android.models.MSSPAToken;

import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;

public class DNIReaderActivity extends BaseActivity {
    /**
     * Filled by CargarDGs from the card's key store, but tryToCallDNIWs sends only the
     * authentication certificate's text.
     */
    private Certificate authCert;
    private Button btnReadDNI;
    private CANSpecDO can;
    private IsoDep exIsoDep;
    private NfcA exNfcA;
    private NfcB exNfcB;
    private DG1_Dnie m_dg1;
    private DG11 m_dg11;
    private DG2 m_dg2;
    private DG7 m_dg7;
    private EF_COM m_efcom;
    private boolean m_existDg1;
    private boolean m_existDg11;
    private boolean m_existDg2;
    private boolean m_existDg7;
    private KeyStore m_ksUserDNIe;
    private boolean m_readDg1;
    private boolean m_readDg11;
    private boolean m_readDg2;
    private boolean m_readDg7;
    /**
     * Recreated on each tryToReadDni call and shown by MyTaskDNIe. It is dismissed by the
     * listener, by the error dialog, or by a task that did not complete.
     */
    private ProgressDialog progressDlg;
    private Certificate signCert;
    /**
     * Written from the worker thread or the listener and displayed later by updateStatus. Because
     * the runnable reads the field when it runs, a newer write made before it runs replaces the
     * older text.
     */
    private String textoProcessDlg;
    /**
     * Error text set by CargarDGs or MyTaskDNIe and handed to HandleError when the task does not
     * complete.
     */
    private String textoResultPage;
    private TextView tvInfoText;
    private EditText etCAN;
    /**
     * Aliases under which the card's key store exposes its authentication and signing entries.
     */
    private static final String AUTH_CERT_ALIAS = "CertAutenticacion";
    private static final String SIGN_CERT_ALIAS = "CertFirmaDigital";
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper, like myHandler. CargarCDF uses this one; CargarDGs and tryToCallDNIWs use myHandler.
     */
    final Handler handler = new Handler();
    private Tag tagFromIntent = null;
    /**
     * Set when a read is triggered by a new tag, and cleared in onPostExecute after a completed
     * read.
     */
    private boolean m_bRestart = false;
    final Handler myHandler = new Handler(Looper.getMainLooper());
    /**
     * Copies the latest textoProcessDlg into progressDlg. It is posted rather than called so that
     * the dialog is updated on the main thread only.
     */
    final Runnable updateStatus = new Runnable() {
        @Override
        public void run() {
            DNIReaderActivity.this.progressDlg.setMessage(DNIReaderActivity.this.textoProcessDlg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dnireader);
        initComponents();
    }

    /**
     * Wires the read button and makes a first attempt right away. That attempt starts reading only
     * when the launching intent already carries an NFC tag.
     */
    private void initComponents() {
        this.btnReadDNI = findViewById(R.id.btnReadDNI);
        this.etCAN = findViewById(R.id.etCAN);
        this.tvInfoText = findViewById(R.id.tvInfoText);
        // The CAN typed by the user is kept for the read, which uses the tag onNewIntent stored.
        this.btnReadDNI.setOnClickListener(v -> {
            SharedPreferencesHandler.setPreferenceString(this, Constants.PREF_CAN_NUMBER, this.etCAN.getText().toString());
            tryToReadDni();
        });
        // On a normal launch the intent has no tag, so this only shows the prompt and returns.
        tryToReadDni();
    }

    private void tryToReadDni() {
        this.tvInfoText.setText("Aproxime DNI");
        MyApp.getInstance().setM_started(true);
        if (!MyApp.getInstance().isM_started()) {
            Toast.makeText(getApplicationContext(), "Esta aplicación había quedado abierta irregularmente. Salimos.\n", Toast.LENGTH_LONG).show();
            ComponentName compName = new ComponentName(getApplicationContext(), DNIReaderActivity.class);
            PackageManager pm = getApplicationContext().getPackageManager();
            // Flag 0 lets the system kill the app, so the process would stop anyway.
            pm.setComponentEnabledSetting(compName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
            Process.killProcess(Process.myPid());
            System.exit(0);
            return;
        }
        // The component stays enabled while the screen is active. onStop and onDestroy disable it
        // again.
        ComponentName compName = new ComponentName(getApplicationContext(), DNIReaderActivity.class);
        PackageManager pm = getApplicationContext().getPackageManager();
        // DONT_KILL_APP keeps the running process alive.
        pm.setComponentEnabledSetting(compName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // The tag is cleared first so that only a tag in the current intent starts a read.
        // getIntent returns the intent stored by onNewIntent when that has run.
        this.tagFromIntent = null;
        // A new dialog is made for each attempt, and MyTaskDNIe configures and shows it.
        this.progressDlg = new ProgressDialog(this);
        resolveIntent(getIntent());
        if (this.tagFromIntent == null) {
            return;
        }
        // IsoDep.get returns null for a tag without ISO-DEP, so such a tag is ignored even when
        // NfcA or NfcB is present.
        if (this.exNfcA != null || this.exNfcB != null) {
            if (this.exIsoDep != null) {
                // Sets a 3000 ms limit for each IsoDep transceive.
                this.exIsoDep.setTimeout(3000);
                new MyTaskDNIe().execute();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new tag is stored and read, so a card brought after the screen opened is read too.
        setIntent(intent);
        resolveIntent(intent);
        // onPostExecute resets this flag only on the completed path.
        this.m_bRestart = true;
        tryToReadDni();
    }

    @Override
    protected void onStart() {
        // Re-enables the component each time the screen becomes visible, undoing the disable from
        // onStop.
        super.onStart();
        ComponentName compName = new ComponentName(getApplicationContext(), DNIReaderActivity.class);
        PackageManager pm = getApplicationContext().getPackageManager();
        pm.setComponentEnabledSetting(compName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onStop() {
        // DONT_KILL_APP lets the component be disabled without stopping the running process.
        super.onStop();
        ComponentName compName = new ComponentName(getApplicationContext(), DNIReaderActivity.class);
        PackageManager pm = getApplicationContext().getPackageManager();
        pm.setComponentEnabledSetting(compName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ComponentName compName = new ComponentName(getApplicationContext(), DNIReaderActivity.class);
        PackageManager pm = getApplicationContext().getPackageManager();
        pm.setComponentEnabledSetting(compName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    void resolveIntent(Intent intent) {
        // Tech handles stay from a previous tag when the new intent carries none.
        this.tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (this.tagFromIntent != null) {
            // Each get returns null when the tag lacks that technology.
            this.exNfcA = NfcA.get(this.tagFromIntent);
            this.exNfcB = NfcB.get(this.tagFromIntent);
            this.exIsoDep = IsoDep.get(this.tagFromIntent);
        }
    }

    /**
     * Registers a DnieProvider for the stored tag and CAN as the first security provider, then
     * loads the authentication entry from the MRTD key store. It returns true without touching the
     * card when there is no IsoDep handle.
     */
    public boolean CargarCDF() throws Exception {
        if (this.exIsoDep != null) {
            try {
                this.can = new CANSpecDO(this.etCAN.getText().toString(), "", "");
                System.setProperty("es.gob.jmulticard.fastmode", "true");
                DnieProvider p = new DnieProvider();
                p.setProviderTag(this.tagFromIntent);
                p.setProviderCan(this.can.getCanNumber());
                // Position 1 puts this provider first, so KeyStore.getInstance("MRTD") on the next
                // line is served by it.
                Security.insertProviderAt(p, 1);
                this.m_ksUserDNIe = KeyStore.getInstance("MRTD");
                this.m_ksUserDNIe.load(null, null);
                FakeX509Certificate cert = (FakeX509Certificate) this.m_ksUserDNIe.getCertificate(AUTH_CERT_ALIAS);
                String subjectDN = cert.getSubjectDN().toString();
                // Takes the text after "CN=" and the text after "NIF " from the subject. If "NIF "
                // is absent, indexOf gives -1 and the second substring starts at index 3.
                new CANSpecDO(this.can.getCanNumber(), subjectDN.substring(subjectDN.indexOf("CN=") + 3), subjectDN.substring(subjectDN.indexOf("NIF ") + 4));
                this.textoProcessDlg = "Cargando certificados...";
                this.handler.post(this.updateStatus);
                this.m_ksUserDNIe.getKey(AUTH_CERT_ALIAS, null);
                this.m_ksUserDNIe.getCertificate(AUTH_CERT_ALIAS);
            } catch (Exception e) {
                e.printStackTrace();
                // Only the message is passed on, so the caller sees a plain Exception with none of
                // the original type.
                throw new Exception(e.getMessage());
            }
        }
        return true;
    }

    /**
     * Runs on the MyTaskDNIe worker thread. It returns false when the stored CAN is not six
     * characters long. Otherwise it opens the card through a fresh provider, reads both
     * certificates, starts the server call and returns true.
     */
    public boolean CargarDGs() throws Exception {
        try {
            this.textoProcessDlg = "Leyendo datos...";
            this.myHandler.post(this.updateStatus);
            String storedCan = SharedPreferencesHandler.getPreferenceString(getApplicationContext(), Constants.PREF_CAN_NUMBER, "");
            // The stored text is checked, not the field. For example, "12345" returns false before
            // any card access, while any six characters pass.
            if (storedCan.length() != 6) {
                return false;
            }
            this.can = new CANSpecDO(this.etCAN.getText().toString(), "", "");
            // Replaces the value built from the text field on the line above with the stored CAN.
            this.can = new CANSpecDO(SharedPreferencesHandler.getPreferenceString(this, Constants.PREF_CAN_NUMBER, ""), "", "");
            System.setProperty("es.gob.jmulticard.fastmode", "true");
            DnieProvider p = new DnieProvider();
            p.setProviderTag(this.tagFromIntent);
            // Left-pad the CAN with zeros up to six digits
            String canNumber = this.can.getCanNumber();
            for (; canNumber.length() < 6; canNumber = "0" + canNumber) {
            }
            p.setProviderCan(canNumber);
            Security.insertProviderAt(p, 1);
            // Wraps the MRTD key store implementation with the provider built above; the
            // certificates are then fetched from this store.
            DnieKeyStore store = new DnieKeyStore(new MrtdKeyStoreImpl(), p, "MRTD");
            store.load(null, null);
            readUserConfiguration();
            this.signCert = store.getCertificate(SIGN_CERT_ALIAS);
            this.authCert = store.getCertificate(AUTH_CERT_ALIAS);

            // The server's answer arrives later through the listener set in tryToCallDNIWs, so
            // true here only means the request was started.
            tryToCallDNIWs(this.authCert, this.signCert);
            return true;
        } catch (Exception e) {
            this.textoResultPage = "Ocurrió un error durante la lectura de los DGs.\n";
            if (e.getMessage() != null) {
                // For example, a message containing "Tag was lost" is replaced by the
                // lost-connection text; any other message is appended as it stands.
                if (e.getMessage().contains("Tag was lost")) {
                    this.textoResultPage += "Se perdió la conexión inalámbrica con el DNI electrónico.";
                } else {
                    this.textoResultPage += e.getMessage();
                }
            }
            // MyTaskDNIe's Exception branch shows this text unless it contains "lost".
            throw new Exception(this.textoResultPage);
        }
    }

    /**
     * Registers the token listener on the shared MSSPAWebServicesManager, then sends the
     * certificate text to getTokenDNIe. That text has its line breaks removed, its accents
     * flattened, and is Base64-encoded.
     */
    private void tryToCallDNIWs(Certificate auth, Certificate sign) {
        this.textoProcessDlg = "Llamando a servidor...";
        this.myHandler.post(this.updateStatus);

        // The listener is registered before the request is sent, so the answer has a receiver.
        MSSPAWebServicesManager.getInstance(this).setOnGetTokensDNIeReceivedListener(new MSSPAWebServicesManager.OnGetTokensDNIeReceivedListener() {
            @Override
            public void onGetTokensDNIeResponseReceived(MSSPAToken token, MSSPAError msspaError) {
                textoProcessDlg = "Obteniendo respuesta...";
                myHandler.post(updateStatus);
                Gson gson = new Gson();
                String msspaTokenJSON = gson.toJson(token);
                // The token is stored as JSON under PREF_MSSPA_TOKEN_DNI. finish then returns
                // control to the activity that started this screen for a result.
                SharedPreferencesHandler.setPreferenceString(getApplicationContext(), Constants.PREF_MSSPA_TOKEN_DNI, msspaTokenJSON);
                progressDlg.dismiss();
                finish();
            }

            @Override
            public void onFailGetTokensDNIeReceived(MSSPAToken token, MSSPAError msspaError) {
                progressDlg.dismiss();
                textoProcessDlg = "Error en la respuesta...";
                myHandler.post(updateStatus);
                // showErrorDialog closes this screen once the user accepts.
                showErrorDialog(msspaError);
            }
        });
        // The text sent is the certificate's toString output, not its encoded bytes.
        String dniCertInfo = auth.toString();
        // Strip line breaks and accents from the certificate text
        dniCertInfo = dniCertInfo.replace("\n", "");

        // For example, "JOSÉ" becomes "JOSE". Only these ten acute vowels are mapped, so
        // characters such as Ñ or Ü pass through unchanged.
        dniCertInfo = dniCertInfo.replace("Á", "A");
        dniCertInfo = dniCertInfo.replace("É", "E");
        dniCertInfo = dniCertInfo.replace("Í", "I");
        dniCertInfo = dniCertInfo.replace("Ó", "O");
        dniCertInfo = dniCertInfo.replace("Ú", "U");
        dniCertInfo = dniCertInfo.replace("á", "a");
        dniCertInfo = dniCertInfo.replace("é", "e");
        dniCertInfo = dniCertInfo.replace("í", "i");
        dniCertInfo = dniCertInfo.replace("ó", "o");
        dniCertInfo = dniCertInfo.replace("ú", "u");

        // getBytes uses the default charset, UTF-8 on Android. Base64.DEFAULT wraps lines every 76
        // characters and ends with a newline, and both go into the string sent.
        byte[] encodedDNICertBytes = Base64.encode(dniCertInfo.getBytes(), Base64.DEFAULT);

        String encodedDNICert = new String(encodedDNICertBytes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        }
        MSSPAWebServicesManager.getInstance(this).getTokenDNIe(encodedDNICert);
    }

    /**
     * Shows the server's error message in the app's dialog. Accepting dismisses the dialog and
     * ends the screen.
     */
    private void showErrorDialog(MSSPAError error) {
        final Dialog alert = Utils.configureDialog(error.getMessage(), this);
        final Button btnAccept = alert.findViewById(R.id.btnDialogAccept);

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                finish();
            }
        });
        progressDlg.dismiss();
        alert.show();
    }

    public void HandleError(String textoError) {
    }

    void readUserConfiguration() {
    }

    /**
     * Runs CargarDGs on a background thread while the progress dialog is shown. onPreExecute and
     * onPostExecute run on the main thread, and AsyncTask makes bCompleted's worker-thread write
     * visible to onPostExecute.
     */
    public class MyTaskDNIe extends AsyncTask<Void, Integer, Void> {
        private boolean bCompleted = false;

        public MyTaskDNIe() {
        }

        @Override
        protected void onPreExecute() {
            this.bCompleted = false;
            DNIReaderActivity.this.progressDlg.setIndeterminate(true);
            // A non-cancelable dialog cannot be dismissed by the user while the card is being
            // read.
            DNIReaderActivity.this.progressDlg.setCancelable(false);
            DNIReaderActivity.this.progressDlg.setTitle("DNIe version 3.0");
            DNIReaderActivity.this.progressDlg.setMessage("Leyendo DNIe...");
            DNIReaderActivity.this.progressDlg.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A stored CAN that is not six digits reads nothing: the task then closes its dialog.
                this.bCompleted = DNIReaderActivity.this.CargarDGs();
            } catch (PaceException e) {
                // A PaceException keeps its own message as the error text.
                DNIReaderActivity.this.textoResultPage = e.getMessage();
            } catch (Exception e2) {
                DNIReaderActivity.this.textoResultPage = "Ocurrió un error durante la lectura de los DGs.";
                if (e2.getMessage() != null) {
                    // For example, "Tag was lost." contains "lost" and gets the
                    // communication-error text.
                    if (e2.getMessage().contains("lost")) {
                        DNIReaderActivity.this.textoResultPage = "Error de comunicación. Se ha perdido la conexión con el DNIe.";
                    } else {
                        DNIReaderActivity.this.textoResultPage = e2.getMessage();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The task is not complete when CargarDGs returned false or threw. The dialog is then
            // closed and the error text goes to HandleError.
            if (!this.bCompleted) {
                DNIReaderActivity.this.progressDlg.dismiss();
                DNIReaderActivity.this.HandleError(DNIReaderActivity.this.textoResultPage);
                return;
            }
            // On success the dialog stays open until the listener or the error dialog dismisses
            // it.
            DNIReaderActivity.this.m_bRestart = false;
            Bundle bundle = new Bundle();
            // Each data group is added only when its field is set.
            if (DNIReaderActivity.this.m_dg1 != null) {
                bundle.putByteArray("DGP_DG1", DNIReaderActivity.this.m_dg1.getBytes());
            }
            if (DNIReaderActivity.this.m_dg11 != null) {
                bundle.putByteArray("DGP_DG11", DNIReaderActivity.this.m_dg11.getBytes());
            }
            if (DNIReaderActivity.this.m_dg2 != null) {
                bundle.putByteArray("DGP_DG2", DNIReaderActivity.this.m_dg2.getBytes());
            }
            if (DNIReaderActivity.this.m_dg7 != null) {
                bundle.putByteArray("DGP_DG7", DNIReaderActivity.this.m_dg7.getBytes());
            }
        }
    }
}
