/*
 * Stand-in for ShareSDK's framework: init and stop are only logged under "ShareSDKStub".
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {
	private static final String TAG = "ShareSDKStub";

	public static void initSDK(Context context) {
		Log.i(TAG, "initSDK");
	}

	public static void stopSDK(Context context) {
		Log.i(TAG, "stopSDK");
	}
}
