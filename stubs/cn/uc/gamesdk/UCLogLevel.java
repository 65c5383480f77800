/*
 * Stand-in for the UC game SDK (sign-in and billing service): log level.
 */
package cn.uc.gamesdk;

public enum UCLogLevel {
	ERROR
}
