/*
 * Looks up the IR code of a single key for a remote. It maps devType and keyId to a key name
 * through RemoteCtrlUtil, fetches the key list for the padded kfid from the cloud IR service, and
 * returns that key's entry from "keylist". The callback gets either that string or "Fail", on the
 * main thread.
 */
package com.sylarex.smartpisdk.ircloud;

import android.content.Context;
import android.os.AsyncTask;

import com.sylarex.smartpisdk.data.API;
import com.sylarex.smartpisdk.data.GlobalData;
import com.sylarex.smartpisdk.utils.OkHttpUtil;
import com.sylarex.smartpisdk.utils.RemoteCtrlUtil;
import com.gl.DatabaseDevType;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyCodeTask extends AsyncTask<String, Integer, String> {

    private String kfid;
    private int keyId;
    private DatabaseDevType devType;
    private KeyCodeCallback callback;

    public KeyCodeTask(Context context, DatabaseDevType devType,
                       int keyId, String kfid, KeyCodeCallback callback) {
        this.devType = devType;
        // Pads kfid with leading zeros to at least six characters, as KeyEventTask does, e.g.
        // "12345" becomes "012345" and "123" becomes "000123"; longer ids pass unchanged.
        this.kfid = kfid;
        while (this.kfid.length() < 6) {
            this.kfid = "0" + this.kfid;
        }
        this.keyId = keyId;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {

        String result = "Fail";
        try {
            // The key name is worked out before the request, and it is then used as the field name
            // inside "keylist".
            String dbCtrlKeyName = RemoteCtrlUtil.getDbCtrlKeyName(devType, keyId);

            String mac = GlobalData.CLOUD_IR_2019_CTRL_MAC;
            String path = GlobalData.CLOUD_IR_2019_BASE_URL + API.GET_KEY_LIST_AND_IR_DATA_URL;
            String param = "mac=" + mac;
            path += ("?" + param + "&" + "kfid=" + kfid);

            Request request = new Request.Builder()
                    .url(path)
                    .build();
            Response response = OkHttpUtil.getOkHttpClient().newCall(request).execute();
            // requireNonNull throws a NullPointerException for a missing body, and the catch below
            // does not handle that exception.
            result = Objects.requireNonNull(response.body()).string();

            JSONObject resultObj = new JSONObject(result);
            // org.json isNull is true both for an absent key and for a JSON null. A response
            // without a usable keylist, or without the wanted key, gives "Fail", the same as an
            // I/O or parse error.
            if (!resultObj.isNull("keylist")) {
                JSONObject keyList = resultObj.getJSONObject("keylist");
                if (keyList.has(dbCtrlKeyName)) {
                    result = keyList.getString(dbCtrlKeyName);
                } else {
                    result = "Fail";
                }
            } else {
                result = "Fail";
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            result = "Fail";
        }

        return result;

    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // Unlike BrandListTask, the callback runs after the superclass method.
        callback.onCallback(response);
    }

    public interface KeyCodeCallback {
        void onCallback(String result);
    }
}
