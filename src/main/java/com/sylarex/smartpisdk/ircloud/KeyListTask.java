/*
 * Fetches the full key list and IR data for a remote, identified by its kfid padded with zeros,
 * from the cloud IR service on a background thread. The raw body, or "Fail" after an I/O error,
 * goes to the callback on the main thread.
 */
package com.sylarex.smartpisdk.ircloud;

import android.content.Context;
import android.os.AsyncTask;

import com.sylarex.smartpisdk.data.API;
import com.sylarex.smartpisdk.data.GlobalData;
import com.sylarex.smartpisdk.utils.OkHttpUtil;
import com.gl.DatabaseDevType;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class KeyListTask extends AsyncTask<String, Integer, String> {

    private String kfid;
    private int deviceId;
    private KeyListCallback callback;

    public KeyListTask(Context context, DatabaseDevType devType, String kfid, KeyListCallback callback) {
        // Pads kfid with leading zeros to at least six characters, as KeyEventTask does, e.g.
        // "12345" becomes "012345" and "123" becomes "000123".
        this.kfid = kfid;
        while (this.kfid.length() < 6) {
            this.kfid = "0" + this.kfid;
        }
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
            String mac = GlobalData.CLOUD_IR_2019_CTRL_MAC;
            String path = GlobalData.CLOUD_IR_2019_BASE_URL + API.GET_KEY_LIST_AND_IR_DATA_URL;
            String param = "mac=" + mac;
            // This is the same endpoint and query that KeyCodeTask uses, but here the whole body
            // is returned without picking out any key.
            path += ("?"+ param + "&" + "kfid=" + kfid);

            Request request = new Request.Builder()
                    .url(path)
                    .build();
            Response response = OkHttpUtil.getOkHttpClient().newCall(request).execute();
            // Any HTTP status returns its body; only an IOException leaves "Fail".
            result = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // The callback runs on the main thread, after the superclass method.
        callback.onCallback(response);
    }

    public interface KeyListCallback {
        void onCallback(String result);
    }
}
