/*
 * Drives the DNIe reader screen with an NFC tag built by dnieTag(). The first test follows the
 * whole chain. The home's login entry starts MainActivity for a result, and its DNIe button starts
 * DNIReaderActivity for a result. Each result is handed back by hand with receiveResult, because
 * the activities are built apart. The chain ends with the logged-in menu and a session holding the
 * token. The second test checks that the reader still reads when the tag arrives only after the
 * read button. Both rely on the server started by AppTestSupport.server() for the login answer.
 */
package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import es.pelvovio.msspa.appvacunas.android.app.MyApp;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Constants;
import es.pelvovio.msspa.appvacunas.android.app.msspa.SharedPreferencesHandler;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.LoggedInMenuActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.msspascences.DNIReaderActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.msspascences.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DNIe login end to end, the card being the stand-in card stack behind a Robolectric NFC tag. */
@RunWith(RobolectricTestRunner.class)
public class DnieLoginTest {

    @Test
    public void cardReadWithTypedCanLogsInWithDnieToken() throws Exception {
        AppTestSupport.server();
        Activity home = AppTestSupport.launch();
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.rlMenuHomeMain).isClickable());
        home.findViewById(R.id.rlMenuHome1).performClick();
        ShadowActivity.IntentForResult choice = shadowOf(home).getNextStartedActivityForResult();
        // setup() runs create, start and resume with the very intent the home asked for, so
        // MainActivity sees the home's extras.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, choice.intent).setup();

        main.get().findViewById(R.id.btnLoginDNIe).performClick();
        ShadowActivity.IntentForResult readerStart = shadowOf(main.get()).getNextStartedActivityForResult();
        ActivityController<DNIReaderActivity> reader = Robolectric.buildActivity(DNIReaderActivity.class, readerStart.intent).setup();
        // newIntent hands over the tag as Android does when a card comes near the resumed reader;
        // here the tag is already held when Leer is tapped.
        reader.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, dnieTag()));
        ((EditText) reader.get().findViewById(R.id.etCAN)).setText("123456");
        reader.get().findViewById(R.id.btnReadDNI).performClick();
        // The CAN is saved on the tap itself, before the read has finished.
        assertEquals("123456", SharedPreferencesHandler.getPreferenceString(reader.get(), Constants.PREF_CAN_NUMBER, ""));
        // The reader finishes itself once the card is read and the login answered; waitUntil runs
        // the looper until then.
        AppTestSupport.waitUntil(() -> reader.get().isFinishing());
        // contains, not equals: the saved value holds more than the access token.
        assertTrue(SharedPreferencesHandler.getPreferenceString(reader.get(), Constants.PREF_MSSPA_TOKEN_DNI, "").contains("tok-maria-3f9a1c"));

        ShadowActivity readerResult = shadowOf(reader.get());
        // Passes the reader's result code and data to MainActivity, which then finishes in turn.
        shadowOf(main.get()).receiveResult(readerStart.intent, readerResult.getResultCode(), readerResult.getResultIntent());
        assertTrue(main.get().isFinishing());
        ShadowActivity mainResult = shadowOf(main.get());
        // MainActivity's result goes to the home, which reacts by starting the logged-in menu.
        shadowOf(home).receiveResult(choice.intent, mainResult.getResultCode(), mainResult.getResultIntent());
        assertTrue(AppTestSupport.next(home) instanceof LoggedInMenuActivity);
        assertEquals("tok-maria-3f9a1c", MyApp.getInstance().getSession().getToken().getAccessToken());
        // The DNIe path leaves authentication type 3, where demo mode leaves 2.
        assertEquals(3, MyApp.getInstance().getSession().getAuthenticateType());
    }

    @Test
    public void cardBroughtAfterLeerIsRead() throws Exception {
        AppTestSupport.server();
        // Built with no intent, straight on the reader, since only its handling of a late tag is
        // checked.
        ActivityController<DNIReaderActivity> reader = Robolectric.buildActivity(DNIReaderActivity.class).setup();
        ((EditText) reader.get().findViewById(R.id.etCAN)).setText("123456");
        reader.get().findViewById(R.id.btnReadDNI).performClick();
        // With no tag held yet, the read only asks for the card to be brought near.
        assertEquals("Aproxime DNI", ((TextView) reader.get().findViewById(R.id.tvInfoText)).getText().toString());

        // The tag arriving now starts the pending read without a second tap.
        reader.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, dnieTag()));
        AppTestSupport.waitUntil(() -> reader.get().isFinishing());
        assertTrue(SharedPreferencesHandler.getPreferenceString(reader.get(), Constants.PREF_MSSPA_TOKEN_DNI, "").contains("tok-maria-3f9a1c"));
    }

    /** A card tag as NFC hands it over: NFC-A with ISO-DEP. */
    private static Tag dnieTag() {
        // The extras bundles follow the order of the technology list, NFC-A first and then
        // ISO-DEP, so each technology's getter finds its own values in the mock tag.
        Bundle nfcA = new Bundle();
        nfcA.putShort(NfcA.EXTRA_SAK, (short) 0x20);
        nfcA.putByteArray(NfcA.EXTRA_ATQA, new byte[] {0x04, 0x00});
        Bundle isoDep = new Bundle();
        isoDep.putByteArray(IsoDep.EXTRA_HIST_BYTES, new byte[0]);
        return Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.NFC_A, TagTechnology.ISO_DEP},
                new Bundle[] {nfcA, isoDep}, 0L);
    }
}
