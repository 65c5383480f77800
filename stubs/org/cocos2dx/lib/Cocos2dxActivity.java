/*
 * Stand-in for the cocos2d-x engine's activity: it shows the GL view that onCreateView() makes,
 * and runs GL-thread work on the main thread. Every call is logged under "Cocos2dxStub".
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public abstract class Cocos2dxActivity extends Activity {
	static final String TAG = "Cocos2dxStub";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxGLSurfaceView view = onCreateView();
		Log.i(TAG, "onCreate: content " + view.getClass().getName());
		// Here the GL view itself is the content; the engine's activity wraps it in a FrameLayout.
		setContentView(view);
		view.requestFocus();
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	/**
	 * Queued on the main thread, which stands in for the engine's GL thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		Log.i(TAG, "runOnGLThread");
		new Handler(getMainLooper()).post(runnable);
	}
}
