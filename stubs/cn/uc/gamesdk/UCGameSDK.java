/*
 * Stand-in for the UC game SDK (sign-in and billing service). Every call is logged under "UCStub".
 * It answers its listeners on the main thread, posted, as the SDK answers from its own UI:
 * init answers 0; login signs in with a session id that it makes and answers 0; pay answers
 * unpaid (-500); logout signs out and gives the logout listener the notice 0. Only a test's own
 * call of answerNextLogin or answerNextPay sets another code, for the next answer alone.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

public class UCGameSDK {
	private static final String TAG = "UCStub";
	private static final int UNPAID = -500;
	private static final UCGameSDK SDK = new UCGameSDK();

	private UCCallbackListener<String> logoutListener = null;
	private String sid = null;
	private int nextLoginCode = 0;
	private int nextPayCode = UNPAID;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	public void answerNextLogin(int statuscode) {
		nextLoginCode = statuscode;
	}

	public void answerNextPay(int statuscode) {
		nextPayCode = statuscode;
	}

	private static <T> void answer(final UCCallbackListener<T> listener, final int statuscode,
			final T data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.callback(statuscode, data);
			}
		});
	}

	private static void checkListener(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		Log.i(TAG, "setLogoutNotifyListener");
		checkListener(listener);
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
		Log.i(TAG, "setOrientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
		Log.i(TAG, "setLoginUISwitch " + type);
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		Log.i(TAG, "initSDK");
		checkListener(listener);
		answer(listener, 0, "init");
	}

	public void login(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		Log.i(TAG, "login");
		checkListener(listener);
		int statuscode = nextLoginCode;
		nextLoginCode = 0;
		sid = statuscode == 0 ? UUID.randomUUID().toString() : null;
		answer(listener, statuscode, sid);
	}

	public String getSid() {
		return sid;
	}

	/**
	 * Only logs here and never throws UCFloatButtonCreateException; the SDK's own call creates a
	 * floating button over the activity.
	 */
	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		Log.i(TAG, "createFloatButton");
		checkListener(listener);
	}

	/**
	 * Shows nothing here and ignores position and visibility; the SDK places its floating button
	 * at x, y.
	 */
	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		Log.i(TAG, "showFloatButton");
	}

	public void destoryFloatButton(Activity activity) {
		Log.i(TAG, "destoryFloatButton");
	}

	public void logout() throws UCCallbackListenerNullException {
		Log.i(TAG, "logout");
		sid = null;
		if (logoutListener != null) {
			answer(logoutListener, 0, "logout");
		}
	}

	public void exitSDK() {
		Log.i(TAG, "exitSDK");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		Log.i(TAG, "pay " + info.getAmount());
		checkListener(listener);
		int statuscode = nextPayCode;
		nextPayCode = UNPAID;
		OrderInfo order = null;
		if (statuscode == 0) {
			order = new OrderInfo(UUID.randomUUID().toString(), info.getAmount());
		}
		answer(listener, statuscode, order);
	}
}
