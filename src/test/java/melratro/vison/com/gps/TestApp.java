package melratro.vison.com.gps;

import static org.junit.Assert.assertTrue;

import com.fh.lib.PlayInfo;

import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import melratro.vison.com.gps.application.MyApplication;
import melratro.vison.com.gps.utils.MediaPlayerManager;

/**
 * The app under test: before the real onCreate it points the device setting at a socket of its
 * own on 127.0.0.1, which plays the device, and clears what an earlier test left in statics.
 */
public class TestApp extends MyApplication {
    public DatagramSocket device;
    private SocketAddress app;

    @Override
    public void onCreate() {
        try {
            device = new DatagramSocket(0, InetAddress.getLoopbackAddress());
            device.setSoTimeout(3000);
            Field player = MediaPlayerManager.class.getDeclaredField("instance");
            player.setAccessible(true);
            player.set(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        PlayInfo.firmwareVer = null;
        PlayInfo.mirror = false;
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_HOST, "127.0.0.1")
                .putInt(KEY_PORT, device.getLocalPort()).commit();
        super.onCreate();
    }

    /** The next datagram the app sends to the device. */
    public byte[] receive() throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[512], 512);
        device.receive(packet);
        app = packet.getSocketAddress();
        return Arrays.copyOf(packet.getData(), packet.getLength());
    }

    /** The datagrams that have come in and not been read yet. */
    public List<byte[]> drain() throws Exception {
        List<byte[]> waiting = new ArrayList<>();
        device.setSoTimeout(1);
        try {
            while (true) {
                waiting.add(receive());
            }
        } catch (SocketTimeoutException drained) {
            device.setSoTimeout(3000);
        }
        return waiting;
    }

    /** The next control packet built after this call. */
    public byte[] controlPacket() throws Exception {
        Thread.sleep(60);
        drain();
        for (int i = 0; i < 10; i++) {
            byte[] data = receive();
            if (data.length == 9) {
                return data;
            }
        }
        throw new AssertionError("no control packet");
    }

    /** Sends the bytes to the app as the device would. */
    public void answer(int... bytes) throws Exception {
        if (app == null) {
            receive();
        }
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        device.send(new DatagramPacket(data, data.length, app));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
