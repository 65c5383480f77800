/*
 * Stand-in for the cocos2d-x engine's GL view: no renderer runs. Like the engine's view, it takes
 * the focus and consumes the back and menu keys, which go to the engine (logged under
 * "Cocos2dxStub").
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
			Log.i(Cocos2dxActivity.TAG, "key to the engine: " + keyCode);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
