package stubs.sylarex;

import com.gl.ActionFullType;
import com.gl.ActionType;
import com.gl.AsyncTask;
import com.gl.DebugHandleObserver;
import com.gl.DevConnectState;
import com.gl.DeviceHandleObserver;
import com.gl.DeviceInfo;
import com.gl.DeviceSingleObserver;
import com.gl.DiscoverDeviceInfo;
import com.gl.DisinfectionRecord;
import com.gl.DisinfectionTimer;
import com.gl.EventLoop;
import com.gl.GlDevStateInfo;
import com.gl.GuideHandleObserver;
import com.gl.KeyStudyType;
import com.gl.SingleTimerActionType;
import com.gl.SmartPiHandleObserver;
import com.gl.SmartPiTimerFull;
import com.gl.SmartPiTimerSimple;
import com.gl.StateType;
import com.gl.SubDevInfo;
import com.gl.SubStateInfo;
import com.gl.SylarexDevType;
import com.gl.ThreadLauncher;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the native library libSylarex, which cannot be had: what one native Api instance
 * does behind the com.gl CppProxy classes (their Robolectric shadows call in here). Each request
 * becomes a frame (see Frames) sent through DeviceHandleObserver.sendTCPData, or sendTCPDataToIp
 * for discovery, so that DeviceHandleImp and TcpRunnable carry it. TcpRunnable hands the reply to
 * DeviceHandle.recvTCPData, which lands in receive(): the reply is decoded and the observers are
 * called on the app's main thread through the EventLoop. A keep-alive thread, started through the
 * app's ThreadLauncher, asks the device for its queued events every keepAlive milliseconds
 * (setting smartpi.keepAlive, default 300).
 */
public class NativeApi {

    private static final Map<Long, NativeApi> INSTANCES = new ConcurrentHashMap<>();
    private static long nextRef = 1;
    private static NativeApi current;

    final long ref;
    private final EventLoop eventLoop;
    private final String serverAddress;
    private final int serverUdpPort;
    private final String account;

    DeviceHandleObserver deviceObserver;
    GuideHandleObserver guideObserver;
    SmartPiHandleObserver smartPiObserver;
    DeviceSingleObserver singleObserver;
    DebugHandleObserver debugObserver;

    private volatile boolean runLog;
    private volatile boolean debugLog;
    private volatile boolean networkStopped;
    private volatile boolean destroyed;
    private final List<String> linked = new CopyOnWriteArrayList<>();
    private final Map<String, GlDevStateInfo> states = new ConcurrentHashMap<>();

    private NativeApi(long ref, EventLoop eventLoop, ThreadLauncher keepAliveLauncher, String serverAddress,
                      int serverUdpPort, String account) {
        this.ref = ref;
        this.eventLoop = eventLoop;
        this.serverAddress = serverAddress;
        this.serverUdpPort = serverUdpPort;
        this.account = account;
        keepAliveLauncher.startThread("keepAlive", task(this::keepAliveLoop));
    }

    /**
     * A process holds one library: a new Api ends the keep-alive of the one before.
     */
    static synchronized NativeApi create(EventLoop eventLoop, ThreadLauncher keepAliveLauncher, String serverAddress,
                                         int serverUdpPort, String account) {
        if (current != null) {
            current.destroyed = true;
        }
        current = new NativeApi(nextRef++, eventLoop, keepAliveLauncher, serverAddress, serverUdpPort, account);
        INSTANCES.put(current.ref, current);
        return current;
    }

    static NativeApi get(long ref) {
        return INSTANCES.get(ref);
    }

    // ------------------------------------------------------------------ Api

    void setRunLogOutput(boolean enable) {
        runLog = enable;
    }

    void setDebugLogOutput(boolean enable) {
        debugLog = enable;
        log("debug log " + (enable ? "on" : "off") + ", server " + serverAddress + " UDP port " + serverUdpPort);
    }

    void networkStop() {
        networkStopped = true;
        log("networkStop: requests and keep-alive paused");
    }

    void networkContinue() {
        networkStopped = false;
        log("networkContinue: requests and keep-alive resumed");
    }

    // ------------------------------------------------------------------ requests

    static JsonObject request(String cmd, String md5) {
        JsonObject request = new JsonObject();
        request.addProperty("cmd", cmd);
        if (md5 != null) {
            request.addProperty("md5", md5);
        }
        return request;
    }

    static JsonObject with(JsonObject request, String name, Object value) {
        request.add(name, Frames.GSON.toJsonTree(value));
        return request;
    }

