package stubs.sylarex;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the native library libSylarex and the SmartPi device (neither can be
 * had). The frame both ends use: a 7-byte header ("GL", version 1, then the payload length as a
 * big-endian int in bytes 3..6, as TcpRunnable reads it) and a JSON payload.
 */
public final class Frames {

    public static final Gson GSON = new Gson();

    private Frames() {
    }

    public static byte[] encode(JsonObject payload) {
        byte[] body = GSON.toJson(payload).getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(7 + body.length).put((byte) 'G').put((byte) 'L').put((byte) 1)
                .putInt(body.length).put(body).array();
    }

    /**
     * Decodes a whole frame, header included; null when it is not one.
     */
    public static JsonObject decode(byte[] frame) {
        if (frame.length < 7 || frame[0] != 'G' || frame[1] != 'L') {
            return null;
        }
        int length = ByteBuffer.wrap(frame, 3, 4).getInt();
        if (length < 0 || 7 + length > frame.length) {
            return null;
        }
        return JsonParser.parseString(new String(frame, 7, length, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
