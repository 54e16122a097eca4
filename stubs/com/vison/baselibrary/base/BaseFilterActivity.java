package com.vison.baselibrary.base;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

/**
 * Stand-in for the base library's video screen: not the real library. While the screen is shown
 * it takes the device's video, one JPEG image per UDP datagram on VIDEO_PORT, hands each to
 * onCbData(5, frame, len) from its receiving thread, keeps the last one for photos and writes each
 * into the open recording.
 */
public class BaseFilterActivity extends BaseActivity {
    public static final int VIDEO_PORT = 7070;
    public volatile byte[] lastFrame;
    /** The open recording (FunctionHelper.recordByGL), or null. Guarded by this activity. */
    public OutputStream recording;
    private DatagramSocket videoSocket;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            final DatagramSocket socket = new DatagramSocket(VIDEO_PORT);
            videoSocket = socket;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[65536];
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        while (true) {
                            socket.receive(packet);
                            onCbData(5, Arrays.copyOf(buffer, packet.getLength()), packet.getLength());
                        }
                    } catch (IOException closed) {
                        // onPause closed the socket.
                    }
                }
            }).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoSocket != null) {
            videoSocket.close();
            videoSocket = null;
        }
    }

    public void onCbData(int statusCode, byte[] array, int len) {
        if (statusCode != 5) {
            return;
        }
        lastFrame = array;
        synchronized (this) {
            if (recording != null) {
                try {
                    recording.write(array, 0, len);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
