/*
 * Drone.start gets the chosen port and firmware string, and the prefs then send the app's
 * datagrams to that port on 127.0.0.1. A loop follows each activity the current screen starts, so
 * the screen printed and drawn is the last one reached.
 */
package melratro.vison.com.gps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import drone.Drone;
import melratro.vison.com.gps.application.MyApplication;

/**
 * The start, not a test (`mvn test -Dtest=Launch`): starts the drone stand-in on this machine,
 * points the app's device setting at it, opens the launcher activity through the launcher intent,
 * lets the splash time pass, then prints the screen shown and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        int port = Integer.getInteger("drone.port", 8800);
        Drone.start(port, System.getProperty("drone.firmware", "1.0.3"));
        TestApp app = (TestApp) RuntimeEnvironment.getApplication();
        app.getSharedPreferences(MyApplication.PREFS, 0).edit().putInt(MyApplication.KEY_PORT, port).commit();
        // Every media source gets a 1000 ms length and no preparation delay, so the shadow player
        // has media info for any sound a screen starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Each of the 50 rounds sleeps 100 ms of real time, which lets the socket threads run, and
        // moves the paused main looper 100 ms. Screens therefore get 5 s of looper time, enough
        // for a delayed start such as the splash's.
        for (int i = 0; i < 50; i++) {
            if (intent != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(screen, intent).setup().get();
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Reading the next started intent also removes it from the queue; a null intent keeps
            // the current screen for the next round.
            intent = shadowOf(activity).getNextStartedActivity();
        }

        System.out.println("Shown: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /**
     * Walks the views depth first and prints only TextViews that are shown, buttons included,
     * indenting every line of multi-line text.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
