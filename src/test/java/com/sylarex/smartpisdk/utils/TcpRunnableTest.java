package com.sylarex.smartpisdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.example.helloworld.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * TcpRunnable hands on a framed reply as soon as its length has arrived, however it is split,
 * while the server keeps the connection open, and ends when the connection is reset.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpRunnableTest {

    private static final byte[] REQUEST = {'G', 'L', 1, 0, 0, 0, 1, '{'};

    private byte[] received;

    private interface Peer {
        void answer(Socket socket) throws Exception;
    }

    /**
     * A port below 32768: TcpRunnable takes its port as a short.
     */
    private static ServerSocket listen() throws Exception {
        for (int port = 20000; ; port++) {
            try {
                return new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
            } catch (java.net.BindException busy) {
                // try the next one
            }
        }
    }

    /**
     * Sends REQUEST through a TcpRunnable to a server that reads it and answers as peer does;
     * whether the TcpRunnable has ended within 5 seconds.
     */
    private boolean ends(Peer peer) throws Exception {
        try (ServerSocket server = listen()) {
            Thread thread = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    received = socket.getInputStream().readNBytes(REQUEST.length);
                    peer.answer(socket);
                } catch (Exception e) {
                    // the client closed
                }
            });
            thread.start();
            Thread client = new Thread(new TcpRunnable(REQUEST, "127.0.0.1", (short) server.getLocalPort()));
            client.start();
            client.join(5000);
            return !client.isAlive();
        }
    }

    @Test
    public void replyArrivingInPiecesIsHandedOnWhenComplete() throws Exception {
        Host host = new Host();
        host.line("NetWorkModule.getWifi [\"appId\",\"appKey\"]");
        host.line("ApiManager.setOnDeviceTimeZoneListener");
        byte[] body = "{\"cmd\":\"deviceTimeZone\",\"state\":\"OK\",\"md5\":\"abc\",\"timeZone\":480}".getBytes(StandardCharsets.UTF_8);
        byte[] reply = ByteBuffer.allocate(7 + body.length).put(new byte[]{'G', 'L', 1}).putInt(body.length).put(body).array();

        assertTrue("done before the peer closes", ends(socket -> {
            OutputStream out = socket.getOutputStream();
            int[] cuts = {0, 5, reply.length - 1, reply.length};
            for (int i = 1; i < cuts.length; i++) {
                out.write(Arrays.copyOfRange(reply, cuts[i - 1], cuts[i]));
                out.flush();
                Thread.sleep(200);
            }
            socket.getInputStream().read();
        }));
        assertArrayEquals(REQUEST, received);
        assertTrue(host.waitFor(() -> host.answers("OnDeviceTimeZoneListener.onDeviceTimeZone").size() == 1, 3000));

        assertTrue("a reply with an empty payload is complete with its header", ends(socket -> {
            socket.getOutputStream().write(new byte[]{'G', 'L', 1, 0, 0, 0, 0});
            socket.getInputStream().read();
        }));
        assertTrue("a reset ends the read", ends(socket -> {
            socket.getOutputStream().write(new byte[]{'G', 'L', 1});
            Thread.sleep(200);
            socket.setSoLinger(true, 0);
        }));
    }
}
