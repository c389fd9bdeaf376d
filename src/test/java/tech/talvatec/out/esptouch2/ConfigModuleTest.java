/*
 * Drives ConfigModule's getWiFiInfo, startConfig and cancel through Host script lines. The "@"
 * lines set the scene (device, Wi-Fi, permission, location, provisioning answer), and the other
 * lines call module methods. answerTo and answers read back the JSON replies. Each test starts
 * from a fresh Host with one device powered up and location on, and each checks the numeric code
 * or the message text that ConfigModule reports.
 */
package tech.talvatec.out.esptouch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.example.helloworld.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What ConfigModule does (Wi-Fi info, ESPTouch v2 provisioning), called as the host example calls
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigModuleTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        System.setProperty("host.pause", "50");
        host = new Host();
        // The MAC given here is the bssid that startConfig's results are later expected to carry.
        host.line("@device $pi 02:00:00:00:10:01 SMART_PI 1.0.0 1.0.0");
        host.line("@location on");
    }

    @After
    public void tearDown() throws Exception {
        // Switches the provisioning answer back on after every test, because
        // startConfigReportsNoDeviceAndCancelStopsIt turns it off.
        host.line("@provisioning on");
    }

    @Test
    public void wifiInfoFollowsPermissionNetworkAndLocation() throws Exception {
        // 5180 MHz makes is5G true below; the 2437 MHz used in the other tests makes it false.
        host.line("@wifi \"HomeNet-5G\" 11:22:33:44:55:77 5180");
        host.line("ConfigModule.getWiFiInfo");
        // The first call gives no answer while the permission question is open; the denial on the
        // next line settles it with code 8.
        assertTrue("asks the user first", host.answers("ConfigModule.getWiFiInfo").isEmpty());
        JSONObject denied = (JSONObject) host.answerTo("@permission deny", "ConfigModule.getWiFiInfo");
        assertEquals(8, denied.getIntValue("code"));

        host.line("ConfigModule.getWiFiInfo");
        // A second call asks again, and granting gives code 1 with the network's ssid, bssid and
        // band.
        JSONObject granted = (JSONObject) host.answerTo("@permission grant", "ConfigModule.getWiFiInfo");
        assertEquals(1, granted.getIntValue("code"));
        assertEquals("HomeNet-5G", granted.getString("ssid"));
        assertEquals("11:22:33:44:55:77", granted.getString("bssid"));
        assertTrue(granted.getBooleanValue("is5G"));

        // The codes checked below are: Wi-Fi off gives 7; no network with location off gives 9;
        // location back on with still no network gives 2.
        host.line("@wifi off");
        assertEquals(7, ((JSONObject) host.answerTo("ConfigModule.getWiFiInfo", "ConfigModule.getWiFiInfo")).getIntValue("code"));
        host.line("@wifi none");
        host.line("@location off");
        assertEquals(9, ((JSONObject) host.answerTo("ConfigModule.getWiFiInfo", "ConfigModule.getWiFiInfo")).getIntValue("code"));
        host.line("@location on");
        assertEquals(2, ((JSONObject) host.answerTo("ConfigModule.getWiFiInfo", "ConfigModule.getWiFiInfo")).getIntValue("code"));
    }

    @Test
    public void startConfigProvisionsTheDeviceAndChecksItsParameters() throws Exception {
        host.line("@permission grant");
        host.line("@wifi \"HomeNet\" 11:22:33:44:55:66 2437");
        assertEquals(false, ((JSONObject) host.answerTo("ConfigModule.getWiFiInfo", "ConfigModule.getWiFiInfo")).getBooleanValue("is5G"));

        JSONObject done = (JSONObject) host.answerTo("ConfigModule.startConfig [{\"ssid\":\"HomeNet\",\"bssid\":\"11:22:33:44:55:66\","
                + "\"password\":\"secret-123\",\"deviceCount\":1}]", "ConfigModule.startConfig");
        assertEquals(1, done.getIntValue("code"));
        String devices = done.get("result").toString();
        assertTrue(devices, devices.contains("address=127.0.0.1") && devices.contains("bssid=02:00:00:00:10:01"));

        // A request without ssid is refused with the missing-parameters message.
        assertEquals("缺少参数，请核查", ((JSONObject) host.answerTo("ConfigModule.startConfig [{\"bssid\":\"11:22:33:44:55:66\"}]",
                "ConfigModule.startConfig")).getString("result"));
        // The 15-character aesKey is one short of the 16 bytes required, which gives code 2 and
        // the AES key message.
        JSONObject aes = (JSONObject) host.answerTo("ConfigModule.startConfig [{\"ssid\":\"HomeNet\",\"bssid\":\"11:22:33:44:55:66\","
                + "\"aesKey\":\"123456789012345\"}]", "ConfigModule.startConfig");
        assertEquals(2, aes.getIntValue("code"));
        assertEquals("AES 密钥必须为空或者16字节数据", aes.getString("result"));
        // 65 bytes of customData is one past the 64-byte limit; the 16-character key here passes,
        // so the data check is what fails.
        String data65 = "x".repeat(65);
        assertEquals("自定义数据不能超过64字节", ((JSONObject) host.answerTo("ConfigModule.startConfig [{\"ssid\":\"HomeNet\",\"bssid\":"
                + "\"11:22:33:44:55:66\",\"aesKey\":\"1234567890123456\",\"customData\":\"" + data65 + "\"}]",
                "ConfigModule.startConfig")).getString("result"));
    }

    @Test
    public void startConfigBeforeWifiInfoReportsTheDevicesThatAnsweredWhenFewerThanAsked() throws Exception {
        // No permission is granted here and getWiFiInfo is never called, yet startConfig still
        // runs.
        host.line("@wifi \"HomeNet\" 11:22:33:44:55:66 2437");
        // Two devices are asked for but only one exists, and the answer is still code 1 listing
        // that one device.
        JSONObject partial = (JSONObject) host.answerTo("ConfigModule.startConfig [{\"ssid\":\"HomeNet\",\"bssid\":\"11:22:33:44:55:66\","
                + "\"password\":\"secret-123\",\"deviceCount\":2}]", "ConfigModule.startConfig");
        assertEquals(1, partial.getIntValue("code"));
        assertTrue(partial.toString(), partial.get("result").toString().contains("bssid=02:00:00:00:10:01"));
    }

    @Test
    public void startConfigReportsNoDeviceAndCancelStopsIt() throws Exception {
        host.line("@permission grant");
        host.line("@wifi \"HomeNet\" 11:22:33:44:55:66 2437");
        host.line("ConfigModule.getWiFiInfo");
        // With the provisioning answer off nobody replies, so the run fails with the no-device
        // message.
        host.line("@provisioning off");
        String start = "ConfigModule.startConfig [{\"ssid\":\"HomeNet\",\"bssid\":\"11:22:33:44:55:66\"}]";
        assertEquals("配网失败:没有找到设备", ((JSONObject) host.answerTo(start, "ConfigModule.startConfig")).getString("result"));

        // Starts a second run without waiting for its answer, so that the cancel below catches it
        // while it is still going.
        host.line(start);
        long cancelled = System.currentTimeMillis();
        assertEquals("cancel success", ((JSONObject) host.answerTo("ConfigModule.cancel", "ConfigModule.cancel")).getString("result"));
        // Two startConfig answers in all, from the failed run above and this cancelled one. The 6
        // s is only an upper bound; the next check requires the run to end within 2 s of the
        // cancel.
        assertTrue(host.waitFor(() -> host.answers("ConfigModule.startConfig").size() == 2, 6000));
        assertTrue("stopped before its time ran out", System.currentTimeMillis() - cancelled < 2000);
    }
}
