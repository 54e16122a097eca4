/*
 * Stand-in for the drone: not the real device.
 * Run: java stubs/drone/Drone.java <udp port> <firmware version>
 *
 * App -> device (UDP, to the port given on the command line, bound to 127.0.0.1):
 *   00                     heartbeat, about once a second
 *   02 / 01                set / clear the picture's mirror state
 *   66 80 vv 80 hh tt ff xx 99   control packet, about every 20 ms
 * Device -> app (to the address and port the app's datagrams came from):
 *   53 mm <ascii version>  status, in answer to every datagram: mm = 1 when mirrored, else 0
 *   45 hh ll               button event, code hh*256+ll (2008 photo, 2009, 2010 start and 2011 stop recording)
 * Device -> app video (to the app's address, UDP port 7070):
 *   one whole JPEG image per datagram, about 10 a second, while the app has sent something within the last 3 s
 */
package drone;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

public class Drone {
    static final int VIDEO_PORT = 7070;

    private static DatagramSocket socket;
    private static String version;
    private static volatile boolean mirrored;
    private static volatile InetAddress appAddress;
    private static volatile int appPort;
    private static volatile long lastHeard;

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("usage: java stubs/drone/Drone.java <udp port> <firmware version>");
            return;
        }
        start(Integer.parseInt(args[0]), args[1]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            int code;
            try {
                code = Integer.parseInt(line);
            } catch (NumberFormatException e) {
                System.out.println("not a number: " + line);
                continue;
            }
            if (appAddress == null) {
                System.out.println("app has not talked yet, ignored: " + line);
                continue;
            }
            send(new byte[] {0x45, (byte) (code >> 8), (byte) code}, appAddress, appPort);
            System.out.println("sent button " + code);
        }
    }

    public static void start(int port, String firmware) throws Exception {
        System.setProperty("java.awt.headless", "true");
        version = firmware;
        socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", port));
        Thread rx = new Thread(Drone::receiveLoop, "drone-rx");
        rx.setDaemon(true);
        rx.start();
        Thread video = new Thread(Drone::videoLoop, "drone-video");
        video.setDaemon(true);
        video.start();
        System.out.println("drone " + firmware + " listening on 127.0.0.1:" + port);
    }

    private static void receiveLoop() {
        byte[] buf = new byte[2048];
        while (true) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < p.getLength(); i++) {
                    if (i > 0) sb.append(' ');
                    sb.append(String.format("%02x", buf[i] & 0xff));
                }
                System.out.println(sb);
                appAddress = p.getAddress();
                appPort = p.getPort();
                lastHeard = System.nanoTime();
                if (p.getLength() == 1 && buf[0] == 0x02) mirrored = true;
                if (p.getLength() == 1 && buf[0] == 0x01) mirrored = false;
                byte[] v = version.getBytes(StandardCharsets.US_ASCII);
                byte[] status = new byte[2 + v.length];
                status[0] = 0x53;
                status[1] = (byte) (mirrored ? 1 : 0);
                System.arraycopy(v, 0, status, 2, v.length);
                send(status, p.getAddress(), p.getPort());
            } catch (Exception e) {
                System.out.println("receive: " + e);
            }
        }
    }

    private static void videoLoop() {
        int frame = 0;
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        while (true) {
            try {
                Thread.sleep(100);
                InetAddress to = appAddress;
                if (to == null || System.nanoTime() - lastHeard > 3_000_000_000L) continue;
                frame++;
                Graphics2D g = img.createGraphics();
                g.setColor(Color.getHSBColor((frame % 100) / 100f, 0.5f, 0.6f));
                g.fillRect(0, 0, 160, 90);
                g.setColor(Color.WHITE);
                g.fillRect(0, 80, frame % 160, 10); // bar, in case fonts are missing
                try {
                    g.drawString("frame " + frame + (mirrored ? " (mirrored)" : ""), 8, 40);
                } catch (Throwable noFonts) {
                    // the bar above still shows the frames moving
                }
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "jpg", out);
                send(out.toByteArray(), to, VIDEO_PORT);
            } catch (Exception e) {
                System.out.println("video: " + e);
            }
        }
    }

    private static void send(byte[] data, InetAddress to, int port) throws Exception {
        socket.send(new DatagramPacket(data, data.length, to, port));
    }
}
