package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Runs the app as Android does under Robolectric: the stand-in server on this machine behind the
 * app's host settings, the manifest's launcher, the activities it starts, and the main looper.
 */
public final class AppTestSupport {

    private static StandInServer server;

    private AppTestSupport() {
    }

    /** Starts the stand-in server once and points the app's host settings at it. */
    public static StandInServer server() {
        // Port 0 lets the system pick a free port. Both host properties are set only on the first
        // call, so later tests reuse the same server and URL.
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("vacunas.api.url", server.url());
            System.setProperty("msspa.host", server.url());
        }
        return server;
    }

    /**
     * Points the vaccine API setting at a server on this machine that answers each request under
     * the path with the status and the body given for its number (0 first), and others with 404.
     */
    public static HttpServer vaccineApiAnswering(String path, int status, IntFunction<String> body) throws IOException {
        // Shared across the server's threads, so the body function sees 0, 1, 2 in the order
        // requests arrive.
        AtomicInteger asked = new AtomicInteger();
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A context takes every path starting with it; any other path gets the server's default
        // 404.
        api.createContext(path, ex -> {
            byte[] bytes = body.apply(asked.getAndIncrement()).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        api.start();
        // Replaces the URL server() set, until something sets the property again.
        System.setProperty("vacunas.api.url", "http://127.0.0.1:" + api.getAddress().getPort());
        return api;
    }

    /** Starts the manifest's launcher activity as the home screen does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher, and start() then throws on it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (T) start(intent);
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity start(Intent intent) throws ReflectiveOperationException {
        // ButterKnife turns its taps back on by a post to the main looper; Robolectric drops what a
        // previous test left queued there, which would leave every tap of this test ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target.
        enabled.setBoolean(null, true);
        // The intent must name its component; an implicit intent has none and throws here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, as a real launch does.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ReflectiveOperationException {
        // Each call takes the intent off the queue, so every started activity is handed out once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started by " + from.getClass().getSimpleName());
        }
        return (T) start(intent);
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (network answers and
     * animations arrive on it), at most 10 s.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms looper time make the 10 s. The real sleep gives network threads time
        // to answer between rounds.
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached");
    }

    /** Opens the drawer with the toolbar's toggle, as the user does. */
    public static void openDrawer(Activity menu) throws InterruptedException {
        ArrayList<View> toggle = new ArrayList<>();
        menu.getWindow().getDecorView().findViewsWithText(toggle, menu.getString(R.string.navigation_drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The first view whose content description is the open-drawer text; get(0) throws if there
        // is none.
        toggle.get(0).performClick();
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        // Nothing draws here, so the frames that move the drawer are run by hand.
        waitUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    /** The texts of the shown TextViews below root, in screen order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // INVISIBLE and GONE views are both skipped, together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels never appear in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Signs in as the test user (see signIn); returns the logged-in menu it opens. */
    public static <T extends Activity> T logIn() throws Exception {
        return next(signIn("tok-maria-3f9a1c"));
    }

    /**
     * Launches the app and gives its login entry the authorize page's redirect for the token as
     * its result, as a web login ends; returns the home, which has started the logged-in menu (next(home)).
     */
    public static Activity signIn(String token) throws Exception {
        server();
        Activity home = launch();
        waitUntil(() -> home.findViewById(R.id.rlMenuHomeMain).isClickable());
        home.findViewById(R.id.rlMenuHome1).performClick();
        // The request intent is kept, so the result below is matched to that same request.
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        // The redirect carries status, token, type Bearer, a 3600 s lifetime and the scope as
        // query parameters.
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent().setData(Uri.parse("msspa.app.005://"
                + "autentication?status=ok&accessToken=" + token + "&tokenType=Bearer&expiresIn=3600&scope=ciudadano")));
        return home;
    }

    /** Runs the service the app started last as Android does: created, then handed its intent. */
    public static Service runStartedService() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null) {
            throw new AssertionError("no service started");
        }
        Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        // No flags and start id 1, as the first start of a service.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }
}
