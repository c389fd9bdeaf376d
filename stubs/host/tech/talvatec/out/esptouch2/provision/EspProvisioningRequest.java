/*
 * Collects the fields that EspProvisioner sends, through a builder that stores each array as
 * given, null included, with no length check.
 */
package tech.talvatec.out.esptouch2.provision;

import android.content.Context;

/**
 * Stand-in for Espressif's ESPTouch v2 library (not served by any registry): what is sent to the
 * devices. Any field may be null.
 */
public class EspProvisioningRequest {

    final byte[] ssid;
    final byte[] bssid;
    final byte[] password;
    final byte[] aesKey;
    final byte[] reservedData;

    private EspProvisioningRequest(Builder builder) {
        ssid = builder.ssid;
        bssid = builder.bssid;
        password = builder.password;
        aesKey = builder.aesKey;
        reservedData = builder.reservedData;
    }

    public static class Builder {
        private byte[] ssid;
        private byte[] bssid;
        private byte[] password;
        private byte[] aesKey;
        private byte[] reservedData;

        public Builder(Context context) {
        }

        public Builder setSSID(byte[] ssid) {
            this.ssid = ssid;
            return this;
        }

        public Builder setBSSID(byte[] bssid) {
            this.bssid = bssid;
            return this;
        }

        public Builder setPassword(byte[] password) {
            this.password = password;
            return this;
        }

        public Builder setAESKey(byte[] aesKey) {
            this.aesKey = aesKey;
            return this;
        }

        public Builder setReservedData(byte[] reservedData) {
            this.reservedData = reservedData;
            return this;
        }

        public EspProvisioningRequest build() {
            return new EspProvisioningRequest(this);
        }
    }
}
