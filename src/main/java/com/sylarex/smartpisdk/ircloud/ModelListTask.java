/*
 * Fetches the model list for one brand of a device type from the cloud IR service on a background
 * thread. The raw body, or "Fail" after an I/O error, goes to the callback on the main thread.
 */
package com.sylarex.smartpisdk.ircloud;

import android.content.Context;
import android.os.AsyncTask;

import com.sylarex.smartpisdk.data.API;
import com.sylarex.smartpisdk.data.GlobalData;
import com.sylarex.smartpisdk.utils.OkHttpUtil;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class ModelListTask extends AsyncTask<String, Integer, String> {
    private int deviceId;
    private String brandId;
    private ModelListCallback callback;

    public ModelListTask(Context context, int deviceId, String brandId, ModelListCallback modelListCallback) {
        this.deviceId = deviceId;
        this.callback = modelListCallback;
        this.brandId = brandId;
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
            String path = GlobalData.CLOUD_IR_2019_BASE_URL + API.GET_MODEL_LIST_URL;
            // brandId is put into the query without URL encoding, so it has to be URL-safe
            // already; deviceId is an int and needs no encoding.
            String param = "mac=" + mac + "&device_id=" + deviceId + "&brand_id=" + brandId;
            path += ("?" + param);

            Request request = new Request.Builder()
                    .url(path)
                    .build();
            Response response = OkHttpUtil.getOkHttpClient().newCall(request).execute();
            // Any HTTP status returns its body here.
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;

    }

    @Override
    protected void onPostExecute(String response) {
        // The callback runs on the main thread, before the superclass method.
        callback.onCallback(response);
        super.onPostExecute(response);
    }

    public interface ModelListCallback {
        void onCallback(String result);
    }


}
