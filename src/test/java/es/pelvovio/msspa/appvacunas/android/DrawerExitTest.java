/*
 * Checks the navigation drawer and the back key. The first test works on the launched home. Back
 * with the drawer open only shuts it, and the about and home entries swap the fragment in
 * content_frame and shut the drawer. Back with the drawer shut asks for confirmation, and its
 * positive button moves the task to the back instead of finishing. The second test enters demo
 * mode, checks the drawer's entries and version text, and follows the tutorial from the logged-in
 * menu and back to it. closed() runs the drawer's scroll frames by hand, as openDrawer does,
 * because nothing draws in these tests.
 */
package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import es.pelvovio.msspa.appvacunas.android.app.tools.SessionPreferences;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.LoggedInMenuActivity;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.acercade.AcercaDeFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.menu.home.HomeFragment;
import es.pelvovio.msspa.appvacunas.android.scenes.tutorial.TutorialActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menus' drawer (Inicio, Acerca de, Tutorial, version) and the back key's exit. */
@RunWith(RobolectricTestRunner.class)
public class DrawerExitTest {

    @Test
    public void drawerShowsAboutAndHomeAndBackAsksToLeave() throws Exception {
        AppTestSupport.server();
        // The launcher has to be a FragmentActivity, as the fragment checks below go through its
        // support fragment manager.
        FragmentActivity menu = AppTestSupport.launch();
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);

        AppTestSupport.openDrawer(menu);
        // Back while the drawer is open only shuts it; no exit prompt appears, as the null dialog
        // check confirms.
        menu.onBackPressed();
        closed(drawer);
        assertTrue(ShadowDialog.getLatestDialog() == null);

        AppTestSupport.openDrawer(menu);
        menu.findViewById(R.id.btnAcercaDe).performClick();
        closed(drawer);
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AcercaDeFragment);
        TextView about = menu.findViewById(R.id.tvAcercade);
        // The about text's links are tappable only with LinkMovementMethod set and at least one
        // URLSpan in the text, so both are checked.
        assertTrue(about.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] links = ((Spanned) about.getText()).getSpans(0, about.length(), URLSpan.class);
        assertTrue(links.length > 0 && links[0].getURL().startsWith("https://"));

        AppTestSupport.openDrawer(menu);
        menu.findViewById(R.id.btnInicio).performClick();
        closed(drawer);
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);

        // With the drawer now shut, back reaches the exit confirmation.
        menu.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.message_confirm_exit),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button's click left queued on the main looper before the task state is
        // read.
        shadowOf(getMainLooper()).idle();
        // Leaving moves the app to the background; the activity is not finished.
        assertTrue(shadowOf(menu).isTaskMovedToBack());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void tutorialFromLoggedInMenuIsMarkedSeenAndReturnsToThatMenu() throws Exception {
        AppTestSupport.server();
        Activity home = AppTestSupport.launch();
        // Demo mode is used only to reach the logged-in menu without a login flow.
        shadowOf(home).clickMenuItem(R.id.action_demo_mode);
        Activity menu = AppTestSupport.next(home);
        assertTrue(menu instanceof LoggedInMenuActivity);

        AppTestSupport.openDrawer(menu);
        assertTrue(AppTestSupport.texts(menu.findViewById(R.id.nav_view)).containsAll(
                java.util.Arrays.asList("Inicio", "Acerca de", "Tutorial",
                        "v" + menu.getPackageManager().getPackageInfo(menu.getPackageName(), 0).versionName)));
        menu.findViewById(R.id.btnTutorial).performClick();
        // The menu finishes when the tutorial opens, so getting back depends on the tutorial
        // starting a new logged-in menu.
        assertTrue(menu.isFinishing());
        Activity tutorial = AppTestSupport.next(menu);
        assertTrue(tutorial instanceof TutorialActivity);
        // The tutorial is marked as seen on opening, before its accept button is tapped.
        assertFalse(SessionPreferences.isTutorialNeeded());

        tutorial.findViewById(R.id.btnTutorialAccept).performClick();
        assertTrue(tutorial.isFinishing());
        assertTrue(AppTestSupport.next(tutorial) instanceof LoggedInMenuActivity);
    }

    /** Runs the frames that move the drawer until it is shut. */
    private static void closed(DrawerLayout drawer) throws InterruptedException {
        // Both checks must hold: isDrawerVisible stays true while any part of the drawer is still
        // on screen, so the wait ends only when the slide has finished.
        AppTestSupport.waitUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START) && !drawer.isDrawerVisible(GravityCompat.START);
        });
    }
}
