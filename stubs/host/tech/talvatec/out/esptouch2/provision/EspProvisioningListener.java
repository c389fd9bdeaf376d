package tech.talvatec.out.esptouch2.provision;

/**
 * Stand-in for Espressif's ESPTouch v2 library (not served by any registry): what ConfigModule
 * hears from a provisioning run. Called on the main thread.
 */
public interface EspProvisioningListener {

    void onStart();

    void onResponse(EspProvisioningResult result);

    void onStop();

    void onError(Exception e);
}
