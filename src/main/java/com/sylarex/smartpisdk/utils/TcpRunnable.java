/*
 * Runs one request-and-reply exchange with a device over TCP, on whatever thread runs it. run
 * calls sendAndReceive, which connects through buildConnect, writes the request with senddata,
 * then calls acceptdata repeatedly. Each acceptdata call appends bytes to dataList and sets
 * readComplete once the reply's declared length has arrived. The instance fields carry this state
 * between the steps, so they must run in that order.
 */
package com.sylarex.smartpisdk.utils;

import com.sylarex.smartpisdk.data.GlobalData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * Sends one byte array over a new TCP connection and collects the reply until its framed length is
 * reached or the stream ends or fails. It then passes the reply to GlobalData.soLib.deviceHandle.
 * dataList and readComplete are never reset, so one instance serves one run.
 */
public class TcpRunnable implements Runnable {
    private String serverIp;
    /**
     * Held as a short, so only ports up to 32767 fit; a negative value widens to a negative int,
     * which the Socket constructor rejects.
     */
    private short serverPort;
    private OutputStream out;
    private InputStream iStream;
    /**
     * Ends the receive loop. It is set on a full frame, end of stream, an I/O error or a closed
     * socket.
     */
    private boolean readComplete;
    /**
     * Set to true once a connection is made; sendAndReceive sends and reads only when it is true.
     */
    private boolean isSuccess = false;
    private ArrayList<Byte> dataList = new ArrayList<>();
    private byte[] sendData;
    private Socket connectSocket;
    public TcpRunnable(byte[] data,String serverIp, short serverPort) {
            this.sendData = data;
            this.serverIp = serverIp;
            this.serverPort = serverPort;
    }

    /**
     * Each byte becomes a space followed by two lower-case hex digits, so {0x0A, (byte)0xFF} gives
     * " 0a ff".
     */
    private String byte2hex(byte[] buffer) {
        String h = "";
        for (int i = 0; i < buffer.length; i++) {
            String temp = Integer.toHexString(buffer[i] & 0xFF);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            h = h + " " + temp;
        }
        return h;
    }


    /**
     * Each step has its own try, so a failure closing one stream still lets the rest run.
     * connectSocket must be non-null, which holds because this runs only after a successful
     * connect.
     */
    private void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (iStream != null) {
            try {
                iStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!connectSocket.isClosed() && !connectSocket.isInputShutdown()) {
            try {
                connectSocket.shutdownInput();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!connectSocket.isClosed() && !connectSocket.isOutputShutdown()) {
            try {
                connectSocket.shutdownOutput();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (connectSocket.isConnected()) {
            try {
                connectSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        sendAndReceive();
    }

    private void sendAndReceive() {
        buildConnect();
        if (isSuccess) {
            senddata(sendData, connectSocket);
            // Each pass blocks in read for up to the 10-second timeout. A timeout is caught inside
            // acceptdata, and the loop tries again; a reset or closed connection ends it.
            while (!readComplete) {
                if (!connectSocket.isClosed()) {
                    acceptdata(connectSocket);
                } else {
                    readComplete = true;
                }
            }
            // The socket is released before the reply is handed on, however the loop ended.
            close();
            byte[] mResultData = null;
            int mDataSize = dataList.size();
            mResultData = new byte[mDataSize];
            for (int i = 0; i < mDataSize; i++) {
                mResultData[i] = dataList.get(i);
            }
            // A reply shorter than the 7-byte header is dropped. A longer one is passed on even if
            // the loop ended on end of stream or an error before the declared length arrived.
            if (mResultData.length >= 7) {
                GlobalData.soLib.deviceHandle.recvTCPData(mResultData);
            }
        }
    }

    public void buildConnect() {
        try {
            connectSocket = new Socket(serverIp, serverPort);
            // Sets a 10-second read timeout; after that, each blocked read in acceptdata ends with
            // SocketTimeoutException.
            connectSocket.setSoTimeout(10000);
            // The Socket(String, int) constructor either connects before returning or throws. A
            // thrown IOException, such as an unknown host or a refused connection, leaves
            // isSuccess false.
            if (!connectSocket.isConnected() || connectSocket.isClosed()) {
                try {
                    Thread.sleep(1000);
                    connectSocket = new Socket(serverIp, serverPort);

                    if (connectSocket.isConnected() && !connectSocket.isClosed()) {
                        isSuccess = true;
                    } else {
                        isSuccess = false;
                        return;
                    }
                } catch (InterruptedException e) {
                    isSuccess = false;
                    e.printStackTrace();
                    return;
                }
            } else {
                isSuccess = true;
            }
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
        }
    }

    public void senddata(final byte[] bytes, final Socket socket) {
        // Locks this instance so two senddata calls cannot interleave their bytes on the stream.
        synchronized (this) {
            try {
                if (socket.isClosed()) {
                    socket.close();
                } else {
                    out = socket.getOutputStream();
                    out.write(bytes);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public byte[]  acceptdata(final Socket socket) {
        // Returns only the bytes from this pass's bulk read, or null; sendAndReceive ignores the
        // result and uses dataList.
        byte[] bs = null;
        try {

            if (socket.isConnected() && !socket.isInputShutdown()) {
                    if (iStream == null) {
                        iStream = socket.getInputStream();
                    }
                    // Blocks until one byte arrives. A result of -1 means the peer closed its
                    // side, which also ends the loop in sendAndReceive.
                    int b = iStream.read();
                    if (b == -1) {
                        readComplete = true;
                        return bs;
                    }
                    dataList.add((byte) b);
                    // available() counts bytes already buffered, so the bulk read does not block;
                    // a reply that arrives in several packets is gathered over several passes.
                    int size = iStream.available();
                    if (size > 0) {

                        bs = new byte[size];
                        iStream.read(bs);
                        isSuccess = true;
                        for (int i = 0; i < bs.length; i++) {
                            dataList.add(bs[i]);
                        }
                    }
                        if (dataList.size() >= 7) {
                            // bytes 3..6 hold the big-endian payload length after the 7-byte header
                            byte[] data = new byte[4];
                            data[0] = dataList.get(3);
                            data[1] = dataList.get(4);
                            data[2] = dataList.get(5);
                            data[3] = dataList.get(6);
                            int len = 0;
                            len |= (data[0] & 0xFF) << 24;
                            len |= (data[1] & 0xFF) << 16;
                            len |= (data[2] & 0xFF) << 8;
                            len |= (data[3] & 0xFF);
                            // Comparing as an unsigned long keeps a length with its top bit set
                            // from turning negative. For example, length bytes 00 00 00 05 need 5
                            // + 7 = 12 bytes before the loop stops, and any bytes past that stay
                            // in dataList.
                            if ((len & 0xFFFFFFFFL) + 7 <= dataList.size()) {
                                readComplete = true;
                            }
                        }
            } else {
                isSuccess = false;
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // Reset or closed: nothing more can arrive.
            readComplete = true;
            e.printStackTrace();
        }
        return bs;
    }

}
