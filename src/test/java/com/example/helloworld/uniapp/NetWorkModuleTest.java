package com.example.helloworld.uniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.helloworld.host.Host;
import com.gl.ActionFullType;
import com.gl.DeviceMainType;
import com.gl.DiscoverDeviceInfo;
import com.gl.StateType;
import com.gl.SylarexDevType;
import com.google.gson.JsonArray;
import com.sylarex.smartpisdk.data.GlobalData;
import com.sylarex.smartpisdk.utils.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * What NetWorkModule does, called as the host example calls them, against the device and IR
 * cloud stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkModuleTest {

    /**
     * Unseeded, so names and MAC addresses differ from run to run; no test depends on their
     * values.
     */
    private static final Random RANDOM = new Random();

    private Host host;
    private String pi;

    @Before
    public void setUp() throws Exception {
        // Host reads host.pause on every call line, so each pause drops from 400 to 50 ms.
        System.setProperty("host.pause", "50");
        host = new Host();
        // Both stored strings are emptied so each test starts with no saved devices and no stored
        // codes.
        SharePrefUtil.saveString(host.activity, "deviceInfoList", "");
        SharePrefUtil.saveString(host.activity, "IrCodeInfoStr", "");
        pi = device("SMART_PI 1.0.2 1.1.0");
        host.line("@wifi \"HomeNet\" 11:22:33:44:55:66");
        // The answer to this call is what the provisioning test later reads as "HomeNet".
        host.line("NetWorkModule.getWifi [\"appId\",\"appKey\"]");
    }

    @After
    public void tearDown() throws Exception {
        // Turns the provisioning answer back on after each test, since the provisioning test
        // switches it off.
        host.line("@provisioning on");
    }

    private String device(String typeAndVersions) throws Exception {
        // A random $dNNNNNN name keeps two devices in one test from sharing a variable.
        String name = "$d" + RANDOM.nextInt(1_000_000);
        // MAC is 02:00 followed by four random bytes in two-digit hex; draws of 10, 255, 0 and 7
        // give 02:00:0A:FF:00:07.
        host.line("@device " + name + " " + String.format("02:00:%02X:%02X:%02X:%02X", RANDOM.nextInt(256),
                RANDOM.nextInt(256), RANDOM.nextInt(256), RANDOM.nextInt(256)) + " " + typeAndVersions);
        return host.variable(name);
    }

    private void link(String... md5s) throws Exception {
        StringBuilder list = new StringBuilder();
        for (String md5 : md5s) {
            // Quotes are escaped twice because the array is itself one JSON string argument: for
            // md5 m the line carries ["[{\"mDeviceToken\":\"m\",...}]"].
            list.append(list.length() == 0 ? "" : ",").append("{\\\"mDeviceToken\\\":\\\"").append(md5)
                    .append("\\\",\\\"mMainType\\\":\\\"SYLAREX_DEV\\\",\\\"mSylarexDevType\\\":\\\"SMART_PI\\\",\\\"mMd5\\\":\\\"")
                    .append(md5).append("\\\",\\\"mSubType\\\":0}");
        }
        host.line("NetWorkModule.linkAllMainDevice [\"[" + list + "]\"]");
        // Extra looper time so linking settles before the caller checks state.
        host.waitFor(() -> false, 300);
    }

    /**
     * Waits until name has been answered count times; the last answer.
     */
    private Object answer(String name, int count) {
        // At least count, not exactly, so extra answers don't fail the wait; six seconds at most.
        assertTrue(name + " answered " + count + " times",
                host.waitFor(() -> host.answers(name).size() >= count, 6000));
        return host.lastAnswer(name);
    }

    /**
     * Runs the line that starts learning and, once the device learns, presses code at it.
     */
    private void learn(String line, String code) throws Exception {
        // Counting first means only a learning log written after this line ends the wait, so the
        // IR press comes once the device is learning.
        long before = logs("learning KEY_STUDY_IR");
        host.line(line);
        assertTrue(host.waitFor(() -> logs("learning KEY_STUDY_IR") > before, 3000));
        host.line("@ir " + code);
    }

    /**
     * The key ids DeviceControl holds for the custom remote page.
     */
    private List<Object> customKeys() throws Exception {
        // Reads the list through two public fields and calls its toArray; the copy into ArrayList
        // lets callers remove items, which the fixed-size Arrays.asList view would refuse.
        return new ArrayList<>(Arrays.asList((Object[]) host.call("NetWorkModule.deviceControl.keyInfoCustomList", "toArray", new JsonArray())));
    }

    private static long logs(String text) {
        // Counts Device-tag messages containing text, so repeats are counted too.
        return ShadowLog.getLogsForTag("Device").stream().filter(log -> log.msg.contains(text)).count();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    private static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so the count is pieces minus one: "a,b," split
        // on "," gives three pieces and a count of 2. Pattern.quote makes part literal.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void provisioningSavesTheDiscoveredDeviceOnceAndReportsFailure() throws Exception {
        assertEquals("HomeNet", host.lastAnswer("NetWorkModule.getWifi"));

        host.line("NetWorkModule.wasPressed [{\"pwd\":\"secret-123\"}]");
        // Each press must answer 0, yet the saved list below must hold this device's md5 exactly
        // once.
        assertEquals(0, answer("NetWorkModule.wasPressed", 1));
        host.waitFor(() -> false, 300);
        host.line("NetWorkModule.wasPressed [{\"pwd\":\"secret-123\"}]");
        assertEquals(0, answer("NetWorkModule.wasPressed", 2));
        host.waitFor(() -> false, 300);
        host.line("NetWorkModule.getDeviceInfos");
        String saved = (String) answer("NetWorkModule.getDeviceInfos", 1);
        assertEquals(1, count(saved, "\"mMd5\":\"" + pi + "\""));
        assertTrue(logged("Device", "joins Wi-Fi \"HomeNet\" with password \"secret-123\""));

        host.line("@provisioning off");
        host.line("NetWorkModule.wasPressed [{\"pwd\":\"secret-123\"}]");
        assertEquals(-1, answer("NetWorkModule.wasPressed", 3));

        // the server refuses to add a device it does not know: nothing is saved
        String unknown = "0123456789abcdef0123456789abcdef";
        // Inserts an unknown device straight through the SDK guide handle, bypassing the module,
        // to show the server's refusal keeps it out of the saved list.
        GlobalData.soLib.guideHandle.toSetDeviceReq(ActionFullType.INSERT, new DiscoverDeviceInfo(DeviceMainType.SYLAREX_DEV,
                SylarexDevType.SMART_PI, 0, unknown, "127.0.0.1", (short) 1, unknown, ""));
        host.waitFor(() -> false, 500);
        host.line("NetWorkModule.getDeviceInfos");
        assertFalse(((String) answer("NetWorkModule.getDeviceInfos", 2)).contains(unknown));
    }

    @Test
    public void stopNetworkHoldsRequestsUntilNetworkContinue() throws Exception {
        // After stopNetwork, a request gets no answer within 500 ms.
        host.line("NetWorkModule.selectDeviceInfo [\"" + pi + "\",0]");
        host.line("NetWorkModule.stopNetwork");
        host.line("NetWorkModule.getSubDeviceList");
        host.waitFor(() -> false, 500);
        assertTrue(host.answers("NetWorkModule.getSubDeviceList").isEmpty());

        host.line("NetWorkModule.networkContinue");
        host.line("NetWorkModule.getSubDeviceList");
        // A fresh request after networkContinue answers with the empty sub-device list.
        assertEquals("[]", answer("NetWorkModule.getSubDeviceList", 1));
    }

    @Test
    public void deviceListLinksTheGivenDevices() throws Exception {
        String other = device("SMART_PI 2.0.0 2.0.0");
        host.line("NetWorkModule.init");
        host.line("NetWorkModule.initDevState");
        host.line("NetWorkModule.getDeviceInfos");
        // Nothing is saved before linking, so the list is "[]".
        assertEquals("[]", answer("NetWorkModule.getDeviceInfos", 1));

        link(pi, other);
        assertEquals(0, host.lastAnswer("NetWorkModule.linkAllMainDevice"));
        // The second device's state carries its ONLINE status and one of its version words, 2.0.0.
        host.line("NetWorkModule.getGlDevStateInfo [\"" + other + "\",0]");
        String state = (String) answer("NetWorkModule.getGlDevStateInfo", 1);
        assertTrue(state, state.contains("ONLINE") && state.contains("2.0.0"));
    }

    @Test
    public void deviceDetailFollowsStateUpgradesAndDeletes() throws Exception {
        host.line("NetWorkModule.initDevState");
        // Later state changes arrive as further answers under this key, read here as the 2nd, 3rd
        // and 4th.
        host.line("NetWorkModule.getGlDevStateInfo [\"" + pi + "\",0]");
        assertTrue(((String) answer("NetWorkModule.getGlDevStateInfo", 1)).contains("OFFLINE"));
        link(pi);
        host.line("NetWorkModule.selectDeviceInfo [\"" + pi + "\",0]");
        assertTrue(((String) answer("NetWorkModule.getGlDevStateInfo", 2)).contains("ONLINE"));

        host.line("NetWorkModule.firewareUpgrade");
        assertEquals(0, answer("NetWorkModule.firewareUpgrade", 1));
        // The state arrives as JSON inside a string, so its quotes appear escaped in the answer.
        assertTrue(((String) answer("NetWorkModule.getGlDevStateInfo", 3)).contains("mCurVer\\\":\\\"1.1.0"));
        host.line("NetWorkModule.firewareUpgrade");
        // A second upgrade answers with this text rather than 0.
        assertEquals("已是最新固件，无需更新。", host.lastAnswer("NetWorkModule.firewareUpgrade"));

        host.line("@online " + pi + " off");
        assertTrue(((String) answer("NetWorkModule.getGlDevStateInfo", 4)).contains("OFFLINE"));

        // The device is written into the saved list directly, so delDeviceInfo has an entry to
        // remove.
        SharePrefUtil.saveString(host.activity, "deviceInfoList", "[{\"mDeviceToken\":\"" + pi
                + "\",\"mMainType\":\"SYLAREX_DEV\",\"mSylarexDevType\":\"SMART_PI\",\"mMd5\":\"" + pi + "\",\"mSubType\":0}]");
        host.line("NetWorkModule.getDeviceInfos");
        host.line("NetWorkModule.delDeviceInfo [\"" + pi + "\"]");
        assertEquals(0, answer("NetWorkModule.delDeviceInfo", 1));
        host.line("NetWorkModule.getDeviceInfos");
        assertEquals("[]", answer("NetWorkModule.getDeviceInfos", 2));
    }

    @Test
    public void firmwareVersionsCompareByNumberAndByMissingParts() throws Exception {
        String shortVersion = device("SMART_PI 1.2 1.2.1");
        // Version words "2.0 1.5" get the already-latest text; "1.2 1.2.1" gets 0, an upgrade.
        String newer = device("SMART_PI 2.0 1.5");
        link(shortVersion, newer);

        host.line("NetWorkModule.selectDeviceInfo [\"" + newer + "\",0]");
        host.line("NetWorkModule.getGlDevStateInfo [\"" + newer + "\",0]");
        host.line("NetWorkModule.firewareUpgrade");
        assertEquals("已是最新固件，无需更新。", host.lastAnswer("NetWorkModule.firewareUpgrade"));

        host.line("NetWorkModule.selectDeviceInfo [\"" + shortVersion + "\",0]");
        host.line("NetWorkModule.getGlDevStateInfo [\"" + shortVersion + "\",0]");
        host.line("NetWorkModule.firewareUpgrade");
        assertEquals(0, answer("NetWorkModule.firewareUpgrade", 2));
    }

    @Test
    public void timeZoneReachesTheDeviceAndComesBackInMinutes() throws Exception {
        host.line("NetWorkModule.selectDeviceInfo [\"" + pi + "\",0]");
        // ApiManager resolves through the SDK prefixes and getInstance(); the listener is a
        // recording proxy.
        host.line("ApiManager.setOnDeviceTimeZoneListener");
        host.line("NetWorkModule.deviceControl.changeTimeZone [\"IST2\"]");
        // The third listener argument is the offset in minutes, 330 here.
        Object[] set = (Object[]) answer("OnDeviceTimeZoneListener.onDeviceTimeZone", 1);
        assertEquals(330, set[2]);
        host.line("NetWorkModule.deviceControl.changeTimeZone [\"AHST\"]");
        host.line("ApiManager.toDeviceTimeZone [\"" + pi + "\",\"TIMEZONE_ACTION_GET\",0]");
        // The third answer overall: the first change, the second change, then the explicit GET,
        // which reports -600.
        Object[] got = (Object[]) answer("OnDeviceTimeZoneListener.onDeviceTimeZone", 3);
        assertEquals(-600, got[2]);
    }

    @Test
    public void learnedKeyIsStoredOnceAndSentBack() throws Exception {
        link(pi);
        host.line("NetWorkModule.selectDeviceInfo [\"" + pi + "\",0]");
        host.line("NetWorkModule.getKeyCodes");
        // No codes are stored before learning, so the list is "[]".
        assertEquals("[]", host.lastAnswer("NetWorkModule.getKeyCodes"));
        host.line("NetWorkModule.getKeyCodes");
        learn("NetWorkModule.startStudyKeyCode", "2A0F33C1");
        assertEquals(1, answer("NetWorkModule.startStudyKeyCode", 1));
        host.waitFor(() -> false, 500);
        // Learning answers exactly once; 500 ms more brings no second answer.
        assertEquals(1, host.answers("NetWorkModule.startStudyKeyCode").size());
        host.line("NetWorkModule.stopStudyKeyCode");
        host.line("NetWorkModule.getKeyCodes");
        // The learned key gets id 1 and its code as its name.
        assertEquals("[{\"keyId\":1,\"keyName\":\"2A0F33C1\"}]", host.lastAnswer("NetWorkModule.getKeyCodes"));

        host.line("NetWorkModule.controlKeyCode [1]");
        assertEquals(0, answer("NetWorkModule.controlKeyCode", 1));
        assertTrue(logged("Device", "IR out sub 0 key 1 code 2A0F33C1"));
        host.line("NetWorkModule.controlKeyCode [7]");
        // Key 7 was never learned and answers 1.
        assertEquals(1, answer("NetWorkModule.controlKeyCode", 2));
    }

    @Test
    public void learnedCodeIsKeptOnlyWhenTheDeviceStoresIt() throws Exception {
        link(pi);
        host.line("NetWorkModule.selectDeviceInfo [\"" + pi + "\",9]");
        host.line("NetWorkModule.getKeyCodes");
        learn("NetWorkModule.startStudyKeyCode", "5A5A");
        // The learning call still answers 1 even though the sub-device doesn't exist.
        assertEquals("sub-device 9 does not exist", 1, answer("NetWorkModule.startStudyKeyCode", 1));
        host.line("NetWorkModule.getKeyCodes");
        // No code was kept, so the list stays "[]".
        assertEquals("[]", host.lastAnswer("NetWorkModule.getKeyCodes"));
    }

    @Test
    public void subDevicesAreListedAndDeleted() throws Exception {
        host.line("NetWorkModule.selectDeviceInfo [\"" + pi + "\",0]");
        host.line("NetWorkModule.getSubDeviceList");
        // answerTo waits past the line's own pause, since the delete answer may come later; with
        // no sub-device yet, delete answers 1.
        assertEquals(1, host.answerTo("NetWorkModule.delDevInfo [1]", "NetWorkModule.delDevInfo"));
        String added = (String) host.answerTo("NetWorkModule.addCustomSubDevInfo", "NetWorkModule.addCustomSubDevInfo");
        assertTrue(added, added.contains("\"mSubId\":1,\"mMainType\":\"CUSTOM_DEV\""));
        String list = (String) host.answerTo("NetWorkModule.getSubDeviceList", "NetWorkModule.getSubDeviceList");
        assertTrue(list, list.contains("\"mSubId\":1"));

        assertEquals(1, host.answerTo("NetWorkModule.delDevInfo [5]", "NetWorkModule.delDevInfo"));
        // Deleting the absent id 5 answers 1; deleting the added id 1 answers 0 and empties the
        // list.
        assertEquals(0, host.answerTo("NetWorkModule.delDevInfo [1]", "NetWorkModule.delDevInfo"));
        assertEquals("[]", host.answerTo("NetWorkModule.getSubDeviceList", "NetWorkModule.getSubDeviceList"));
    }

    @Test
    public void codeLibraryRemoteIsTestedAndBound() throws Exception {
        host.line("NetWorkModule.selectDeviceInfo [\"" + pi + "\",0]");
        host.line("NetWorkModule.getDBRCBrands [1]");
        String brands = (String) answer("NetWorkModule.getDBRCBrands", 1);
        // Per the message, the brand list drops a repeated brand, leaving two.
        assertEquals("the second Hisense is left out",
                "[{\"brandEName\":\"Hisense\",\"brandName\":\"Hisense\",\"brand_id\":\"201\"},"
                        + "{\"brandEName\":\"Skyworth\",\"brandName\":\"Skyworth\",\"brand_id\":\"202\"}]", brands);

        host.line("NetWorkModule.testCode [\"201\",\"Hisense\"]");
        assertEquals("[\"10001\",\"10002\",\"10003\"]", answer("NetWorkModule.testCode", 1));
        host.line("NetWorkModule.prev");
        // prev at index 0 stays at 0, and three nexts stop at the last index, 2.
        assertEquals("{\"index\":0,\"fileId\":10001}", host.lastAnswer("NetWorkModule.prev"));
        host.line("NetWorkModule.next");
        host.line("NetWorkModule.next");
        host.line("NetWorkModule.next");
        assertEquals("{\"index\":2,\"fileId\":10003}", host.lastAnswer("NetWorkModule.next"));
        // Back to index 1, model 10002, before two test keys are sent.
        host.line("NetWorkModule.prev");
        host.line("NetWorkModule.sendTestControl [\"静音\"]");
        host.line("NetWorkModule.sendTestControl [\"上\"]");
        // The wait gives both sends time to reach the device before checking that the key missing
        // from this model, key 37, was not sent.
        host.waitFor(() -> logged("Device", "key 25 code 01000203"), 3000);
        assertFalse("model 10002 has no mute key", logged("Device", "key 37 code 010002"));
        // Back to index 0, model 10001, whose key 37 does reach the device.
        host.line("NetWorkModule.prev");
        host.line("NetWorkModule.sendTestControl [\"静音\"]");
        assertTrue(host.waitFor(() -> logged("Device", "key 37 code 01000102"), 3000));

        host.line("NetWorkModule.AddBindDevice");
        String bound = (String) answer("NetWorkModule.AddBindDevice", 1);
        // Binding uses the model chosen last, 10001, as a TV.
        assertTrue(bound, bound.contains("\"mFileId\":10001") && bound.contains("\"mDatabaseDevType\":\"TV\""));
    }

    @Test
    public void airConditionerStateTravelsWithEachKey() throws Exception {
        host.line("NetWorkModule.selectDeviceInfo [\"" + pi + "\",0]");
        host.line("NetWorkModule.getSubDeviceList");
        host.line("NetWorkModule.getDBRCBrands [0]");
        host.line("NetWorkModule.testCode [\"101\",\"Gree\"]");
        answer("NetWorkModule.testCode", 1);
        host.line("NetWorkModule.test");
        // The test send must reach the device before binding.
        assertTrue(host.waitFor(() -> logged("Device", "code B20100010A0001000C"), 3000));
        host.line("NetWorkModule.AddBindDevice");
        answer("NetWorkModule.AddBindDevice", 1);

        host.line("NetWorkModule.initDbACDevControl [1,0,30101,\"" + pi + "\"]");
        // The first answer of the first init is the starting state.
        assertEquals("{\"mPower\":true,\"mMode\":1,\"mTemp\":26,\"mSpeed\":0,\"mDir\":1}",
                host.answers("NetWorkModule.initDbACDevControl").get(0));
        host.line("NetWorkModule.dbACDevControl [\"开关\"]");
        // The power key flips mPower, and the device log shows both the code sent and the state
        // sent with it.
        assertEquals("{\"mPower\":false,\"mMode\":1,\"mTemp\":26,\"mSpeed\":0,\"mDir\":1}",
                answer("NetWorkModule.dbACDevControl", 1));
        assertTrue(logged("Device", "IR out sub 1 key 0 code B20101010A0001000D (AC state 01011a0001)"));
        for (int i = 0; i < 5; i++) {
            host.line("NetWorkModule.dbACDevControl [\"温度+\"]");
        }
        // Answers 2 to 5 are the temperature steps 27, 28, 29 and 30; the fifth press, already at
        // 30, sends nothing.
        assertTrue(((String) answer("NetWorkModule.dbACDevControl", 5)).contains("\"mTemp\":30"));
        int sent = host.answers("NetWorkModule.dbACDevControl").size();
        host.line("NetWorkModule.dbACDevControl [\"温度+\"]");
        host.waitFor(() -> false, 500);
        // One press more at 30 adds no answer.
        assertEquals("nothing is sent past 30", sent, host.answers("NetWorkModule.dbACDevControl").size());

        host.line("NetWorkModule.initDbACDevControl [1,0,30101,\"" + pi + "\"]");
        Object restored = answer("NetWorkModule.initDbACDevControl", 3);
        // The third init answer restores the last state, power off at 30, which shows the state
        // outlives the page.
        assertEquals("AcStateInfo{mPower=false,mMode=1,mTemp=30,mSpeed=0,mDir=1}", restored.toString());
    }

    @Test
    public void tvRemoteListsTheModelsKeysAndSendsThem() throws Exception {
        host.line("NetWorkModule.selectDeviceInfo [\"" + pi + "\",0]");
        host.line("NetWorkModule.addCustomSubDevInfo");
        host.waitFor(() -> logged("Device", "sub-device 1 added"), 3000);
        host.line("NetWorkModule.initDbTvStbDevControl [1,1,10002,\"" + pi + "\"]");
        List<Object> lists = host.answers("NetWorkModule.initDbTvStbDevControl");
        // The first init answer is a list naming the mode key; the second is the model's key list.
        assertTrue(((String) lists.get(0)).contains("\"keyName\":\"模式\""));
        String keys = (String) answer("NetWorkModule.initDbTvStbDevControl", 2);
        // The key list starts with key 0 and lacks the key absent from model 10002.
        assertTrue(keys, keys.startsWith("[{\"keyId\":0,\"keyName\":\"电源\"}") && !keys.contains("静音"));

        host.line("NetWorkModule.dbTvStbDevControl [0]");
        assertEquals(0, answer("NetWorkModule.dbTvStbDevControl", 1));
        assertTrue(logged("Device", "IR out sub 1 key 0 code 01000201"));
        host.line("NetWorkModule.dbTvStbDevControl [37]");
        host.waitFor(() -> false, 500);
        // Key 37 is not in the model, so no second answer comes.
        assertEquals(1, host.answers("NetWorkModule.dbTvStbDevControl").size());

        // a state reply for the TV page's sub-device, with no air conditioner page opened before
        host.line("NetWorkModule.deviceControl.onSubDeviceState [\"OK\",{\"mMd5\":\"" + pi + "\",\"mSubId\":1,\"mStateValue\":\"01011a0001\"}]");

        // a model id of four digits is padded to six for the key list and for each key's code
        host.line("NetWorkModule.initDbTvStbDevControl [1,1,9001,\"" + pi + "\"]");
        // The fourth answer overall, the padded model's key list, holds just two keys.
        assertTrue(host.waitFor(() -> host.answers("NetWorkModule.initDbTvStbDevControl").size() >= 4, 3000));
        assertEquals("[{\"keyId\":0,\"keyName\":\"电源\"},{\"keyId\":33,\"keyName\":\"音量+\"}]",
                host.lastAnswer("NetWorkModule.initDbTvStbDevControl"));
        host.line("NetWorkModule.dbTvStbDevControl [0]");
        assertTrue(host.waitFor(() -> logged("Device", "IR out sub 1 key 0 code 00900101"), 3000));

        // the cloud cannot be reached: the key list is reported as failed
        host.line("SmartPiApiManager.setOnGetDBKeyListListener");
        String cloud = GlobalData.CLOUD_IR_2019_BASE_URL;
        // Port 1 on loopback gives an unreachable cloud; the URL is a static field, so finally
        // restores it for later tests.
        GlobalData.CLOUD_IR_2019_BASE_URL = "http://127.0.0.1:1/iot/";
        try {
            host.line("NetWorkModule.initDbTvStbDevControl [1,1,10002,\"" + pi + "\"]");
            // The recording listener's first argument reports FAILED.
            assertEquals(StateType.FAILED, ((Object[]) answer("OnGetDBKeyListListener.OnDBKeyList", 1))[0]);
        } finally {
            GlobalData.CLOUD_IR_2019_BASE_URL = cloud;
        }
    }

    @Test
    public void customRemoteLearnsRelearnsSendsAndDeletesKeys() throws Exception {
        link(pi);
        host.line("NetWorkModule.selectDeviceInfo [\"" + pi + "\",0]");
        host.line("NetWorkModule.getSubDeviceList");
        String added = (String) host.answerTo("NetWorkModule.addCustomSubDevInfo", "NetWorkModule.addCustomSubDevInfo");
        assertTrue(added, added.contains("\"mSubId\":1,\"mMainType\":\"CUSTOM_DEV\""));
        host.line("NetWorkModule.initCustomDevControl [1,0,\"" + pi + "\",\"[]\"]");
        // Starting with "[]" as saved keys gives an empty key list.
        assertEquals("[]", host.lastAnswer("NetWorkModule.initCustomDevControl"));

        learn("NetWorkModule.startStudCustomKeyCode", "7E7E0101");
        assertTrue(host.waitFor(() -> logged("Device", "sub 1 key 1 stored, code 7E7E0101"), 3000));
        // The second answer from learning is key 1.
        assertEquals(1, answer("NetWorkModule.startStudCustomKeyCode", 2));

        learn("NetWorkModule.reCustomStudy [1]", "7E7E0202");
        assertEquals(1, answer("NetWorkModule.reCustomStudy", 1));
        // Relearning key 1 replaces its code rather than adding a key.
        assertTrue(host.waitFor(() -> logged("Device", "sub 1 key 1 replaced, code 7E7E0202"), 3000));

        host.line("NetWorkModule.controlCustomKey [1]");
        assertEquals(0, answer("NetWorkModule.controlCustomKey", 1));
        assertTrue(logged("Device", "IR out sub 1 key 1 code 7E7E0202"));
        learn("NetWorkModule.startStudCustomKeyCode", "7E7E0303");
        assertTrue(host.waitFor(() -> logged("Device", "sub 1 key 2 stored, code 7E7E0303"), 3000));
        List<Object> keys = customKeys();
        // Deleting key 2 answers its id, 2.
        assertEquals(2, host.answerTo("NetWorkModule.deleCustomKey [2]", "NetWorkModule.deleCustomKey"));
        // Integer.valueOf makes remove drop the key value 2 instead of the item at index 2.
        keys.remove(Integer.valueOf(2));
        assertEquals("the deleted key leaves the list", keys, customKeys());
        // Deleting key 1 answers 1.
        assertEquals(1, host.answerTo("NetWorkModule.deleCustomKey [1]", "NetWorkModule.deleCustomKey"));
        host.line("NetWorkModule.stopStudCustomKeyCode");
        host.line("NetWorkModule.controlCustomKey [1]");
        // Key 1 is gone, so sending it answers 1.
        assertEquals(1, answer("NetWorkModule.controlCustomKey", 2));
    }
}
