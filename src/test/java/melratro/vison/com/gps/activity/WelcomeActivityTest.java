/*
 * Runs the splash and welcome screens on the paused main looper against TestApp's loopback socket.
 * The first heartbeat tells the socket where to answer, and a status reply makes the device count
 * as connected for 3000 ms of looper time. Each button tap is checked by the intent it starts, and
 * the album and log list screens are built from those intents to check what they show.
 */
package melratro.vison.com.gps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.photoalbum.activity.MediaActivity;
import com.vison.baselibrary.activity.LogListActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import melratro.vison.com.gps.R;
import melratro.vison.com.gps.TestApp;
import melratro.vison.com.gps.application.MyApplication;
import melratro.vison.com.gps.utils.MediaPlayerManager;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Granted to the app before the album test opens its folder.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();
    private ActivityController<WelcomeActivity> controller;
    private WelcomeActivity activity;

    @Before
    public void setUp() {
        // Only the bg sound gets media info, keyed by the android.resource URI that its raw id
        // maps to.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.bg),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Returns the intent the tap started, or null if none; reading it removes it from the queue.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Assumes the screen's content view has a TextView as its first child.
     */
    private static String shownText(Activity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void splashOpensWelcomeAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The start is due between 2900 and 3100 ms of looper time, so nothing has started at 2900
        // and Welcome has started by 3100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsVersionsAndPlayOnceTheDeviceAnswersWithMusicLooping() throws Exception {
        TextView version = activity.findViewById(R.id.version_tv);
        assertEquals("app ver: 1.0.7", version.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_pve).getVisibility());
        // The first datagram is the heartbeat sent as the app starts; reading it records the app's
        // address for answer.
        assertEquals(0, app.receive()[0]);
        // Status reply: 0x53, mirror 0, then "2.1", since every byte after the first two becomes
        // the firmware string.
        app.answer(0x53, 0, '2', '.', '1');
        TestApp.waitFor(MyApplication::isDeviceConnected);
        // Gives the screen 500 ms of looper time to show the firmware and swap the buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("app ver: 1.0.7\nfirmware ver: 2.1", version.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_pve).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_wifi).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_connect).getVisibility());
        // elapsedRealtime follows Robolectric's looper clock, so 500 + 2500 = 3000 ms since the
        // answer ends the window, which needs under 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(MyApplication.isDeviceConnected());
        Field field = MediaPlayerManager.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(MediaPlayerManager.getInstance(app));
        assertTrue(player.isPlaying() && player.isLooping());
        // mHandler is private and polls with message 1031; after destroy and 1000 ms more, none
        // may remain queued.
        Field polling = WelcomeActivity.class.getDeclaredField("mHandler");
        polling.setAccessible(true);
        Handler handler = (Handler) polling.get(activity);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(handler.hasMessages(1031));
    }

    @Test
    public void wifiOpensTheSystemSettings() {
        assertEquals(Settings.ACTION_WIFI_SETTINGS, click(R.id.btn_wifi).getAction());
    }

    @Test
    public void playAsksForPermissionsThenOpensControl() {
        click(R.id.btn_pve);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new int array holds zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // is granted.
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ControlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The granted path also leaves SAVE_PATH as a folder.
        assertTrue(new File(MyApplication.SAVE_PATH).isDirectory());
    }

    @Test
    public void refusedPermissionsShowTheToast() {
        click(R.id.btn_pve);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Refusing only the first requested permission is enough for the toast and for no screen
        // to start.
        results[0] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error! Please open permissions", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void albumListsTheSaveFolderNewestFirst() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        MyApplication.getInstance().initMainSaveFilePath();
        File old = new File(MyApplication.SAVE_PATH, "IMG_1.jpg");
        old.createNewFile();
        // The old file's time is 1000 ms after the epoch while the new file gets the current time,
        // so the video must be listed first.
        old.setLastModified(1000);
        new File(MyApplication.SAVE_PATH, "VID_2.mjpeg").createNewFile();
        Intent intent = click(R.id.button_album);
        MediaActivity album = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        assertEquals("VID_2.mjpeg\nIMG_1.jpg", shownText(album));
    }

    @Test
    public void nineRapidTapsOnTheVersionOpenTheLogList() {
        // No looper time passes between taps. Eight open nothing and the ninth opens the log list,
        // which shows "no logs" when there are none.
        for (int i = 0; i < 8; i++) {
            assertEquals(null, click(R.id.version_tv));
        }
        Intent intent = click(R.id.version_tv);
        assertEquals(LogListActivity.class.getName(), intent.getComponent().getClassName());
        LogListActivity logs = Robolectric.buildActivity(LogListActivity.class, intent).setup().get();
        assertEquals("no logs", shownText(logs));
    }
}
