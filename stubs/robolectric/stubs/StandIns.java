package stubs;

import java.io.IOException;

import stubs.device.DeviceServer;
import stubs.ircloud.IrCloudServer;

/**
 * Starts the stand-ins for what this project talks to and cannot have (the devices with their
 * server, and the IR code cloud) in this JVM, and points the SDK's settings at them on this
 * machine: smartpi.serverIP, smartpi.irCloudUrl and esptouch.host. Call it before the SDK is
 * first used.
 */
public final class StandIns {

    /**
     * The SDK's TCP port (SoLibraryInit.serverTCPPort after init).
     */
    public static final int TCP_PORT = 8618;

    private StandIns() {
    }

    public static DeviceServer start() throws IOException {
        DeviceServer devices = DeviceServer.start(TCP_PORT);
        IrCloudServer cloud = IrCloudServer.start();
        System.setProperty("smartpi.serverIP", "127.0.0.1");
        System.setProperty("smartpi.irCloudUrl", cloud.baseUrl());
        System.setProperty("esptouch.host", "127.0.0.1");
        return devices;
    }
}
