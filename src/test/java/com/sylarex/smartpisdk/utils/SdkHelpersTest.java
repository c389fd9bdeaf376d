/*
 * Checks the SDK helpers on their own: simplified-to-traditional text, language from the default
 * locale, key names and key-list parsing for the database remotes, the device clock on the main
 * looper, the OkHttp request builders, and StructPacker writing into memory. Robolectric supplies
 * the Activity, looper and LocaleList these helpers need. Requests are only built, and their
 * bodies are read back into a buffer.
 */
package com.sylarex.smartpisdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.widget.TextView;

import com.gl.DatabaseDevType;
import com.gl.LanguageType;
import com.sylarex.smartpisdk.bean.DBRCKeyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okio.Buffer;
import struct.StructPacker;

/**
 * The SDK's small helpers and the key-list parsing the remotes rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkHelpersTest {

    @Test
    public void textLanguageAndKeyNames() {
        assertEquals("設備開關 客廳空調 TV-1", CommonUtil.translateSimplied2Tradional("设备开关 客厅空调 TV-1"));

        // Only zh-CN maps to simplified Chinese. zh-TW and zh-HK map to traditional Chinese, and
        // both en-US and a bare zh fall back to English.
        String[][] locales = {{"zh-CN", "SIMPLIFIED_CHINESE"}, {"zh-TW", "TRADITIONAL_CHINESE"},
                {"zh-HK", "TRADITIONAL_CHINESE"}, {"en-US", "ENGLISH"}, {"zh", "ENGLISH"}};
        for (String[] locale : locales) {
            LocaleList.setDefault(new LocaleList(Locale.forLanguageTag(locale[0])));
            assertEquals(locale[0], LanguageType.valueOf(locale[1]), CommonUtil.getSystemLanguageType());
        }

        // Key names depend on the device type: the same number names different keys on TV, STB and
        // IPTV, and AC id 0 has its own name.
        assertEquals("静音", RemoteCtrlUtil.getDbCtrlKeyName(DatabaseDevType.TV, 37));
        assertEquals("#", RemoteCtrlUtil.getDbCtrlKeyName(DatabaseDevType.TV, 14));
        assertEquals("电源", RemoteCtrlUtil.getDbCtrlKeyName(DatabaseDevType.STB, 12));
        assertEquals("返回", RemoteCtrlUtil.getDbCtrlKeyName(DatabaseDevType.STB, 22));
        assertEquals("首页", RemoteCtrlUtil.getDbCtrlKeyName(DatabaseDevType.IPTV, 7));
        assertEquals("正常", RemoteCtrlUtil.getDbCtrlKeyName(DatabaseDevType.AC, 0));
    }

    @Test
    public void keyListsAreReadForTheirOwnDeviceType() {
        // One reply is parsed for each type. Only the names a type knows are kept, each with that
        // type's own id: OK is 32 on TV but 5 on IPTV, while 确认 and 收藏6 exist only for STB.
        String reply = "{\"keylist\":{\"电源\":\"01\",\"确认\":\"02\",\"OK\":\"03\",\"首页\":\"04\",\"收藏6\":\"05\"}}";
        assertEquals("0 电源,32 OK,39 首页", names(DBRCHandleTool.getTVKeyListWithKeyInfoList(reply)));
        assertEquals("12 电源,21 确认,63 收藏6", names(DBRCHandleTool.getSTBKeyListWithKeyInfoList(reply)));
        assertEquals("0 电源,5 OK,7 首页", names(DBRCHandleTool.getIPTVKeyListWithKeyInfoList(reply)));
        // An empty object and a non-JSON reply both give an empty list.
        assertEquals("", names(DBRCHandleTool.getTVKeyListWithKeyInfoList("{}")));
        assertEquals("", names(DBRCHandleTool.getTVKeyListWithKeyInfoList("Fail")));
    }

    /**
     * Joins the keys as "id name" pairs, with a comma only between pairs, so an empty list gives
     * an empty string.
     */
    private static String names(List<DBRCKeyInfo> keys) {
        StringBuilder builder = new StringBuilder();
        for (DBRCKeyInfo key : keys) {
            builder.append(builder.length() == 0 ? "" : ",").append(key.getKeyId()).append(' ').append(key.getKeyName());
        }
        return builder.toString();
    }

    @Test
    public void deviceClockShowsTheOffsetEverySecondUntilStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(activity);
        DevTimeZoneCalculateRunnable clock = new DevTimeZoneCalculateRunnable(new Handler(Looper.getMainLooper()), view);
        // The offsets are minutes east of GMT: 480 is GMT+8 and -300 is GMT-5.
        for (short minutes : new short[]{480, -300}) {
            clock.start(minutes);
            // Idling the main looper runs the task that start posted, which writes the
            // device-local time into the view.
            shadowOf(Looper.getMainLooper()).idle();
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            format.setTimeZone(TimeZone.getTimeZone(minutes > 0 ? "GMT+8:00" : "GMT-5:00"));
            String now = format.format(new Date());
            assertTrue(view.getText() + " at " + now, view.getText().toString().startsWith(now));
            // After a run, another task is still scheduled, so the clock keeps updating until stop
            // removes it.
            assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
            clock.stop();
        }
        // Once both runs are stopped, nothing is left on the looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void httpHelpersBuildTheRequestsTheirNamesSay() throws Exception {
        Request get = OkHttpUtil.requestByGet("http://127.0.0.1/a?b=1");
        assertEquals("GET", get.method());
        // The GET request asks the server to close the connection.
        assertEquals("close", get.header("Connection"));

        Request form = OkHttpUtil.getTextRequest("http://127.0.0.1/form", "a=1&b=2");
        assertEquals("POST", form.method());
        assertEquals("application/x-www-form-urlencoded; charset=utf-8", form.body().contentType().toString());
        assertEquals("a=1&b=2", body(form));

        Request json = new OkHttpUtil().getPostJsonRequest("http://127.0.0.1/json", "{\"a\":1}");
        assertEquals("application/json; charset=utf-8", json.body().contentType().toString());

        Request signed = OkHttpUtil.getPostJsonRequest3("{}");
        String time = signed.url().queryParameter("time");
        // The sign header is the upper-case MD5 of the secret, the fixed text and the request's
        // own time query parameter, so both sides must use the same time value.
        assertEquals(OkHttpUtil.stringMD5("YOUR_APP_SECRET" + "21344" + time).toUpperCase(), signed.header("sign"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", OkHttpUtil.stringMD5("abc"));

        assertEquals(0, OkHttpUtil.getPostNullParameter("http://127.0.0.1/null").body().contentLength());

        Request file = OkHttpUtil.getFileRequest("http://127.0.0.1/up", "log", "a.txt", "hello");
        assertEquals(MultipartBody.FORM.type(), ((MultipartBody) file.body()).type().type());
        assertTrue(body(file).contains("filename=\"a.txt\""));

        HashMap<String, String> fields = new HashMap<>();
        fields.put("kept", "1");
        fields.put("empty", "");
        fields.put("nulltext", "null");
        fields.put("missing", null);
        // Entries that are empty, the text "null" or null are dropped, which leaves only "kept".
        FormBody map = (FormBody) OkHttpUtil.getKeyMapRequest2("http://127.0.0.1/map", fields).body();
        assertEquals(1, map.size());
        assertEquals("kept", map.name(0));
        // The image request drops the same entries, and with no file given it has one part.
        MultipartBody image = (MultipartBody) OkHttpUtil.getImgRequest("http://127.0.0.1/img", fields, null).body();
        assertEquals(1, image.size());
    }

    /**
     * Writes the request body into an okio Buffer and reads it back as UTF-8.
     */
    private static String body(Request request) throws Exception {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void structPackerWritesIntoMemoryOnly() throws Exception {
        ByteArrayOutputStream memory = new ByteArrayOutputStream();
        StructPacker packer = new StructPacker(memory, ByteOrder.LITTLE_ENDIAN);
        packer.write(new byte[]{1, 2, 3});
        // write(int) stores the low byte, giving 0xFF as the fourth byte.
        packer.write(0xFF);
        assertArrayEquals(new byte[]{1, 2, 3, (byte) 0xFF}, memory.toByteArray());
        try (FileOutputStream file = new FileOutputStream(java.io.File.createTempFile("struct", ".bin"))) {
            new StructPacker(file, ByteOrder.BIG_ENDIAN);
            // The constructor is expected to cast its stream to an in-memory one, so a file stream
            // throws ClassCastException first. This AssertionError is not caught and fails the
            // test if no exception is thrown.
            throw new AssertionError("only in-memory streams");
        } catch (ClassCastException expected) {
            // as the constructor says
        }
    }
}