    /**
     * Sends a request to the server; 0 when it went out, 1 while the network is stopped.
     */
    byte send(JsonObject request) {
        String cmd = request.get("cmd").getAsString();
        if (networkStopped) {
            log(cmd + "Req not sent: network stopped");
            return 1;
        }
        if (!"deviceKeepAlive".equals(cmd)) {
            request.addProperty("account", account);
        }
        log(cmd + "Req " + request);
        deviceObserver.sendTCPData(Frames.encode(request));
        return 0;
    }

    void sendToIp(JsonObject request, String ip) {
        if (networkStopped) {
            log(request.get("cmd").getAsString() + "Req not sent: network stopped");
            return;
        }
        log(request.get("cmd").getAsString() + "Req to " + ip + " " + request);
        deviceObserver.sendTCPDataToIp(Frames.encode(request), ip);
    }

    void linkDevices(ArrayList<DeviceInfo> devices) {
        for (DeviceInfo device : devices) {
            String md5 = device.mMd5.toLowerCase();
            if (!linked.contains(md5)) {
                linked.add(md5);
            }
            send(request("deviceLink", md5));
        }
    }

    /**
     * What the device last reported; offline with empty fields for a device never heard from.
     */
    GlDevStateInfo stateOf(String md5) {
        GlDevStateInfo state = states.get(md5.toLowerCase());
        if (state == null) {
            return new GlDevStateInfo(null, DevConnectState.OFFLINE, "", "", "", "", false, null, 0, 0, 0);
        }
        return Frames.GSON.fromJson(Frames.GSON.toJson(state), GlDevStateInfo.class);
    }

    private void keepAliveLoop() {
        while (!destroyed) {
            try {
                Thread.sleep(Long.getLong("smartpi.keepAlive", 300));
            } catch (InterruptedException e) {
                return;
            }
            if (!networkStopped && !destroyed) {
                for (String md5 : linked) {
                    send(request("deviceKeepAlive", md5));
                }
            }
        }
    }

    // ------------------------------------------------------------------ replies

