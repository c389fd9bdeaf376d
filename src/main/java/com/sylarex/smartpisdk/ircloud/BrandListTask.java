/*
 * Fetches the brand list for a device type from the cloud IR service on a background thread, then
 * passes the raw response body to the callback on the main thread. The query carries the fixed
 * controller MAC and the device id, plus lang=en when withLang is set.
 */
package com.sylarex.smartpisdk.ircloud;

import android.os.AsyncTask;

import com.sylarex.smartpisdk.data.API;
import com.sylarex.smartpisdk.data.GlobalData;
import com.sylarex.smartpisdk.utils.OkHttpUtil;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class BrandListTask extends AsyncTask<String, Integer, String> {

    private int deviceId;
    private boolean withLang;
    private BrandListCallback callback;

    public BrandListTask(int deviceId, boolean withLang, BrandListCallback callback) {
        this.deviceId = deviceId;
        this.withLang = withLang;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        // Kept as "Fail" only when the call throws an IOException. OkHttp doesn't throw on HTTP
        // error statuses, so an error response still yields its body.
        String result = "Fail";
        try {
            String mac = GlobalData.CLOUD_IR_2019_CTRL_MAC;
            String path = GlobalData.CLOUD_IR_2019_BASE_URL + API.GET_BRAND_LIST_URL;
            StringBuilder builderUrl = new StringBuilder();
            builderUrl.append(path);
            builderUrl.append("?");
            builderUrl.append("mac=");
            builderUrl.append(mac);
            builderUrl.append("&");
            builderUrl.append("device_id=");
            builderUrl.append(deviceId);
            // Without withLang, no lang parameter is sent at all.
            if (withLang) {
                builderUrl.append("&");
                builderUrl.append("lang=en");
            }
            path = builderUrl.toString();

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
    protected void onPostExecute(String response) {
        // Runs on the main thread after doInBackground; the callback must not be null.
        callback.onCallback(response);
        super.onPostExecute(response);
    }

    public interface BrandListCallback {
        void onCallback(String result);
    }

}
