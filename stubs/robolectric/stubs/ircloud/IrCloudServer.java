package stubs.ircloud;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IR code cloud (cannot be had): an HTTP server on 127.0.0.1 that serves
 * getbrandlist.php, getmodellist.php, getkeylistandevent.php and keyevent.php under /iot/ from the
 * data file ircloud.json (brands per device type, models per "device_id:brand_id", key codes per
 * six-digit kfid, and a base code per air-conditioner kfid). An unknown brand or model gets an
 * empty answer.
 */
public class IrCloudServer {

    private static final String TAG = "IrCloud";

    private static IrCloudServer instance;

    private final JsonObject data;
    private final HttpServer server;

    /**
     * Starts the server once per process on a free port; baseUrl() tells where.
     */
    public static synchronized IrCloudServer start() throws IOException {
        if (instance == null) {
            instance = new IrCloudServer();
        }
        return instance;
    }

    private IrCloudServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(IrCloudServer.class.getResourceAsStream("/ircloud.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/iot/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/iot/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "getbrandlist.php":
                body = brands(query.get("device_id"), "en".equals(query.get("lang"))).toString();
                break;
            case "getmodellist.php":
                body = models(query.get("device_id") + ":" + query.get("brand_id")).toString();
                break;
            case "getkeylistandevent.php":
                body = keyList(query.get("kfid")).toString();
                break;
            case "keyevent.php":
                body = keyEvent(query.get("par"), query.get("kfid")).toString();
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        Log.i(TAG, path + "?" + exchange.getRequestURI().getRawQuery() + " -> " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonArray brands(String deviceId, boolean english) {
        JsonArray answer = new JsonArray();
        JsonObject brands = data.getAsJsonObject("brands");
        if (deviceId != null && brands.has(deviceId)) {
            for (JsonElement element : brands.getAsJsonArray(deviceId)) {
                JsonObject brand = element.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.add("id", brand.get("id"));
                entry.add("bn", brand.get(english ? "en" : "bn"));
                answer.add(entry);
            }
        }
        return answer;
    }

    private JsonArray models(String key) {
        JsonArray answer = new JsonArray();
        JsonObject models = data.getAsJsonObject("models");
        if (models.has(key)) {
            for (JsonElement id : models.getAsJsonArray(key)) {
                JsonObject entry = new JsonObject();
                entry.add("id", id);
                answer.add(entry);
            }
        }
        return answer;
    }

    private JsonObject keyList(String kfid) {
        JsonObject answer = new JsonObject();
        JsonObject keys = data.getAsJsonObject("keys");
        if (kfid != null && keys.has(kfid)) {
            answer.add("keylist", keys.get(kfid));
        }
        return answer;
    }

    /**
     * The model's base code, then power, mode, temperature offset, speed, direction and key as one
     * byte each, then their sum as a check byte.
     */
    private JsonObject keyEvent(String par, String kfid) {
        JsonObject answer = new JsonObject();
        JsonObject ac = data.getAsJsonObject("ac");
        if (par == null || kfid == null || !ac.has(kfid)) {
            return answer;
        }
        String[] values = par.split("-");
        if (values.length != 6) {
            return answer;
        }
        StringBuilder code = new StringBuilder(ac.get(kfid).getAsString());
        int sum = 0;
        for (String value : values) {
            int number = Integer.parseInt(value);
            sum += number;
            code.append(String.format("%02X", number & 0xFF));
        }
        code.append(String.format("%02X", sum & 0xFF));
        answer.addProperty("irdata", code.toString());
        return answer;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    query.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
