/*
 * Stand-in for the UC game SDK (sign-in and billing service): the listener that takes its answers.
 */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int statuscode, T data);
}
