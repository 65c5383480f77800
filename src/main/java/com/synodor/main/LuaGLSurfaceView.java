/*
 * Gives the game a GL surface view whose back key opens a dialog asking the player to confirm
 * leaving. Confirming shuts down the UC SDK and then kills the process. Cancelling only closes the
 * dialog.
 */
package com.synodor.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.synodor.thirdparty.UCHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {
	private Cocos2dxActivity activity = null;

	public LuaGLSurfaceView(Context context) {
		super(context);

		// The cast assumes the view is always built by a Cocos2dxActivity, which is kept as the
		// owner of the exit dialog.
		activity = (Cocos2dxActivity) context;
	}

	@Override
	public boolean onKeyDown(final int p_KeyCode, final KeyEvent p_KeyEvent) {
		switch (p_KeyCode) {

		case KeyEvent.KEYCODE_BACK:
			dialog();
			break;

		}
		return super.onKeyDown(p_KeyCode, p_KeyEvent);
	}

	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
				// The SDK exit has to come before killProcess, because nothing in this process
				// runs after that call.
				UCHelper.ucSdkExit();
				
				android.os.Process.killProcess(android.os.Process.myPid());
				
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
