package tech.talvatec.out.esptouch2.provision;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Espressif's ESPTouch v2 library (not served by any registry), written from its
 * caller. startProvisioning sends the request (SSID, BSSID, password, AES key and reserved data,
 * each as hex on its own line) over UDP, again every 200 ms, to the target address, reports each
 * device's first answer ("BSSID\nIP") and stops when told to or when the time is up.
 * Settings (system properties): esptouch.host (default the broadcast address), esptouch.port
 * (7001), esptouch.timeout in ms (58000).
 */
public class EspProvisioner {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mProvisioning;
    private volatile DatagramSocket mSocket;

    public EspProvisioner(Context context) {
    }

    public boolean isProvisioning() {
        return mProvisioning;
    }

    public void startProvisioning(EspProvisioningRequest request, EspProvisioningListener listener) {
        mProvisioning = true;
        mMainHandler.post(listener::onStart);
        new Thread(() -> provision(request, listener), "EspProvisioner").start();
    }

    private void provision(EspProvisioningRequest request, EspProvisioningListener listener) {
        byte[] message = ("ESPTOUCH2\n" + hex(request.ssid) + "\n" + hex(request.bssid) + "\n" + hex(request.password)
                + "\n" + hex(request.aesKey) + "\n" + hex(request.reservedData)).getBytes(StandardCharsets.UTF_8);
        long deadline = System.currentTimeMillis() + Long.getLong("esptouch.timeout", 58000);
        Set<String> answered = new HashSet<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            mSocket = socket;
            socket.setBroadcast(true);
            socket.setSoTimeout(200);
            InetAddress target = InetAddress.getByName(System.getProperty("esptouch.host", "255.255.255.255"));
            int port = Integer.getInteger("esptouch.port", 7001);
            byte[] buffer = new byte[256];
            while (mProvisioning && System.currentTimeMillis() < deadline) {
                socket.send(new DatagramPacket(message, message.length, target, port));
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    String[] answer = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n");
                    if (answer.length == 2 && answered.add(answer[0])) {
                        EspProvisioningResult result = new EspProvisioningResult(answer[0], InetAddress.getByName(answer[1]));
                        mMainHandler.post(() -> listener.onResponse(result));
                    }
                } catch (SocketTimeoutException e) {
                    // nobody answered yet: send again
                }
            }
        } catch (IOException e) {
            if (mProvisioning) {
                mMainHandler.post(() -> listener.onError(e));
            }
        }
        mProvisioning = false;
        mMainHandler.post(listener::onStop);
    }

    public void stopProvisioning() {
        mProvisioning = false;
    }

    public void close() {
        mProvisioning = false;
        DatagramSocket socket = mSocket;
        if (socket != null) {
            socket.close();
        }
    }

    private static String hex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                builder.append(String.format("%02x", b));
            }
        }
        return builder.toString();
    }
}
