/*
 * Requests the IR data for one air-conditioner state from the cloud IR service on a background
 * thread. It returns the raw body, or "Fail" on an I/O error, to the callback on the main thread.
 * The state travels in a single "par" parameter of six dash-separated fields.
 */
package com.sylarex.smartpisdk.ircloud;

import android.content.Context;
import android.os.AsyncTask;

import com.sylarex.smartpisdk.data.API;
import com.sylarex.smartpisdk.data.GlobalData;
import com.sylarex.smartpisdk.utils.OkHttpUtil;
import com.gl.AcStateInfo;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class KeyEventTask extends AsyncTask<String, Integer, String> {

    private String kfid;
    private int subCode;
    private KeyEventCallback callback;
    private AcStateInfo state;

    public KeyEventTask(Context context, String kfid, int subcode, AcStateInfo acState, KeyEventCallback acEndCallback) {
        this.kfid = kfid;
        this.subCode = subcode;
        this.state = acState;
        this.callback = acEndCallback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String result = "Fail";
        try {
            // The zero padding to six characters happens here, in the background, instead of in
            // the constructor.
            while (kfid.length() < 6) {
                kfid = "0" + kfid;
            }
            String mac = GlobalData.CLOUD_IR_2019_CTRL_MAC;
            String path = GlobalData.CLOUD_IR_2019_BASE_URL + API.GET_AC_IR_DATA_URL;
            // Power is sent inverted, with on as 0 and off as 1, and temperature is sent as an
            // offset from 16. So power on, mode 1, temp 26, speed 2, dir 0 and subcode 3 give
            // par=0-1-10-2-0-3.
            String param = "mac=" + mac + "&par=" + (state.mPower ? "0": "1") + "-" + state.mMode
                    + "-" + (state.mTemp - 16) + "-" + state.mSpeed + "-" + state.mDir + "-" + subCode;
            path += ("?" + param + "&" + "kfid=" + kfid);

            Request request = new Request.Builder()
                    .url(path)
                    .build();
            Response response = OkHttpUtil.getOkHttpClient().newCall(request).execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        // The callback runs on the main thread, before the superclass method.
        callback.onCallback(s);
        super.onPostExecute(s);
    }

    public interface KeyEventCallback {
        void onCallback(String result);
    }

}
