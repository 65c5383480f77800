/*
 * Stand-in for the UC game SDK (sign-in and billing service): the float button's creation error.
 */
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
}
