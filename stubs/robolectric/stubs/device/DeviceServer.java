/*
 * State lives in one process-wide instance: devices keyed by lower-case md5 and also found by MAC,
 * with the last one added being the only one that provisioning and discovery reach. TCP requests
 * are served one at a time under the instance lock by answer, which routes on cmd to handle and
 * its helpers. answer reports NO_CONNECT_ERROR for an offline device except on deviceSet and
 * deviceLink, and passes every reply, failed ones included, through fill. Each device keeps its
 * own id counters, sub-devices with their IR keys, timers, UV run and disinfection records.
 */
package stubs.device;

import android.util.Log;

import com.gl.AcStateInfo;
import com.gl.ActionFullType;
import com.gl.ActionType;
import com.gl.DevConnectState;
import com.gl.DeviceMainType;
import com.gl.DiscoverDeviceInfo;
import com.gl.DisinfectionOperationType;
import com.gl.DisinfectionRecord;
import com.gl.DisinfectionRecordType;
import com.gl.DisinfectionTimer;
import com.gl.GlDevStateInfo;
import com.gl.KeyInfo;
import com.gl.KeyStudyType;
import com.gl.SingleTimerActionType;
import com.gl.SmartPiTimerFull;
import com.gl.SmartPiTimerSimple;
import com.gl.StateType;
import com.gl.SubDevInfo;
import com.gl.SubStateInfo;
import com.gl.SylarexDevType;
import com.gl.TimezoneAction;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.sylarex.Frames;

/**
 * Stand-in for the SmartPi and disinfection-lamp devices and the server between them and the app
 * (neither can be had). A TCP server on 127.0.0.1 at the SDK's TCP port answers each framed
 * request (see Frames) from the state it keeps per device md5, then closes the connection. A UDP
 * socket on 127.0.0.1 (setting esptouch.port, default 7001) answers ESPTouch v1 and v2
 * provisioning with the device's BSSID and 127.0.0.1: only the device powered up last is in pairing
 * mode, and discovery finds it once it has joined a Wi-Fi. What a person would do at a device (power
 * it up, press an IR remote at it while it learns, switch its provisioning answer off, take it off
 * line) are calls. Every IR code a device emits is logged under the tag "Device".
 */
public class DeviceServer {

    private static final String TAG = "Device";
    private static final int RECORD_PAGE = 10;

    private static DeviceServer instance;

    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final ServerSocket tcp;
    private final DatagramSocket udp;
    private volatile boolean provisioningAnswer = true;
    private Device pairing;

    /**
     * Starts the server once per process, on 127.0.0.1 at tcpPort and the ESPTouch UDP port.
     */
    public static synchronized DeviceServer start(int tcpPort) throws IOException {
        if (instance == null) {
            instance = new DeviceServer(tcpPort);
        }
        return instance;
    }

    private DeviceServer(int tcpPort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        tcp = new ServerSocket(tcpPort, 50, loopback);
        udp = new DatagramSocket(Integer.getInteger("esptouch.port", 7001), loopback);
        Thread tcpThread = new Thread(this::serveTcp, "DeviceServer-tcp");
        tcpThread.setDaemon(true);
        tcpThread.start();
        Thread udpThread = new Thread(this::serveUdp, "DeviceServer-udp");
        udpThread.setDaemon(true);
        udpThread.start();
    }

    // ------------------------------------------------------------------ a person at the devices

    /**
     * Powers up a device with this MAC; its md5 (upper-case hex of the MAC's MD5) is returned in
     * lower case, as the app keeps it.
     */
    public synchronized String addDevice(String mac, SylarexDevType type, String curVer, String latestVer) {
        Device device = new Device(mac, type, curVer, latestVer);
        devices.put(device.md5.toLowerCase(), device);
        pairing = device;
        Log.i(TAG, device.md5.toLowerCase() + ": powered up, " + type + " mac " + mac + " firmware " + curVer
                + " (latest " + latestVer + ")");
        return device.md5.toLowerCase();
    }

    /**
     * An IR remote pressed at the devices: each one that is learning keeps the code for the app's
     * next keep-alive. Returns how many were learning.
     */
    public synchronized int pressIr(String code) {
        int learned = 0;
        for (Device device : devices.values()) {
            if (device.learning) {
                device.learning = false;
                JsonObject event = new JsonObject();
                event.addProperty("type", KeyStudyType.KEY_STUDY_IR.name());
                event.addProperty("code", code);
                device.events.add(event);
                learned++;
                Log.i(TAG, device.md5.toLowerCase() + ": learned IR code " + code);
            }
        }
        if (learned == 0) {
            Log.i(TAG, "IR code " + code + " pressed, no device is learning");
        }
        return learned;
    }

