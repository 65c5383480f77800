/*
 * Stand-in for the UC game SDK (sign-in and billing service): screen orientation.
 */
package cn.uc.gamesdk;

/**
 * Only PORTRAIT here; the SDK's enum also has LANDSCAPE.
 */
public enum UCOrientation {
	PORTRAIT
}
