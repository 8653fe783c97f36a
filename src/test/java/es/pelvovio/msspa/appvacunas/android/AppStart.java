package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): launches the manifest's launcher with its application in Robolectric,
 * lets its start-up calls answer from the stand-in server, prints the texts on screen and writes
 * target/start.png. Left out of the test run; `mvn test -Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.server();
        Activity home = AppTestSupport.launch();
        // Printing and capturing wait until the home's main entry is clickable, the same readiness
        // check the tests make before touching the home.
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.rlMenuHomeMain).isClickable());
        View screen = home.getWindow().getDecorView();
        System.out.println("Pantalla: " + home.getClass().getSimpleName());
        for (String text : AppTestSupport.texts(screen)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size; the class's NATIVE graphics mode is
        // what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist, as it does
        // under a Maven run.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Captura: target/start.png");
    }
}