    /**
     * The whole reply, header included, as TcpRunnable hands it on.
     */
    void receive(byte[] data) {
        JsonObject reply = Frames.decode(data);
        if (reply == null) {
            log("recvTCPData: not a frame, " + data.length + " bytes dropped");
            return;
        }
        String cmd = reply.get("cmd").getAsString();
        log(cmd + "Resp " + reply);
        StateType state = reply.has("state") ? StateType.valueOf(reply.get("state").getAsString()) : StateType.OK;
        String md5 = reply.has("md5") ? reply.get("md5").getAsString() : "";
        if (reply.has("device")) {
            updateState(md5, Frames.GSON.fromJson(reply.get("device"), GlDevStateInfo.class));
        }
        switch (cmd) {
            case "deviceDiscover": {
                if (state != StateType.OK) {
                    break;
                }
                DiscoverDeviceInfo info = get(reply, "info", DiscoverDeviceInfo.class);
                post(() -> {
                    guideObserver.fromDeviceDiscoverNewResp(info);
                    guideObserver.fromSetDeviceResp(StateType.OK, ActionFullType.INSERT, info);
                });
                break;
            }
            case "deviceSet": {
                ActionFullType action = get(reply, "action", ActionFullType.class);
                DiscoverDeviceInfo info = get(reply, "info", DiscoverDeviceInfo.class);
                if (state == StateType.OK && action == ActionFullType.DELETE) {
                    linked.remove(info.mMD5.toLowerCase());
                }
                post(() -> guideObserver.fromSetDeviceResp(state, action, info));
                break;
            }
            case "deviceKeepAlive":
                for (JsonElement event : reply.getAsJsonArray("events")) {
                    JsonObject entry = event.getAsJsonObject();
                    KeyStudyType type = get(entry, "type", KeyStudyType.class);
                    String code = entry.get("code").getAsString();
                    post(() -> deviceObserver.fromDeviceEntryCodeResp(StateType.OK, md5, type, code));
                }
                break;
            case "subDeviceGet": {
                ArrayList<SubDevInfo> list = Frames.GSON.fromJson(reply.get("list"), new TypeToken<ArrayList<SubDevInfo>>() {
                }.getType());
                post(() -> deviceObserver.fromSubDeviceGetResp(state, md5, list));
                break;
            }
            case "subDeviceSet": {
                ActionFullType action = get(reply, "action", ActionFullType.class);
                SubDevInfo info = get(reply, "info", SubDevInfo.class);
                post(() -> deviceObserver.fromSubDeviceSetResp(state, md5, action, info));
                break;
            }
            case "subDeviceStateGet": {
                SubStateInfo info = get(reply, "info", SubStateInfo.class);
                post(() -> deviceObserver.fromSubDeviceStateGetResp(state, info));
                break;
            }
            case "controlDevice":
            case "controlAC": {
                int subId = reply.get("subId").getAsInt();
                post(() -> deviceObserver.fromControlDeviceResp(state, md5, subId));
                break;
            }
            case "deviceKeySet": {
                ActionFullType action = get(reply, "action", ActionFullType.class);
                int subId = reply.get("subId").getAsInt();
                int keyId = reply.get("keyId").getAsInt();
                post(() -> deviceObserver.fromDeviceKeySetResp(state, md5, action, subId, keyId));
                break;
            }
            case "deviceEntryCode": {
                KeyStudyType type = get(reply, "type", KeyStudyType.class);
                post(() -> deviceObserver.fromDeviceEntryCodeResp(state, md5, type, ""));
                break;
            }
            case "deviceFirmwareUpdate": {
                String version = reply.get("version").getAsString();
                post(() -> deviceObserver.deviceFirmwareUpdateResp(state, md5, version));
                break;
            }
            case "deviceTimeZone": {
                int timeZone = reply.get("timeZone").getAsInt();
                post(() -> deviceObserver.fromDeviceTimeZoneResp(state, md5, timeZone));
                break;
            }
            case "smartPiTimerList": {
                ArrayList<SmartPiTimerSimple> list = Frames.GSON.fromJson(reply.get("list"),
                        new TypeToken<ArrayList<SmartPiTimerSimple>>() {
                        }.getType());
                post(() -> smartPiObserver.fromDeviceSmartPiTimerList(state, md5, list));
                break;
            }
            case "smartPiTimerDetail": {
                SmartPiTimerFull timer = get(reply, "timer", SmartPiTimerFull.class);
                post(() -> smartPiObserver.fromDeviceSmartPiTimerDetail(state, md5, timer));
                break;
            }
            case "smartPiTimerSet":
            case "smartPiTimerSetSimple": {
                SingleTimerActionType action = get(reply, "action", SingleTimerActionType.class);
                post(() -> smartPiObserver.fromDeviceSmartPiTimerSet(state, md5, action));
                break;
            }
            case "singleDeviceStateGet": {
                GlDevStateInfo info = stateOf(md5);
                post(() -> singleObserver.fromGLSingleDeviceStateGetResp(state, md5, info));
                break;
            }
            case "ctrlDisinfectionLamp": {
                int moduleId = reply.get("moduleId").getAsInt();
                post(() -> singleObserver.fromCtrlDisinfectionLampResp(state, md5, moduleId));
                break;
            }
            case "disinfectionChildlock": {
                ActionType action = get(reply, "action", ActionType.class);
                boolean lock = reply.get("lock").getAsBoolean();
                post(() -> singleObserver.fromDisinfectionChildlockResp(state, md5, action, lock));
                break;
            }
            case "disinfectionLampTimerSet":
                post(() -> singleObserver.fromDisinfectionLampTimerSetResp(state, md5));
                break;
            case "disinfectionLampTimerGet": {
                ArrayList<DisinfectionTimer> list = Frames.GSON.fromJson(reply.get("list"),
                        new TypeToken<ArrayList<DisinfectionTimer>>() {
                        }.getType());
                post(() -> singleObserver.fromDisinfectionLampTimerGetResp(state, md5, list));
                break;
            }
            case "disinfectionLampRecord": {
                int page = reply.get("page").getAsInt();
                ArrayList<DisinfectionRecord> list = Frames.GSON.fromJson(reply.get("list"),
                        new TypeToken<ArrayList<DisinfectionRecord>>() {
                        }.getType());
                post(() -> singleObserver.fromDisinfectionLampRecordResp(state, md5, page, list));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Keeps what the device reported; a change is told to the device observer and, for a lamp, to
     * the single-device observer.
     */
    private void updateState(String md5, GlDevStateInfo info) {
        GlDevStateInfo old = states.put(md5, info);
        if (old == null || !Frames.GSON.toJson(old).equals(Frames.GSON.toJson(info))) {
            post(() -> {
                deviceObserver.fromGLDeviceStateChangeResp(md5);
                if (info.mType == SylarexDevType.DISINFECTION_LAMP && singleObserver != null) {
                    singleObserver.fromGLDeviceChangeResp(md5, info);
                }
            });
        }
    }

    private static <T> T get(JsonObject reply, String name, Class<T> type) {
        return Frames.GSON.fromJson(reply.get(name), type);
    }

    private void post(Runnable runnable) {
        eventLoop.post(task(runnable));
    }

    private void log(String line) {
        DebugHandleObserver observer = debugObserver;
        if (observer == null) {
            return;
        }
        if (debugLog) {
            post(() -> observer.onDebugLogOutputResponse(line));
        }
        if (runLog) {
            post(() -> observer.runningLogOutput(line));
        }
    }

    private static AsyncTask task(Runnable runnable) {
        return new AsyncTask() {
            @Override
            public void execute() {
                runnable.run();
            }
        };
    }
}
