package melratro.vison.com.gps.application;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.fh.lib.PlayInfo;
import com.vison.baselibrary.helper.FunctionHelper;
import com.vison.baselibrary.listeners.AnalysisListener;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import melratro.vison.com.gps.utils.log;

/**
 * The app and its link to the device, one UDP socket for sending and receiving. A heartbeat (00)
 * goes out once a second from the start; the device answers every datagram with its status
 * (53, mirror, firmware version) and sends button events (45, code high, code low). The device's
 * address is the "device" preferences' host and port, read on every send.
 */
public class MyApplication extends Application {
    public static final String PREFS = "device";
    public static final String KEY_HOST = "host";
    public static final String KEY_PORT = "port";
    private static final String DEFAULT_HOST = "192.168.0.1";
    private static final int DEFAULT_PORT = 8080;
    /** How long after its last answer the device still counts as connected. */
    private static final long CONNECTED_MS = 3000;

    public static String SAVE_PATH;
    private static MyApplication instance;
    private static volatile long lastAnswerTime;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ScheduledExecutorService sender;
    private DatagramSocket socket;
    private volatile AnalysisListener analysisListener;

    public static MyApplication getInstance() {
        return instance;
    }

    public static boolean isDeviceConnected() {
        return lastAnswerTime != 0 && SystemClock.elapsedRealtime() - lastAnswerTime < CONNECTED_MS;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        lastAnswerTime = 0;
        try {
            socket = new DatagramSocket();
        } catch (IOException e) {
            log.e("no UDP socket: " + e);
            return;
        }
        sender = Executors.newSingleThreadScheduledExecutor();
        sender.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                send(new byte[]{0x00});
            }
        }, 0, 1, TimeUnit.SECONDS);
        Thread receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                receive();
            }
        });
        receiver.setDaemon(true);
        receiver.start();
    }

    public void setAnalysisListener(AnalysisListener listener) {
        analysisListener = listener;
    }

    /** Sends the bytes to the device as one datagram, off the calling thread. */
    public void writeUDPCmd(final byte[] data) {
        if (sender == null) {
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                send(data);
            }
        });
    }

    private void send(byte[] data) {
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        try {
            InetAddress host = InetAddress.getByName(prefs.getString(KEY_HOST, DEFAULT_HOST));
            socket.send(new DatagramPacket(data, data.length, host, prefs.getInt(KEY_PORT, DEFAULT_PORT)));
        } catch (IOException e) {
            log.w("send failed: " + e);
        }
    }

    private void receive() {
        byte[] buffer = new byte[512];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        while (!socket.isClosed()) {
            try {
                socket.receive(packet);
            } catch (IOException e) {
                log.w("receive failed: " + e);
                continue;
            }
            lastAnswerTime = SystemClock.elapsedRealtime();
            int length = packet.getLength();
            if (length >= 2 && buffer[0] == 0x53) {
                PlayInfo.mirror = buffer[1] == 1;
                PlayInfo.firmwareVer = new String(buffer, 2, length - 2);
            } else if (length == 3 && buffer[0] == 0x45) {
                final int type = (buffer[1] & 0xFF) << 8 | (buffer[2] & 0xFF);
                final byte[] payload = Arrays.copyOf(buffer, length);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (analysisListener != null) {
                            analysisListener.data(type, payload);
                        }
                    }
                });
            }
        }
    }

    /** Makes the folder that photos and videos are saved in and the album shows. */
    public void initMainSaveFilePath() {
        File folder = new File(getExternalFilesDir(null), Environment.DIRECTORY_DCIM);
        folder.mkdirs();
        SAVE_PATH = folder.getAbsolutePath();
        FunctionHelper.savePath = SAVE_PATH;
    }
}
