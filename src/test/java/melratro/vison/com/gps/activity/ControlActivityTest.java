/*
 * Drives ControlActivity on Robolectric's paused main looper while TestApp's loopback socket reads
 * each datagram the app sends; 9-byte datagrams are control packets and single zero bytes are
 * heartbeats. Video arrives as UDP on the library's video port, sounds are checked on
 * SoundPoolUtil's pool, and saved files are found by name prefix in SAVE_PATH.
 */
package melratro.vison.com.gps.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fh.lib.PlayInfo;
import com.vison.baselibrary.base.BaseFilterActivity;
import com.vison.baselibrary.utils.SoundPoolUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import melratro.vison.com.gps.R;
import melratro.vison.com.gps.TestApp;
import melratro.vison.com.gps.application.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class ControlActivityTest {
    /**
     * Starts with the JPEG start marker FF D8 and ends with the end marker FF D9; saved files are
     * compared byte for byte with these seven bytes.
     */
    private static final byte[] FRAME = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();
    private ActivityController<ControlActivity> controller;
    private ControlActivity activity;

    @Before
    public void setUp() {
        app.initMainSaveFilePath();
        controller = Robolectric.buildActivity(ControlActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Device events reach the screen through a main-thread post, which a paused looper runs only
     * when idled, so each poll idles first. waitFor gives up after 300 polls 10 ms apart, about 3
     * s.
     */
    private void waitOnMainFor(BooleanSupplier condition) throws InterruptedException {
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return condition.getAsBoolean();
        });
    }

    private void sendFrame() throws Exception {
        try (DatagramSocket video = new DatagramSocket()) {
            video.send(new DatagramPacket(FRAME, FRAME.length, InetAddress.getLoopbackAddress(), BaseFilterActivity.VIDEO_PORT));
        }
        // The fade starts (and Robolectric runs its animation) before the test goes on.
        waitOnMainFor(() -> Boolean.FALSE.equals(activity.findViewById(R.id.imageBg).getTag()));
    }

    /**
     * The pool is a static field and is read by reflection; the resource is marked loaded before
     * asking whether it was played.
     */
    private boolean soundPlayed(int rawRes) throws Exception {
        Field field = SoundPoolUtil.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(null);
        shadowOf(pool).notifyResourceLoaded(rawRes, true);
        return shadowOf(pool).wasResourcePlayed(rawRes);
    }

    private File[] saved(String prefix) {
        return new File(MyApplication.SAVE_PATH).listFiles((dir, name) -> name.startsWith(prefix));
    }

    @Test
    public void controlOnSendsPacketsAboutEvery20MsUntilOff() throws Exception {
        click(R.id.btn_control);
        // Centre packet: header 0x66, four stick bytes at 0x80, trim 0x10, flags 0, check byte,
        // tail 0x99. The check byte is the XOR of bytes 1 to 6: 0x80^0x80^0x80^0x80^0x10^0 = 0x10.
        assertArrayEquals(new byte[]{0x66, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, 0x10, 0, 0x10, (byte) 0x99},
                app.controlPacket());
        Thread.sleep(500);
        long packets = app.drain().stream().filter(data -> data.length == 9).count();
        // At one packet per 20 ms, 500 ms gives 25; the range 10 to 26 allows for scheduling
        // slack, and filtering by length drops the heartbeats.
        assertTrue("packets in 500 ms: " + packets, packets >= 10 && packets <= 26);
        click(R.id.btn_control);
        Thread.sleep(100);
        app.drain();
        Thread.sleep(300);
        assertTrue(app.drain().stream().noneMatch(data -> data.length == 9));
        click(R.id.back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void speedTrimAndFlagButtonsShapeThePacket() throws Exception {
        click(R.id.btn_control);
        View stick = activity.findViewById(R.id.rocker_left);
        // Touching the top centre pushes the left stick fully up. Byte 2 then reads 204, then 229
        // after one speed tap, then 255 after a second.
        touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, 0);
        assertEquals(204, app.controlPacket()[2] & 0xFF);
        click(R.id.speed);
        assertEquals(229, app.controlPacket()[2] & 0xFF);
        assertEquals(R.drawable.icon_speed_1, shadowOf(activity.findViewById(R.id.speed).getBackground()).getCreatedFromResId());
        click(R.id.speed);
        assertEquals(255, app.controlPacket()[2] & 0xFF);
        for (int i = 0; i < 17; i++) {
            click(R.id.btn_trim_right);
        }
        assertEquals(32, app.controlPacket()[5]);
        click(R.id.hold_up);
        click(R.id.hold_down);
        click(R.id.mode_one);
        byte[] packet = app.controlPacket();
        // Together the three buttons set the low three bits of byte 6, and the check byte still
        // equals the XOR of bytes 1 to 6.
        assertEquals(0b111, packet[6]);
        assertEquals(packet[1] ^ packet[2] ^ packet[3] ^ packet[4] ^ packet[5] ^ packet[6], packet[7]);
        assertTrue(soundPlayed(R.raw.mode_one));
        idle(1000);
        assertEquals(0, app.controlPacket()[6]);
    }

    @Test
    public void reverseSendsTwoThenOneOnceTheDeviceIsMirrored() throws Exception {
        click(R.id.reverse);
        byte[] command;
        // Heartbeats keep arriving, so reads skip them until the reverse command comes.
        do {
            command = app.receive();
        } while (command[0] == 0);
        assertArrayEquals(new byte[]{0x02}, command);
        // Status reply: 0x53, mirror 1, firmware "1". The receiver thread sets PlayInfo.mirror
        // itself, so this wait needs no looper idling.
        app.answer(0x53, 1, '1');
        TestApp.waitFor(() -> PlayInfo.mirror);
        click(R.id.reverse);
        do {
            command = app.receive();
        } while (command[0] == 0 || command.length > 1);
        assertArrayEquals(new byte[]{0x01}, command);
    }

    @Test
    public void tiltMovesTheSticksUntilGravityIsOff() throws Exception {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        click(R.id.btn_control);
        click(R.id.gravity);
        // With x = 5 and y = -5, GravityUtils sets the right stick's X to 0.5 - 5 / 9.81 / 2 ≈
        // 0.245 and the left stick's Y to ≈ 0.755, so both axes leave the centre.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{5, -5, 7}).build());
        byte[] packet = app.controlPacket();
        assertNotEquals(0x80, packet[2] & 0xFF);
        assertNotEquals(0x80, packet[4] & 0xFF);
        click(R.id.gravity);
        packet = app.controlPacket();
        assertEquals(0x80, packet[2] & 0xFF);
        assertEquals(0x80, packet[4] & 0xFF);
    }

    @Test
    public void aDrawnTrackDrivesThePacket() throws Exception {
        click(R.id.btn_control);
        click(R.id.fly_line);
        idle(100);
        View track = activity.findViewById(R.id.trackView);
        assertEquals(View.VISIBLE, track.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rocker_left).getVisibility());
        // A stroke along the top edge from left to right. The packets then trace it over time:
        // byte 2 at 204 with byte 4 at 0, then byte 4 at 254 after 50 ms more, then back to 0x80
        // after another 100 ms.
        touch(track, MotionEvent.ACTION_DOWN, 0, 0);
        touch(track, MotionEvent.ACTION_MOVE, track.getWidth(), 0);
        touch(track, MotionEvent.ACTION_UP, track.getWidth(), 0);
        idle(0);
        byte[] packet = app.controlPacket();
        assertEquals(204, packet[2] & 0xFF);
        assertEquals(0, packet[4]);
        idle(50);
        assertEquals(254, app.controlPacket()[4] & 0xFF);
        idle(100);
        assertEquals(0x80, app.controlPacket()[4] & 0xFF);
    }

    @Test
    public void cameraSavesTheFrameAndDropsTapsWithin500Ms() throws Exception {
        sendFrame();
        click(R.id.camera);
        assertEquals(1, saved("IMG_").length);
        assertArrayEquals(FRAME, Files.readAllBytes(saved("IMG_")[0].toPath()));
        assertTrue(soundPlayed(R.raw.mic_photograph));
        View camera = activity.findViewById(R.id.camera);
        assertFalse(camera.isEnabled());
        click(R.id.camera);
        assertEquals(1, saved("IMG_").length);
        idle(1000);
        assertTrue(camera.isEnabled());
        // The third tap comes after 1000 ms of looper time and 500 ms of real time, so it falls
        // past the 500 ms window on either clock.
        Thread.sleep(500);
        click(R.id.camera);
        assertEquals(2, saved("IMG_").length);
    }

    @Test
    public void videoRecordsFramesOnlyWhileConnected() throws Exception {
        View time = activity.findViewById(R.id.video_time_button);
        // The app counts as connected only within 3000 ms of the device's last answer, and
        // onCreate cleared that time, so this first tap starts nothing.
        click(R.id.video);
        assertEquals(View.GONE, time.getVisibility());
        app.answer(0x53, 0, '1');
        TestApp.waitFor(MyApplication::isDeviceConnected);
        click(R.id.video);
        assertEquals(View.VISIBLE, time.getVisibility());
        sendFrame();
        File video = saved("VID_")[0];
        // The frame reaches the VID_ file some time after the datagram, so its size is polled
        // until it equals the seven frame bytes.
        TestApp.waitFor(() -> video.length() == FRAME.length);
        click(R.id.video);
        assertEquals(View.GONE, time.getVisibility());
    }

    @Test
    public void deviceButtonsRecordAndTakePhotos() throws Exception {
        View time = activity.findViewById(R.id.video_time_button);
        // Button events are 0x45 followed by the code's high and low bytes: 2010 is sent as 7 and
        // 218 (7 × 256 + 218). The app rebuilds 2010 from them before posting it to the screen.
        app.answer(0x45, 2010 >> 8, 2010 & 0xFF);
        waitOnMainFor(() -> time.getVisibility() == View.VISIBLE);
        app.answer(0x45, 2011 >> 8, 2011 & 0xFF);
        waitOnMainFor(() -> time.getVisibility() == View.GONE);
        // 2009 toggles recording, so two in a row start and then stop it; 2008 takes a photo,
        // which needs the frame sent first.
        app.answer(0x45, 2009 >> 8, 2009 & 0xFF);
        waitOnMainFor(() -> time.getVisibility() == View.VISIBLE);
        app.answer(0x45, 2009 >> 8, 2009 & 0xFF);
        waitOnMainFor(() -> time.getVisibility() == View.GONE);
        sendFrame();
        app.answer(0x45, 2008 >> 8, 2008 & 0xFF);
        waitOnMainFor(() -> saved("IMG_").length == 1);
    }

    @Test
    public void backgroundFadesOnceVideoArrives() throws Exception {
        View background = activity.findViewById(R.id.imageBg);
        assertEquals(1f, background.getAlpha(), 0.01f);
        sendFrame();
        // After the first frame, the fade takes the background from full alpha to 0 within 1100 ms
        // of looper time.
        idle(1100);
        assertEquals(0f, background.getAlpha(), 0.01f);
    }
}
