/*
 * Stand-in for the JPush push-notification SDK: each call is only logged under "JPushStub".
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class JPushInterface {
	private static final String TAG = "JPushStub";

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void activityStarted(Activity activity) {
		Log.i(TAG, "activityStarted");
	}

	public static void activityStopped(Activity activity) {
		Log.i(TAG, "activityStopped");
	}
}
