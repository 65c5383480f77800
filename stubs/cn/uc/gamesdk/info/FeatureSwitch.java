/*
 * Stand-in for the UC game SDK (sign-in and billing service): feature switches of the game, which it ignores.
 */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	public FeatureSwitch(boolean payHistory, boolean logout) {
	}
}