    public void setProvisioningAnswer(boolean answer) {
        provisioningAnswer = answer;
        Log.i(TAG, "provisioning answer " + (answer ? "on" : "off"));
    }

    public synchronized void setOnline(String md5, boolean online) {
        Device device = find(md5);
        if (device != null) {
            device.online = online;
            Log.i(TAG, md5 + ": " + (online ? "online" : "offline"));
        }
    }

    // ------------------------------------------------------------------ transport

    private void serveTcp() {
        while (!tcp.isClosed()) {
            try (Socket socket = tcp.accept()) {
                JsonObject request = Frames.decode(readFrame(socket.getInputStream()));
                if (request == null) {
                    continue;
                }
                JsonObject reply;
                synchronized (this) {
                    reply = answer(request);
                }
                OutputStream out = socket.getOutputStream();
                out.write(Frames.encode(reply));
                out.flush();
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "request failed: " + e);
            }
        }
    }

    private static byte[] readFrame(InputStream in) throws IOException {
        byte[] header = in.readNBytes(7);
        if (header.length < 7) {
            return header;
        }
        int length = ByteBuffer.wrap(header, 3, 4).getInt();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(header);
        frame.write(in.readNBytes(length));
        return frame.toByteArray();
    }

    private void serveUdp() {
        byte[] buffer = new byte[1024];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                String[] lines = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n", -1);
                if (!provisioningAnswer || lines.length < 4) {
                    continue;
                }
                String ssid;
                String password;
                if ("ESPTOUCH1".equals(lines[0])) {
                    ssid = lines[1];
                    password = lines[3];
                } else if ("ESPTOUCH2".equals(lines[0])) {
                    ssid = new String(unhex(lines[1]), StandardCharsets.UTF_8);
                    password = new String(unhex(lines[3]), StandardCharsets.UTF_8);
                } else {
                    continue;
                }
                Device device;
                synchronized (this) {
                    device = pairing;
                    if (device == null) {
                        continue;
                    }
                    if (!ssid.equals(device.ssid) || !password.equals(device.password)) {
                        device.ssid = ssid;
                        device.password = password;
                        Log.i(TAG, device.md5.toLowerCase() + ": " + lines[0] + " joins Wi-Fi \"" + ssid
                                + "\" with password \"" + password + "\"");
                    }
                }
                byte[] answer = (device.mac + "\n127.0.0.1").getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                if (!udp.isClosed()) {
                    Log.w(TAG, "provisioning failed: " + e);
                }
            }
        }
    }

    // ------------------------------------------------------------------ requests

    private JsonObject answer(JsonObject request) {
        String cmd = request.get("cmd").getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("cmd", cmd);
        Device device;
        if ("deviceDiscover".equals(cmd)) {
            device = pairing != null && !pairing.ssid.isEmpty() ? pairing : null;
        } else {
            device = find(request.has("md5") ? request.get("md5").getAsString() : "");
        }
        if (device == null) {
            reply.addProperty("md5", request.has("md5") ? request.get("md5").getAsString() : "");
            reply.addProperty("state", StateType.FAILED.name());
            return fill(reply, cmd, request);
        }
        String md5 = device.md5.toLowerCase();
        reply.addProperty("md5", md5);
        // binding and linking are the server's business; everything else needs the device on line
        boolean serverOnly = "deviceSet".equals(cmd) || "deviceLink".equals(cmd);
        StateType state = device.online || serverOnly ? handle(device, cmd, request, reply) : StateType.NO_CONNECT_ERROR;
        reply.addProperty("state", state.name());
        reply.add("device", Frames.GSON.toJsonTree(device.state()));
        return fill(reply, cmd, request);
    }

    /**
     * Gives a failed answer the fields its kind of answer always has.
     */
    private static JsonObject fill(JsonObject reply, String cmd, JsonObject request) {
        for (String name : new String[]{"action", "info", "subId", "keyId", "type", "timeZone", "moduleId", "lock", "page"}) {
            if (!reply.has(name) && request.has(name)) {
                reply.add(name, request.get(name));
            }
        }
        if (!reply.has("info") && request.has("subId")) {
            reply.add("info", Frames.GSON.toJsonTree(new SubStateInfo(reply.get("md5").getAsString(),
                    request.get("subId").getAsInt(), "")));
        }
        if (!reply.has("version")) {
            reply.addProperty("version", "");
        }
        if (!reply.has("keyId")) {
            reply.addProperty("keyId", 0);
        }
        if (!reply.has("events")) {
            reply.add("events", new JsonArray());
        }
        if (!reply.has("list")) {
            reply.add("list", new JsonArray());
        }
        return reply;
    }

    private StateType handle(Device device, String cmd, JsonObject request, JsonObject reply) {
        String md5 = device.md5.toLowerCase();
        switch (cmd) {
            case "deviceLink":
                return StateType.OK;
            case "deviceKeepAlive": {
                JsonArray events = new JsonArray();
                device.events.forEach(events::add);
                device.events.clear();
                reply.add("events", events);
                return StateType.OK;
            }
            case "deviceDiscover":
                reply.add("info", Frames.GSON.toJsonTree(new DiscoverDeviceInfo(DeviceMainType.SYLAREX_DEV, device.type, 0,
                        device.md5, "127.0.0.1", (short) 1, md5, "")));
                Log.i(TAG, md5 + ": discovered at 127.0.0.1");
                return StateType.OK;
            case "deviceSet": {
                ActionFullType action = get(request, "action", ActionFullType.class);
                Log.i(TAG, md5 + ": " + action + " by the app");
                return StateType.OK;
            }
            case "subDeviceGet":
                reply.add("list", Frames.GSON.toJsonTree(new ArrayList<>(device.subs.values())));
                return StateType.OK;
            case "subDeviceSet":
                return setSubDevice(device, request, reply);
            case "subDeviceStateGet": {
                int subId = request.get("subId").getAsInt();
                if (subId != 0 && !device.subs.containsKey(subId)) {
                    return StateType.FAILED;
                }
                reply.add("info", Frames.GSON.toJsonTree(new SubStateInfo(md5, subId, device.acStates.getOrDefault(subId, ""))));
                return StateType.OK;
            }
            case "controlDevice":
                return control(device, request, reply);
            case "controlAC": {
                int subId = request.get("subId").getAsInt();
                reply.addProperty("subId", subId);
                if (subId != 0 && !device.subs.containsKey(subId)) {
                    return StateType.FAILED;
                }
                AcStateInfo ac = get(request, "acState", AcStateInfo.class);
                String value = String.format("%02x%02x%02x%02x%02x", !ac.mPower ? 1 : 0, ac.mMode, ac.mTemp, ac.mSpeed, ac.mDir);
                device.acStates.put(subId, value);
                if (device.subs.containsKey(subId)) {
                    device.subs.get(subId).mState = value;
                }
                Log.i(TAG, md5 + ": IR out sub " + subId + " key " + request.get("keyId").getAsInt() + " code "
                        + codeOf(get(request, "content", byte[].class)) + " (AC state " + value + ")");
                return StateType.OK;
            }
            case "deviceKeySet":
                return setKey(device, request, reply);
            case "deviceEntryCode": {
                KeyStudyType type = get(request, "type", KeyStudyType.class);
                device.learning = type != KeyStudyType.KEY_STUDY_CANCEL;
                Log.i(TAG, md5 + ": " + (device.learning ? "learning " + type : "learning stopped"));
                return StateType.OK;
            }
            case "deviceFirmwareUpdate":
                reply.addProperty("version", request.get("version").getAsString());
                if (compareVersions(device.curVer, device.latestVer) >= 0) {
                    return StateType.FAILED;
                }
                Log.i(TAG, md5 + ": firmware " + device.curVer + " -> " + device.latestVer);
                device.curVer = device.latestVer;
                return StateType.OK;
            case "deviceTimeZone":
                if (get(request, "action", TimezoneAction.class) == TimezoneAction.TIMEZONE_ACTION_SET) {
                    device.timeZone = request.get("timeZone").getAsInt();
                    Log.i(TAG, md5 + ": time zone set to " + device.timeZone + " minutes");
                }
                reply.addProperty("timeZone", device.timeZone);
                return StateType.OK;
            case "smartPiTimerList": {
                List<SmartPiTimerSimple> list = new ArrayList<>();
                for (SmartPiTimerFull timer : device.timers.values()) {
                    list.add(new SmartPiTimerSimple(timer.mTimerId, timer.mName, timer.mTime, timer.mWeek, timer.mOnOff));
                }
                reply.add("list", Frames.GSON.toJsonTree(list));
                return StateType.OK;
            }
            case "smartPiTimerDetail": {
                SmartPiTimerFull timer = device.timers.get(request.get("timerId").getAsInt());
                reply.add("timer", Frames.GSON.toJsonTree(timer));
                return timer == null ? StateType.FAILED : StateType.OK;
            }
            case "smartPiTimerSet":
            case "smartPiTimerSetSimple":
                return setTimer(device, cmd, request, reply);
            case "singleDeviceStateGet":
                return StateType.OK;
            case "ctrlDisinfectionLamp":
                return controlLamp(device, request, reply);
            case "disinfectionChildlock": {
                ActionType action = get(request, "action", ActionType.class);
                if (action == ActionType.SET) {
                    device.childLock = request.get("lock").getAsBoolean();
                    device.record(DisinfectionRecordType.CHILD_LOCK, 0, request);
                    Log.i(TAG, md5 + ": child lock " + (device.childLock ? "on" : "off"));
                }
                reply.addProperty("lock", device.childLock);
                return StateType.OK;
            }
            case "disinfectionLampTimerSet":
                return setLampTimer(device, request);
            case "disinfectionLampTimerGet":
                reply.add("list", Frames.GSON.toJsonTree(new ArrayList<>(device.lampTimers.values())));
                return StateType.OK;
            case "disinfectionLampRecord": {
                int page = request.get("page").getAsInt();
                int from = Math.max(page, 0);
                int to = Math.min(from + RECORD_PAGE, device.records.size());
                reply.add("list", Frames.GSON.toJsonTree(from < to ? new ArrayList<>(device.records.subList(from, to)) : new ArrayList<>()));
                return StateType.OK;
            }
            default:
                return StateType.FAILED;
        }
    }

    private StateType setSubDevice(Device device, JsonObject request, JsonObject reply) {
        ActionFullType action = get(request, "action", ActionFullType.class);
        SubDevInfo info = get(request, "info", SubDevInfo.class);
        String md5 = device.md5.toLowerCase();
        if (action == ActionFullType.INSERT) {
            info.mSubId = device.nextSubId++;
            info.mMd5 = md5;
            device.subs.put(info.mSubId, info);
            device.keys.put(info.mSubId, new TreeMap<>());
            Log.i(TAG, md5 + ": sub-device " + info.mSubId + " added (" + info.mMainType + " " + info.mDatabaseDevType
                    + " file " + info.mFileId + ")");
        } else if (!device.subs.containsKey(info.mSubId)) {
            return StateType.FAILED;
        } else if (action == ActionFullType.DELETE) {
            info = device.subs.remove(info.mSubId);
            device.keys.remove(info.mSubId);
            device.acStates.remove(info.mSubId);
            Log.i(TAG, md5 + ": sub-device " + info.mSubId + " deleted");
        } else {
            info.mMd5 = md5;
            device.subs.put(info.mSubId, info);
        }
        reply.add("info", Frames.GSON.toJsonTree(info));
        return StateType.OK;
    }

    private StateType setKey(Device device, JsonObject request, JsonObject reply) {
        ActionFullType action = get(request, "action", ActionFullType.class);
        int subId = request.get("subId").getAsInt();
        KeyInfo key = get(request, "key", KeyInfo.class);
        reply.addProperty("keyId", key.mKeyId);
        TreeMap<Integer, String> keys = device.keys.get(subId);
        if (keys == null) {
            return StateType.FAILED;
        }
        String md5 = device.md5.toLowerCase();
        if (action == ActionFullType.INSERT) {
            int keyId = keys.isEmpty() ? 1 : keys.lastKey() + 1;
            keys.put(keyId, key.mIrCode);
            reply.addProperty("keyId", keyId);
            Log.i(TAG, md5 + ": sub " + subId + " key " + keyId + " stored, code " + key.mIrCode);
        } else if (!keys.containsKey(key.mKeyId)) {
            return StateType.FAILED;
        } else if (action == ActionFullType.DELETE) {
            keys.remove(key.mKeyId);
            Log.i(TAG, md5 + ": sub " + subId + " key " + key.mKeyId + " deleted");
        } else {
            keys.put(key.mKeyId, key.mIrCode);
            Log.i(TAG, md5 + ": sub " + subId + " key " + key.mKeyId + " replaced, code " + key.mIrCode);
        }
        return StateType.OK;
    }

    private StateType control(Device device, JsonObject request, JsonObject reply) {
        int subId = request.get("subId").getAsInt();
        int keyId = request.get("keyId").getAsInt();
        reply.addProperty("subId", subId);
        TreeMap<Integer, String> keys = device.keys.get(subId);
        if (keys == null) {
            return StateType.FAILED;
        }
        byte[] content = get(request, "content", byte[].class);
        String code;
        if (content != null && content.length > 0) {
            code = codeOf(content);
        } else if (keys.containsKey(keyId)) {
            code = keys.get(keyId);
        } else {
            return StateType.FAILED;
        }
        Log.i(TAG, device.md5.toLowerCase() + ": IR out sub " + subId + " key " + keyId + " code " + code);
        return StateType.OK;
    }

    private StateType setTimer(Device device, String cmd, JsonObject request, JsonObject reply) {
        SingleTimerActionType action = get(request, "action", SingleTimerActionType.class);
        reply.addProperty("action", action.name());
        String md5 = device.md5.toLowerCase();
        SmartPiTimerFull timer;
        if ("smartPiTimerSet".equals(cmd)) {
            timer = get(request, "timer", SmartPiTimerFull.class);
        } else {
            SmartPiTimerSimple simple = get(request, "timer", SmartPiTimerSimple.class);
            SmartPiTimerFull old = device.timers.get(simple.mTimerId);
            timer = new SmartPiTimerFull(simple.mTimerId, simple.mName, simple.mTime, simple.mWeek, simple.mOnOff,
                    old == null ? new ArrayList<>() : old.mActionList);
        }
        if (action == SingleTimerActionType.ADD) {
            timer.mTimerId = device.nextTimerId++;
            device.timers.put(timer.mTimerId, timer);
            Log.i(TAG, md5 + ": timer " + timer.mTimerId + " \"" + timer.mName + "\" added");
        } else if (!device.timers.containsKey(timer.mTimerId)) {
            return StateType.FAILED;
        } else if (action == SingleTimerActionType.DELETE) {
            device.timers.remove(timer.mTimerId);
            Log.i(TAG, md5 + ": timer " + timer.mTimerId + " deleted");
        } else {
            device.timers.put(timer.mTimerId, timer);
            Log.i(TAG, md5 + ": timer " + timer.mTimerId + " \"" + timer.mName + "\" changed, on " + timer.mOnOff);
        }
        return StateType.OK;
    }

    /**
     * moduleId above 0 runs the UV lamp for that many minutes (or resumes it when paused), 0 ends
     * the run and below 0 pauses it.
     */
    private StateType controlLamp(Device device, JsonObject request, JsonObject reply) {
        int moduleId = request.get("moduleId").getAsInt();
        reply.addProperty("moduleId", moduleId);
        if (device.type != SylarexDevType.DISINFECTION_LAMP) {
            return StateType.FAILED;
        }
        String md5 = device.md5.toLowerCase();
        if (moduleId > 0 && device.uvState == com.gl.UvStateType.PAUSE) {
            device.uvState = com.gl.UvStateType.RUNNING;
            device.uvStart = System.currentTimeMillis() - device.uvDone * 1000L;
            device.record(DisinfectionRecordType.RESTORE, device.uvAll, request);
        } else if (moduleId > 0) {
            device.uvState = com.gl.UvStateType.RUNNING;
            device.uvAll = moduleId * 60;
            device.uvStart = System.currentTimeMillis();
            device.record(DisinfectionRecordType.OPERATION, device.uvAll, request);
        } else if (device.uvState == com.gl.UvStateType.STOP) {
            return StateType.FAILED;
        } else if (moduleId == 0) {
            device.uvLast = device.elapsed();
            device.record(DisinfectionRecordType.END, device.uvLast, request);
            device.uvState = com.gl.UvStateType.STOP;
        } else {
            device.uvDone = device.elapsed();
            device.uvState = com.gl.UvStateType.PAUSE;
            device.record(DisinfectionRecordType.PAUSE, device.uvDone, request);
        }
        Log.i(TAG, md5 + ": UV " + device.uvState + " (" + device.uvAll + " s)");
        return StateType.OK;
    }

    private StateType setLampTimer(Device device, JsonObject request) {
        ActionFullType action = get(request, "action", ActionFullType.class);
        DisinfectionTimer timer = get(request, "timer", DisinfectionTimer.class);
        if (action == ActionFullType.INSERT) {
            timer.mTimerId = device.nextLampTimerId++;
            device.lampTimers.put(timer.mTimerId, timer);
        } else if (!device.lampTimers.containsKey(timer.mTimerId)) {
            return StateType.FAILED;
        } else if (action == ActionFullType.DELETE) {
            device.lampTimers.remove(timer.mTimerId);
        } else {
            device.lampTimers.put(timer.mTimerId, timer);
        }
        Log.i(TAG, device.md5.toLowerCase() + ": lamp timer " + timer.mTimerId + " " + action);
        return StateType.OK;
    }

    // ------------------------------------------------------------------ helpers

    private Device find(String id) {
        Device device = devices.get(id.toLowerCase());
        if (device == null) {
            for (Device candidate : devices.values()) {
                if (candidate.mac.equalsIgnoreCase(id)) {
                    return candidate;
                }
            }
        }
        return device;
    }

    private static <T> T get(JsonObject request, String name, Class<T> type) {
        return Frames.GSON.fromJson(request.get(name), type);
    }

    /**
     * The code part of what LibRcCodeUtil lays out (device id, study type, carrier, code), as hex.
     */
    private static String codeOf(byte[] content) {
        StringBuilder builder = new StringBuilder();
        for (int i = 3; content != null && i < content.length; i++) {
            builder.append(String.format("%02X", content[i]));
        }
        return builder.toString();
    }

    private static byte[] unhex(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    /**
     * Numeric dot-separated versions, a missing part counting as 0.
     */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length ? Integer.parseInt(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static final class Device {
        final String mac;
        final String md5;
        final SylarexDevType type;
        String curVer;
        final String latestVer;
        boolean online = true;
        String ssid = "";
        String password = "";
        boolean learning;
        final List<JsonObject> events = new ArrayList<>();
        int nextSubId = 1;
        final TreeMap<Integer, SubDevInfo> subs = new TreeMap<>();
        final Map<Integer, TreeMap<Integer, String>> keys = new TreeMap<>();
        final Map<Integer, String> acStates = new TreeMap<>();
        int timeZone;
        int nextTimerId = 1;
        final TreeMap<Integer, SmartPiTimerFull> timers = new TreeMap<>();
        com.gl.UvStateType uvState = com.gl.UvStateType.STOP;
        long uvStart;
        int uvAll;
        int uvDone;
        int uvLast;
        boolean childLock;
        int nextLampTimerId = 1;
        final TreeMap<Integer, DisinfectionTimer> lampTimers = new TreeMap<>();
        final List<DisinfectionRecord> records = new ArrayList<>();

        Device(String mac, SylarexDevType type, String curVer, String latestVer) {
            this.mac = mac;
            this.md5 = md5Of(mac);
            this.type = type;
            this.curVer = curVer;
            this.latestVer = latestVer;
            keys.put(0, new TreeMap<>());
        }

        int elapsed() {
            return uvState == com.gl.UvStateType.RUNNING
                    ? Math.min(uvAll, (int) ((System.currentTimeMillis() - uvStart) / 1000)) : uvDone;
        }

        void record(DisinfectionRecordType recordType, int duration, JsonObject request) {
            String account = request.has("account") ? request.get("account").getAsString() : "";
            records.add(new DisinfectionRecord((int) (System.currentTimeMillis() / 1000), recordType, duration,
                    DisinfectionOperationType.APP, account));
        }

        GlDevStateInfo state() {
            boolean lamp = type == SylarexDevType.DISINFECTION_LAMP;
            return new GlDevStateInfo(type, online ? DevConnectState.ONLINE : DevConnectState.OFFLINE, "127.0.0.1", mac,
                    curVer, latestVer, compareVersions(curVer, latestVer) < 0, lamp ? uvState : null,
                    lamp ? uvDone : 0, lamp ? uvAll : 0, lamp ? uvLast : 0);
        }

        private static String md5Of(String text) {
            try {
                StringBuilder builder = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
