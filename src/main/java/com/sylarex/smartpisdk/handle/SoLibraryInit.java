/*
 * Loads the native library and connects the Java observer classes to the native API. getInstance
 * returns a process-wide singleton, and init builds the Api with an event loop and thread
 * launchers, then registers a handler object for debug, guide, device, Smart Pi and single-device
 * callbacks. Each handler object is also stored in GlobalData, so other code can add listeners to
 * the same instance the native side calls. init must run after getInstance and before any code
 * reads the public handle fields, which stay null until then.
 */
package com.sylarex.smartpisdk.handle;

import android.content.Context;
import android.util.Log;

import com.sylarex.smartpisdk.AndroidEventLoop;
import com.sylarex.smartpisdk.AndroidThreadLauncher;
import com.sylarex.smartpisdk.data.GlobalData;
import com.gl.Api;
import com.gl.DebugHandle;
import com.gl.DeviceHandle;
import com.gl.DeviceSingle;
import com.gl.GuideHandle;
import com.gl.SmartPiHandle;

public class SoLibraryInit {

		    private Context context;

		    private static volatile SoLibraryInit instance = null;

		    public String serverIP = "203.0.113.10";
		    public  short serverUDPPort = 9608;
		    short serverTCPPort = 9618;

		    public Api mApi;

		   public DeviceHandle deviceHandle;

		   public GuideHandle guideHandle;

		   public SmartPiHandle smartPiHandle;

		   public DeviceSingle deviceSingle;


		    static
		    {
		        // The static block runs once when the class is first initialized, so the native
		        // library is loaded before any constructor or Api call. If the library cannot be
		        // found, System.loadLibrary throws UnsatisfiedLinkError and the class fails to
		        // load.
		        System.loadLibrary("Sylarex");
			}

			private SoLibraryInit(Context context){

				this.context = context;
			}

			public static SoLibraryInit getInstance(Context context) {
		        // Double-checked locking on the volatile field creates a single instance; only the
		        // first caller's application context is kept, and the context passed in later
		        // calls is ignored.
		        if (instance == null) {
		            synchronized (SoLibraryInit.class) {
		                if (instance == null) {
		                    instance = new SoLibraryInit(context.getApplicationContext());
		                }
		            }
		        }
				return instance;
			}

		     public void init( String account,String password) {
				AndroidEventLoop eventLoop = new AndroidEventLoop();
				AndroidThreadLauncher connAuthThread = new AndroidThreadLauncher();
				AndroidThreadLauncher deviceSyncThread = new AndroidThreadLauncher();
				AndroidThreadLauncher handlerThread = new AndroidThreadLauncher();

				String  packname =  context.getPackageName();
				    // These replace the field initial values, which only hold until init runs. The
				    // ports are shorts, so values above 32767 cannot be stored. The setting
				    // smartpi.serverIP points the SDK at another server.
				    serverIP = System.getProperty("smartpi.serverIP", "203.0.113.10");
				    serverUDPPort = 8608;
				    serverTCPPort = 8618;
				Log.e("SoLibraryInit", "init: serverIP = "+ serverIP );

				/**
				 * 	                          当前工作路径，用来保存本地文件
				 */
				mApi = Api.createApi( context.getFilesDir().getAbsolutePath(), eventLoop, connAuthThread, deviceSyncThread,handlerThread,serverIP,serverUDPPort,(short) 9200,account,password,packname);

		         DebugHandle debugHandle =  mApi.observerDebugHandle();
				 debugHandle.init(new DebugHandleImp());


				 guideHandle = mApi.observerGuideHandle();
				 GuideHandleImp guideHandleImp = new GuideHandleImp(context);
				 // Each handler is published in GlobalData before its init call, so the object
				 // registered with the native side and the one in GlobalData are the same. A
				 // second call to init creates a new Api and replaces both.
				 GlobalData.guideHandleImp = guideHandleImp;
				 guideHandle.init(guideHandleImp);


				 deviceHandle = mApi.observerDeviceHandle();
				 DeviceHandleImp deviceHandleImp = new DeviceHandleImp(context);
				GlobalData.deviceHandleImp = deviceHandleImp;
				 deviceHandle.init(deviceHandleImp);

				 smartPiHandle = mApi.observerSmartPiHandle();
				 SmartPiHandleImp smartPiHandleImp = new SmartPiHandleImp(context);
				 GlobalData.smartPiHandleImp = smartPiHandleImp;
				 smartPiHandle.init(smartPiHandleImp);


				 deviceSingle = mApi.deviceSingleObserver();
				DeviceSingleImp deviceSingleImp = new DeviceSingleImp(context);
				GlobalData.deviceSingleImp = deviceSingleImp;
				deviceSingle.init(deviceSingleImp);

				// 配置调试
				mApi.setRunLogOutput(true);
				mApi.setDebugLogOutput(true);



		     }
}
