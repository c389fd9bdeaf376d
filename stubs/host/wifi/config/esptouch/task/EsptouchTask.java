/*
 * Runs one blocking v1 provisioning round over UDP on the calling thread and returns the devices
 * that answered, one per BSSID, in first-answer order. A count below 1 still waits for one answer.
 * When the task is cancelled or nobody answered, any answers are dropped and the list holds a
 * single failed result carrying the cancel state.
 */
package wifi.config.esptouch.task;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Espressif's ESPTouch v1 library (not served by any registry), written from its
 * caller. It sends the Wi-Fi's SSID, BSSID and password over UDP, again every 200 ms, to the
 * target address and collects the devices' answers ("BSSID\nIP") until enough devices answered,
 * the time is up or the task is cancelled.
 * Settings (system properties): esptouch.host (default the broadcast address), esptouch.port
 * (7001), esptouch.timeout in ms (58000).
 */
public class EsptouchTask implements IEsptouchTask {

    private final String mSsid;
    private final String mBssid;
    private final String mPassword;
    private volatile boolean mCancelled;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        mSsid = apSsid;
        mBssid = apBssid;
        mPassword = apPassword;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        Map<String, IEsptouchResult> answers = new LinkedHashMap<>();
        byte[] request = ("ESPTOUCH1\n" + mSsid + "\n" + mBssid + "\n" + (mPassword == null ? "" : mPassword))
                .getBytes(StandardCharsets.UTF_8);
        long deadline = System.currentTimeMillis() + Long.getLong("esptouch.timeout", 58000);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            socket.setSoTimeout(200);
            InetAddress target = InetAddress.getByName(System.getProperty("esptouch.host", "255.255.255.255"));
            int port = Integer.getInteger("esptouch.port", 7001);
            byte[] buffer = new byte[256];
            while (!mCancelled && !Thread.currentThread().isInterrupted() && answers.size() < Math.max(expectTaskResultCount, 1)
                    && System.currentTimeMillis() < deadline) {
                socket.send(new DatagramPacket(request, request.length, target, port));
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    String[] answer = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n");
                    if (answer.length == 2) {
                        answers.put(answer[0], new Result(true, false, InetAddress.getByName(answer[1])));
                    }
                } catch (SocketTimeoutException e) {
                    // nobody answered yet: send again
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<IEsptouchResult> results = new ArrayList<>(answers.values());
        if (mCancelled || results.isEmpty()) {
            results.clear();
            results.add(new Result(false, mCancelled, null));
        }
        return results;
    }

    @Override
    public void cancel() {
        mCancelled = true;
    }

    private static class Result implements IEsptouchResult {
        private final boolean mSuc;
        private final boolean mCancelled;
        private final InetAddress mAddress;

        Result(boolean suc, boolean cancelled, InetAddress address) {
            mSuc = suc;
            mCancelled = cancelled;
            mAddress = address;
        }

        @Override
        public boolean isSuc() {
            return mSuc;
        }

        @Override
        public boolean isCancelled() {
            return mCancelled;
        }

        @Override
        public InetAddress getInetAddress() {
            return mAddress;
        }
    }
}
