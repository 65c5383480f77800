/*
 * Keeps the activity handed to setCocos2dxActivityIntance in one static field; each call replaces
 * the one before.
 */
package com.synodor.thirdparty;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Keeps the activity for JPush calls from Lua.
 */
public class JPushHelper {

	private static Cocos2dxActivity cocos2dxActivityIntance = null;

	public static void setCocos2dxActivityIntance(
			Cocos2dxActivity cocos2dxActivityIntanceIn) {
		cocos2dxActivityIntance = cocos2dxActivityIntanceIn;
	}
}
