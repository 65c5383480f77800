/*
 * Stand-in for the UC game SDK (sign-in and billing service): thrown where a listener given is null.
 */
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
}
