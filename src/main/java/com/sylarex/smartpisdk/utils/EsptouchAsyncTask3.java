/*
 * Runs an Esptouch Wi-Fi provisioning in the background, then asks the device layer to discover
 * the provisioned device and reports the outcome through ConfigDevResult. doInBackground builds
 * the task from string parameters and blocks in executeForResults; onPostExecute inspects the
 * results on the main thread. Success sends a discover to the packed IPv4 address and reports OK,
 * failure reports FAILED, and a cancelled run reports nothing.
 */
package com.sylarex.smartpisdk.utils;

import wifi.config.esptouch.task.EsptouchTask;
import wifi.config.esptouch.task.IEsptouchResult;
import wifi.config.esptouch.task.IEsptouchTask;

import android.app.Activity;
import android.os.AsyncTask;

import com.sylarex.smartpisdk.data.GlobalData;
import com.sylarex.smartpisdk.impl.ConfigDevResult;
import com.gl.StateType;

import java.lang.ref.WeakReference;
import java.util.List;

public class EsptouchAsyncTask3 extends AsyncTask<String, Void, List<IEsptouchResult>> {
    private static final String TAG = "EsptouchAsyncTask3";

    /**
     * Guards building and storing mEsptouchTask in doInBackground.
     */
    private final Object mLock = new Object();
    private int intIp = 0;
    private WeakReference<Activity> mActivity;
    private Activity context;
    private IEsptouchTask mEsptouchTask;
    private ConfigDevResult mConfigDevResult;

    public EsptouchAsyncTask3(Activity activity, ConfigDevResult mConfigDevResult) {
        context = activity;
        this.mConfigDevResult = mConfigDevResult;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (null != mEsptouchTask) {
            // Stops the blocking executeForResults call; per AsyncTask, onPostExecute is not
            // invoked after a cancel.
            mEsptouchTask.cancel();
        }
    }

    @Override
    protected List<IEsptouchResult> doInBackground(String... params) {
        String apSsid;
        String apBssid;
        String apPassword;
        String taskResultCountStr;
        int taskResultCount;
        IEsptouchTask esptouchTask;
        // params needs at least five elements: SSID, BSSID and password at 0 to 2 and the result
        // count as an integer string at 4, otherwise an exception is thrown.
        synchronized (mLock) {
            apSsid = params[0];
            apBssid = params[1];
            apPassword = params[2];
            taskResultCountStr = params[4];
            taskResultCount = Integer.parseInt(taskResultCountStr);
            esptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, context);
            this.mEsptouchTask = esptouchTask;
        }
        return esptouchTask.executeForResults(taskResultCount);
    }

    @Override
    protected void onPostExecute(List<IEsptouchResult> result) {
        // The cancel and success flags are read from the first result only.
        IEsptouchResult firstResult = result.get(0);
        // ignore the results if the task was cancelled
        if (!firstResult.isCancelled()) {
            if (firstResult.isSuc()) {
                int count = 0;
                // look at no more than this many results
                final int maxDisplayCount = 5;
                for (IEsptouchResult res : result) {
                    count++;
                    byte[] ip = res.getInetAddress().getAddress();
                    intIp = ip[0] & 0xFF
                            | ((ip[1] & 0xFF) << 8)
                            | ((ip[2] & 0xFF) << 16)
                            | ((ip[3] & 0xFF) << 24);
                    // intIp keeps only the last address seen, so at most the fifth result's
                    // address is used.
                    if (count >= maxDisplayCount) {
                        break;
                    }
                }

                // Nothing is sent or reported once the activity is finishing.
                if (context.isFinishing()) {
                    return;
                }
                GlobalData.soLib.guideHandle.glSentDiscoverToIp(intIp);
                if (null != mConfigDevResult) {
                    mConfigDevResult.configResult(StateType.OK);
                }
            } else {
                if (null != mConfigDevResult) {
                    mConfigDevResult.configResult(StateType.FAILED);
                }
            }
        }
    }
}
