/*
 * Hosts the Cocos2d-x game activity. It loads the native library and publishes itself through the
 * static instance. In onCreate it hands itself to the Lua, UC, push and share helpers, which must
 * happen before any of them is used. Lua calls playVideo, which records a Lua callback id and lays
 * a VideoView over the window's decor view on the UI thread; when playback ends, onVideoFinish
 * removes the view and runs that callback on the GL thread. Lifecycle methods pass pause, resume,
 * start and stop on to the video, analytics and push libraries, and a result for request 0 re-runs
 * UC init.
 */
package com.synodor.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.synodor.thirdparty.JPushHelper;
import com.synodor.thirdparty.ShareSDKHelper;
import com.synodor.thirdparty.UCHelper;
import com.synodor.util.GlobalConfig;
import com.synodor.util.LuaHelper;
import com.synodor.util.LuaJavaBridge;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.IOException;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VesuvioMain extends Cocos2dxActivity implements
		VideoView.OnFinishListener {
	static {
		// The static initializer loads the native game code when the class loads, before any
		// instance or native call.
		System.loadLibrary("vesuvio");
	}

	public static Intent intent;
	ViewGroup group;
	VideoView videoView;
	/**
	 * Lua function id to call when the current video ends; 0 means onVideoFinish calls nothing.
	 */
	public int functionId;

	public static VesuvioMain instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so static entry points such as playVideo can reach this activity.
		instance = this;
		group = (ViewGroup) getWindow().getDecorView();
		LuaHelper.setCocos2dxActivityIntance(this);
		// 禁止手机休眠
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		UCHelper.setCocos2dxActivityIntance(this);
		TalkingDataGA.sPlatformType = 1;
		JPushHelper.setCocos2dxActivityIntance(this);
		if (GlobalConfig.bDebug) {
			JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
		}
		JPushInterface.init(this);            // 初始化 JPush
		
		ShareSDKHelper.setCocos2dxActivityIntance(this);
		
		ShareSDK.initSDK(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UCHelper.ucSdkDestoryFloatButton();
		ShareSDK.stopSDK(this);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		return new LuaGLSurfaceView(this);
	}
	
	public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
		return new LuaGLSurfaceView(this);
	}

	/**
	 * Any earlier video view is removed before the new one is added, so this path leaves one
	 * overlay attached. If the asset cannot be opened, the exception is only printed and the view
	 * is still added.
	 */
	private void _play(String name) {
		Log.i("", "video name=" + name);
		if (null != videoView) {
			group.removeView(videoView);
		}
		videoView = new VideoView(this);
		videoView.setOnFinishListener(this);
		AssetFileDescriptor afd;
		try {
			afd = getAssets().openFd(name);
			videoView.setVideo(afd);

		} catch (IOException e) {
			e.printStackTrace();
		}
		group.addView(videoView);
		videoView.setZOrderMediaOverlay(true);
	}

	/**
	 * Called from Lua with JSON such as {"name":"intro.mp4","callback":5}. functionId becomes 5 on
	 * the calling thread, and the view work is posted to the UI thread. A malformed string or a
	 * missing key is only printed, and 0 is always returned.
	 */
	public static int playVideo(String jsonStr) {
		System.out.println("playVideo: " + jsonStr);
		JSONTokener jsonTokener = new JSONTokener(jsonStr);
		try {
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			final String name = jsonObject.getString("name");
			instance.functionId = jsonObject.getInt("callback");
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance._play(name);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (null != videoView) {
			videoView.pause();
		}
		// Analytics pause and resume calls are made only while the Lua helper's bTalkingDataWork
		// flag is set.
		if (LuaHelper.bTalkingDataWork) {
			Log.d("TalkingDataCocos2dx", "onPause");
			TalkingDataGA.onPause(this);
		}
	}
	
	/**
	 * Scans running processes for one named like this package at foreground importance; a null
	 * process list counts as not in the foreground.
	 */
	public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
		JPushInterface.activityStarted(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		JPushInterface.activityStopped(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (null != videoView) {
			videoView.resume();
		}
		if (LuaHelper.bTalkingDataWork) {
			Log.d("TalkingDataCocos2dx", "onResume");
			TalkingDataGA.onResume(this);
		}
	}
	
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 is the network settings that UCHelper opens when init finds no network.
		if (0 == requestCode) {
			UCHelper.ucSdkInit(UCHelper.m_jsonStr);
		}
	}

	@Override
	public void onVideoFinish() {
		// The overlay is removed first, and the Lua callback runs on the GL thread only when
		// playVideo recorded a non-zero id.
		group.removeView(videoView);
	
		if (VesuvioMain.instance.functionId != 0) {
			VesuvioMain.instance.runOnGLThread(new Runnable() {
				public void run() {
					LuaJavaBridge.callLuaFunction(VesuvioMain.instance.functionId);
				}
			});
		}
	}
}
