package com.synodor.util;

/**
 * Build-wide settings.
 */
public class GlobalConfig {
	/**
	 * Debug builds turn on the SDKs' debug logging.
	 */
	public static boolean bDebug = false;
}
