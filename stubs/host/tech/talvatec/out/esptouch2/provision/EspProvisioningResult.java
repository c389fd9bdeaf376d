package tech.talvatec.out.esptouch2.provision;

import java.net.InetAddress;

/**
 * Stand-in for Espressif's ESPTouch v2 library (not served by any registry): one device's answer.
 */
public class EspProvisioningResult {

    public final String bssid;

    public final InetAddress address;

    public EspProvisioningResult(String bssid, InetAddress address) {
        this.bssid = bssid;
        this.address = address;
    }
}
