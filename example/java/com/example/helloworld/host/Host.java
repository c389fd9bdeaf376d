package com.example.helloworld.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSON;
import com.example.helloworld.TestModule;
import com.example.helloworld.uniapp.NetWorkModule;
import com.gl.SylarexDevType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniDestroyableModule;
import stubs.StandIns;
import stubs.device.DeviceServer;
import tech.talvatec.out.esptouch2.ConfigModule;

/**
 * Does the uni-app host's part and no more: creates the plug-in's modules with an Activity as
 * their instance context, calls their JS methods by name with JSON arguments, supplies the JS
 * callbacks (each answer is printed and kept), forwards permission results and destroy, and stands for the
 * world around the phone (Wi-Fi, location, the user's answers, a person at the devices). It must
 * run inside Robolectric.
 */
public class Host {

    /**
     * Prefixes tried in this order for a bare class name in a call target, and the first that
     * loads wins; "rc.LibRcCodeUtil", for example, resolves under the utils prefix.
     */
    private static final String[] SDK_PACKAGES = {"com.sylarex.smartpisdk.api.", "com.sylarex.smartpisdk.utils.",
            "com.example.helloworld.utils.", "struct.", "text.convert."};

    /**
     * Shared by convert() to build arguments and by describe() to print answers.
     */
    private final Gson gson = new Gson();
    public final Activity activity;
    public final DeviceServer devices;
    /**
     * Module name to module, with insertion order kept, so destroy and permission results reach
     * the modules in the order the constructor registers them.
     */
    private final Map<String, WXModule> modules = new LinkedHashMap<>();
    /**
     * Answer key ("NetWorkModule.getWifi", "OnDeviceTimeZoneListener.onDeviceTimeZone") to every
     * value recorded under it, oldest first; all access synchronizes on this map.
     */
    private final Map<String, List<Object>> answers = new HashMap<>();
    private final Map<String, String> variables = new HashMap<>();
    private ShadowActivity.PermissionsRequest answeredRequest;

    public Host() throws Exception {
        devices = StandIns.start();
        // A value given on the command line with -D is kept; 3000 is only the default.
        if (System.getProperty("esptouch.timeout") == null) {
            System.setProperty("esptouch.timeout", "3000");
        }
        // setup() takes the Activity through create, start and resume, so the modules get a
        // resumed Activity as their instance context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module("NetWorkModule", new NetWorkModule());
        module("TestModule", new TestModule());
        module("ConfigModule", new ConfigModule());
    }

    /**
     * Each module gets its own instance bound to the Activity, stored in both instance fields so
     * either one leads to the same Activity; name becomes the first segment of call targets.
     */
    private void module(String name, WXModule module) {
        module.mWXSDKInstance = new WXSDKInstance(activity);
        module.mUniSDKInstance = module.mWXSDKInstance;
        modules.put(name, module);
    }

    /**
     * What the callbacks and listeners of target.method were given, in order ("NetWorkModule.getWifi").
     */
    public List<Object> answers(String name) {
        // The copy is taken under the lock and handed out, so callers can loop over it while
        // callbacks keep adding; an unknown name gives an empty list.
        synchronized (answers) {
            return new ArrayList<>(answers.getOrDefault(name, new ArrayList<>()));
        }
    }

