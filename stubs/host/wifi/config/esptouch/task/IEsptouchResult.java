package wifi.config.esptouch.task;

import java.net.InetAddress;

/**
 * Stand-in for Espressif's ESPTouch v1 library (not served by any registry): one device's answer,
 * or a single failed or cancelled result.
 */
public interface IEsptouchResult {

    boolean isSuc();

    boolean isCancelled();

    InetAddress getInetAddress();
}
