/*
 * Stand-in for the TalkingData game analytics SDK: each call is only logged under
 * "TalkingDataStub".
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.util.Log;

public class TalkingDataGA {
	private static final String TAG = "TalkingDataStub";

	public static int sPlatformType;

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}
}