    /**
     * Null both when nothing has been recorded and when the newest recorded value is itself null.
     */
    public Object lastAnswer(String name) {
        List<Object> list = answers(name);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * The md5 a "@device $name ..." line put into $name.
     */
    public String variable(String name) {
        // Takes the name with its "$", e.g. variable("$d123"); null when no @device line set it.
        return variables.get(name);
    }

    /**
     * Runs line and waits until name gets a new answer (and what it sets off has settled); the
     * last answer.
     */
    public Object answerTo(String line, String name) throws Exception {
        // Counting first means an answer recorded before this line cannot end the wait: with two
        // answers already there, it waits for a third.
        int before = answers(name).size();
        line(line);
        // Six seconds of looper time at most; no new answer in that time throws.
        if (!waitFor(() -> answers(name).size() > before, 6000)) {
            throw new IllegalStateException(line + " got no answer on " + name);
        }
        // Two hundred more milliseconds of looper time before reading, so an answer that follows
        // closely is the one returned.
        pump(200);
        return lastAnswer(name);
    }

    // ------------------------------------------------------------------ calls file lines

    /**
     * Runs one line of a calls file: "Target.method [json args]", "@world words" or a comment.
     */
    public void line(String raw) throws Exception {
        // Substitution comes before the comment and "@" checks, so $names work in every kind of
        // line; a blank or all-space line does nothing.
        String line = substitute(raw.trim());
        if (line.isEmpty()) {
            return;
        }
        // The echo is printed after substitution, so it shows the md5 actually sent.
        System.out.println(line.startsWith("#") ? line : ">> " + line);
        if (line.startsWith("#")) {
            return;
        }
        if (line.startsWith("@")) {
            world(tokens(line.substring(1)));
            return;
        }
        // The first space splits call from arguments: "NetWorkModule.getWifi
        // [\"appId\",\"appKey\"]" gives call "NetWorkModule.getWifi" and a two-element array, and
        // a line with no space calls with "[]".
        int space = line.indexOf(' ');
        String call = space < 0 ? line : line.substring(0, space);
        String args = space < 0 ? "[]" : line.substring(space + 1).trim();
        // The last dot splits target from method, so "NetWorkModule.deviceControl.changeTimeZone"
        // calls changeTimeZone on target "NetWorkModule.deviceControl"; a call with no dot makes
        // substring throw.
        int dot = call.lastIndexOf('.');
        // The argument text must parse as a JSON array, else getAsJsonArray throws.
        Object result = call(call.substring(0, dot), call.substring(dot + 1), JsonParser.parseString(args).getAsJsonArray());
        // A void method yields null from invoke, so only real return values are printed.
        if (result != null) {
            System.out.println("<< " + call + " returned " + describe(result));
        }
        // Runs the looper after every call line: 400 ms unless the host.pause property holds a
        // number.
        pump(Long.getLong("host.pause", 400));
    }

    /**
     * Calls method on a module ("NetWorkModule"), a module's field ("NetWorkModule.deviceControl")
     * or an SDK class (a getInstance() manager or a static method); the JSON arguments fill the
     * parameters in order, and callbacks, listeners and a Context are supplied.
     */
    public Object call(String target, String method, JsonArray args) throws Exception {
        // instance() returns either an object or, for a class without getInstance(), the Class
        // itself; that type's simple name prefixes the answer keys, so a field target records
        // under its own class name.
        Object instance = instance(target);
        Class<?> type = instance instanceof Class ? (Class<?>) instance : instance.getClass();
        String name = type.getSimpleName() + "." + method;
        // getMethods() lists public methods, inherited ones included, in no fixed order, so with
        // two overloads of equal JSON count either may be picked.
        for (Method candidate : type.getMethods()) {
            Class<?>[] params = candidate.getParameterTypes();
            // Supplied parameters don't count against the JSON arguments: a (String, String,
            // JSCallback) method needs exactly two.
            long supplied = Arrays.stream(params).filter(this::supplied).count();
            // Only a module target is limited to @UniJSMethod methods; a field's object or an SDK
            // class offers every public method.
            if (!candidate.getName().equals(method) || params.length - supplied != args.size()
                    || (instance instanceof WXModule && !candidate.isAnnotationPresent(UniJSMethod.class))) {
                continue;
            }
            Object[] values = new Object[params.length];
            int next = 0;
            for (int i = 0; i < params.length; i++) {
                // next advances only for parameters not supplied, so the JSON values fill the
                // remaining parameters left to right; the generic type lets convert() build typed
                // collections.
                values[i] = supplied(params[i]) ? supply(params[i], name) : convert(args.get(next++), candidate.getGenericParameterTypes()[i], params[i]);
            }
            boolean isStatic = Modifier.isStatic(candidate.getModifiers());
            // Static methods get a null receiver; an exception thrown inside the method reaches
            // the caller wrapped in InvocationTargetException.
            return candidate.invoke(isStatic ? null : instance, values);
        }
        // Reached when no public method matches the name, the argument count and, for modules, the
        // annotation.
        throw new NoSuchMethodException(name + " with " + args.size() + " arguments");
    }

    /**
     * When the first segment names a module, each later segment is read as a public field:
     * "NetWorkModule.deviceControl.keyInfoCustomList" reads two fields, and a missing or
     * non-public field throws NoSuchFieldException.
     */
    private Object instance(String target) throws Exception {
        String[] parts = target.split("\\.");
        if (modules.containsKey(parts[0])) {
            Object instance = modules.get(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                Field field = instance.getClass().getField(parts[i]);
                instance = field.get(instance);
            }
            return instance;
        }
        Class<?> type = null;
        for (String pkg : SDK_PACKAGES) {
            try {
                type = Class.forName(pkg + target);
                break;
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        // Tried last as a fully qualified name, which throws ClassNotFoundException when it also
        // fails.
        if (type == null) {
            type = Class.forName(target);
        }
        // A public no-argument getInstance() marks a singleton manager, and its result becomes the
        // target; without one the Class is returned for static calls.
        try {
            return type.getMethod("getInstance").invoke(null);
        } catch (NoSuchMethodException e) {
            return type;
        }
    }

    /**
     * Only exact types match, so a parameter typed Activity or another Context subclass must come
     * from JSON; any interface under the SDK's root package counts as a listener.
     */
    private boolean supplied(Class<?> type) {
        return type == JSCallback.class || type == UniJSCallback.class || type == Context.class
                || (type.isInterface() && type.getName().startsWith("com.sylarex.smartpisdk."));
    }

    private Object supply(Class<?> type, String name) {
        if (type == Context.class) {
            return activity;
        }
        if (type == JSCallback.class || type == UniJSCallback.class) {
            // name is captured by the recorder, so every later invocation of this callback,
            // including keep-alive ones, lands under the caller's key.
            return new JSCallback() {
                @Override
                public void invoke(Object data) {
                    answer(name, "invoke", data);
                }

                @Override
                public void invokeAndKeepAlive(Object data) {
                    answer(name, "invokeAndKeepAlive", data);
                }
            };
        }
        // Listener interfaces get a proxy that records each call under "Interface.method", so the
        // key doesn't depend on which call registered the listener.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            // A proxy routes only equals, hashCode and toString from Object to its handler; these
            // are answered by identity or with the interface name and are not recorded.
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode")
                        ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            // A listener method without parameters records an empty array rather than null, so
            // tests can always cast the answer to Object[].
            answer(type.getSimpleName() + "." + m.getName(), "", a == null ? new Object[0] : a);
            return null;
        });
    }

    private void answer(String name, String how, Object data) {
        // This is the same lock answers() takes, so a reader never sees a list in the middle of an
        // append; printing happens outside the lock.
        synchronized (answers) {
            answers.computeIfAbsent(name, k -> new ArrayList<>()).add(data);
        }
        // how separates "invoke" from "invokeAndKeepAlive" in the output; proxies pass "" and
        // print no word.
        System.out.println("<< " + name + (how.isEmpty() ? "" : " " + how) + ": " + describe(data));
    }

    /**
     * Arrays print as their items joined by ", ", each described in turn, so nested arrays are
     * flattened into the same line.
     */
    private String describe(Object data) {
        if (data instanceof Object[]) {
            StringBuilder builder = new StringBuilder();
            for (Object item : (Object[]) data) {
                builder.append(builder.length() == 0 ? "" : ", ").append(describe(item));
            }
            return builder.toString();
        }
        // Scalars, enums and fastjson objects print through String.valueOf; anything else prints
        // as Gson JSON, falling back to String.valueOf when Gson throws.
        if (data == null || data instanceof String || data instanceof Number || data instanceof Boolean
                || data instanceof Enum || data instanceof com.alibaba.fastjson.JSONObject) {
            return String.valueOf(data);
        }
        try {
            return gson.toJson(data);
        } catch (RuntimeException e) {
            return String.valueOf(data);
        }
    }

    private Object convert(JsonElement value, java.lang.reflect.Type generic, Class<?> type) {
        // A fastjson JSONObject parameter is parsed from the argument's JSON text.
        if (type == com.alibaba.fastjson.JSONObject.class) {
            return JSON.parseObject(value.toString());
        }
        // A String parameter given an object or array receives its JSON text, e.g.
        // {"pwd":"secret-123"} arrives as that string.
        if (type == String.class && !value.isJsonPrimitive()) {
            return value.toString();
        }
        // Everything else is read by Gson into the generic type, so a JSON string "x" arrives as x
        // without quotes.
        return gson.fromJson(value, generic);
    }

    // ------------------------------------------------------------------ the world

    private void world(List<String> words) throws Exception {
        // words[0] is the word after "@"; an unknown word throws, which stops the run at a
        // misspelled line.
        switch (words.get(0)) {
            case "wifi":
                wifi(words);
                break;
            case "location": {
                LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                // Any second word but "on" turns both providers off.
                boolean on = "on".equals(words.get(1));
                shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
                shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
                break;
            }
            case "permission":
                permission("grant".equals(words.get(1)));
                break;
            case "device": {
                // Form "@device $name MAC TYPE a b": TYPE must name a constant or valueOf throws;
                // the returned md5 is stored under $name for later lines.
                String md5 = devices.addDevice(words.get(2), SylarexDevType.valueOf(words.get(3)), words.get(4), words.get(5));
                variables.put(words.get(1), md5);
                System.out.println("<< " + words.get(1) + " = " + md5);
                break;
            }
            case "ir":
                devices.pressIr(words.get(1));
                break;
            case "provisioning":
                devices.setProvisioningAnswer("on".equals(words.get(1)));
                break;
            case "online":
                devices.setOnline(words.get(1), "on".equals(words.get(2)));
                break;
            // Only modules implementing UniDestroyableModule are destroyed, in registration order.
            case "destroy":
                for (WXModule module : modules.values()) {
                    if (module instanceof UniDestroyableModule) {
                        ((UniDestroyableModule) module).destroy();
                    }
                }
                break;
            // "@wait ms" pumps the looper for ms milliseconds.
            case "wait":
                pump(Long.parseLong(words.get(1)));
                break;
            default:
                throw new IllegalArgumentException("unknown world line @" + words.get(0));
        }
    }

    /**
     * "@wifi SSID BSSID [MHz]" connects the phone; "@wifi none" leaves it on a Wi-Fi whose name it
     * cannot read; "@wifi off" puts it on mobile data.
     */
    private void wifi(List<String> words) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A fresh info on every line, so "none" and "off" leave SSID and BSSID at the shadow's
        // defaults rather than the previous network's.
        WifiInfo info = ShadowWifiInfo.newInstance();
        boolean off = "off".equals(words.get(1));
        if (!off && !"none".equals(words.get(1))) {
            shadowOf(info).setSSID(words.get(1));
            shadowOf(info).setBSSID(words.get(2));
            // 2437 when no third word is given.
            shadowOf(info).setFrequency(words.size() > 3 ? Integer.parseInt(words.get(3)) : 2437);
        }
        wifiManager.setWifiEnabled(!off);
        shadowOf(wifiManager).setConnectionInfo(info);
        // The active network is reported connected in every case; only its type changes, mobile
        // for "off" and Wi-Fi otherwise.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                off ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The user's answer to the location permission: forwarded as the host does when a request is
     * pending, else the permission is set ahead.
     */
    private void permission(boolean grant) {
        // Only fine location is set, whatever the module asked for; the result array below still
        // covers every requested permission.
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(permission);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(permission);
        }
        // The permission is set before any result is forwarded, so a module that checks it while
        // handling the result sees the new state.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only a request not yet answered is forwarded; with no request, the line just sets the
        // permission ahead of a later check.
        if (request != null && request != answeredRequest) {
            answeredRequest = request;
            // the framework ends the Activity's pending request before it hands the answer on
            ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
            // Every requested permission gets the same answer: two requested permissions with
            // grant give {GRANTED, GRANTED}.
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            // Every module receives the result with the request's own code, in registration order.
            for (WXModule module : modules.values()) {
                module.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Runs the main looper for ms milliseconds, as the app's main thread would.
     */
    public void pump(long ms) {
        // A condition that never holds makes waitFor run the looper for the whole ms.
        waitFor(() -> false, ms);
    }

    /**
     * Runs the main looper until condition holds or ms milliseconds have passed.
     */
    public boolean waitFor(BooleanSupplier condition, long ms) {
        // Wall-clock deadline. Each round idles the main looper, checks the condition and then
        // sleeps 10 ms, so every check follows freshly run main-thread work; with ms 0 the looper
        // still idles once and the condition is checked once.
        long deadline = System.currentTimeMillis() + ms;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= deadline) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait ends as not met.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    private String substitute(String line) {
        Matcher matcher = Pattern.compile("\\$\\w+").matcher(line);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String value = variables.get(matcher.group());
            // quoteReplacement is needed because the kept text starts with "$", which
            // appendReplacement would otherwise read as a group reference.
            matcher.appendReplacement(out, Matcher.quoteReplacement(value == null || line.startsWith("@device") ? matcher.group() : value));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /**
     * A quoted span becomes one token without its quotes, spaces kept: wifi "Home Net" aa gives
     * [wifi, Home Net, aa]. Quotes can't be escaped inside a span, and "" gives an empty token.
     */
    private static List<String> tokens(String text) {
        List<String> tokens = new ArrayList<>();
        Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(text);
        while (matcher.find()) {
            tokens.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        }
        return tokens;
    }
}
