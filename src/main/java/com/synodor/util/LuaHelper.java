/*
 * Two pieces of static state shared across the app: an activity reference that each set call
 * replaces, and a flag that talkingDataStarted turns on and no code shown here turns off.
 */
package com.synodor.util;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * State that Lua sets through static calls and the activity reads.
 */
public class LuaHelper {

	private static Cocos2dxActivity cocos2dxActivityIntance = null;

	/**
	 * Set once Lua has started TalkingData; until then the activity does not report pause and
	 * resume to it.
	 */
	public static boolean bTalkingDataWork = false;

	public static void setCocos2dxActivityIntance(
			Cocos2dxActivity cocos2dxActivityIntanceIn) {
		cocos2dxActivityIntance = cocos2dxActivityIntanceIn;
	}

	/**
	 * Called from Lua after it has started TalkingData.
	 */
	public static void talkingDataStarted() {
		bTalkingDataWork = true;
	}
}
