/*
 * Tests UCHelper's static Lua entry points against the UCGameSDK stub. It reads the SDK calls
 * logged under UCStub and the Lua answers logged under libvesuvio as "lua <id> [args]". The stub
 * posts its answers to the main looper, so each step idles it before asserting. INIT and PAY carry
 * Lua callback ids 5 and 6.
 */
package com.synodor.thirdparty;

import static com.synodor.TestLogs.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import cn.uc.gamesdk.UCGameSDK;

import com.synodor.main.VesuvioMain;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UCHelperTest {
	private static final String INIT = "{\"callback\":5}";
	private static final String PAY = "{\"callback\":6,\"amount\":6,\"customInfo\":\"gold\"}";

	private final VesuvioMain activity = Robolectric.buildActivity(VesuvioMain.class).setup().get();
	/**
	 * defaultSDK() gives the one static instance, so getSid() returns the session id the last
	 * login produced.
	 */
	private final UCGameSDK sdk = UCGameSDK.defaultSDK();

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initLogsInAndShowsFloatButton() {
		UCHelper.ucSdkInit(INIT);
		// The progress dialog shows before idling. The posted answers then chain init, login and
		// the float button, and close the dialog.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在初始化", ((TextView) progress.findViewById(android.R.id.message)).getText());
		idle();
		assertFalse(progress.isShowing());
		assertEquals(Arrays.asList("lua 5 [login_success, " + sdk.getSid() + "]"),
				messages("libvesuvio"));
		assertEquals(Arrays.asList("setLogoutNotifyListener", "setOrientation PORTRAIT",
				"setLoginUISwitch USE_WIDGET", "initSDK", "login", "createFloatButton",
				"showFloatButton"), messages("UCStub"));
	}

	@Test
	public void initWithoutNetworkOpensSettingsAndRetries() {
		// JSON without a callback id opens no dialog at all.
		UCHelper.ucSdkInit("{}");
		idle();
		assertNull(ShadowDialog.getLatestDialog());

		// A network still CONNECTING counts as none: init closes its progress dialog, asks for
		// settings and touches neither the SDK nor Lua.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		UCHelper.ucSdkInit(INIT);
		idle();
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertFalse(progress.isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage());
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
		assertEquals(Collections.emptyList(), messages("UCStub"));
		assertEquals(Collections.emptyList(), messages("libvesuvio"));

		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Once connected, returning from settings retries init even with RESULT_CANCELED, and the
		// login reaches Lua.
		shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals(Arrays.asList("lua 5 [login_success, " + sdk.getSid() + "]"),
				messages("libvesuvio"));
	}

	@Test
	public void payAnswersLua() {
		UCHelper.ucSdkPay(PAY);
		idle();
		// The stub's default code -500 maps to buy_cancel.
		assertEquals(Arrays.asList("lua 6 [buy_cancel]"), messages("libvesuvio"));

		sdk.answerNextPay(0);
		UCHelper.ucSdkPay(PAY);
		idle();
		// Code 0 gives buy_success with the order id, an empty field, the amount 6 as 6.0, and 0.
		assertTrue(messages("libvesuvio").get(1).matches("lua 6 \\[buy_success, [-0-9a-f]{36}, , 6\\.0, 0\\]"));

		// Without an amount the helper calls neither pay nor Lua, which leaves two pay calls and
		// two Lua answers.
		UCHelper.ucSdkPay("{\"callback\":6,\"customInfo\":\"gold\"}");
		idle();
		assertEquals(Arrays.asList("pay 6.0", "pay 6.0"), messages("UCStub"));
		assertEquals(2, messages("libvesuvio").size());
	}

	@Test
	public void logoutDestroysFloatButtonAndLogsInAgain() {
		UCHelper.ucSdkInit(INIT);
		idle();
		String firstSid = sdk.getSid();
		ShadowLog.clear();

		// The stub's logout notice makes the helper destroy the float button and log in again,
		// sending Lua the new session id.
		UCHelper.ucSdkLogout();
		idle();
		assertEquals(Arrays.asList("logout", "destoryFloatButton", "login", "createFloatButton",
				"showFloatButton"), messages("UCStub"));
		assertNotEquals(firstSid, sdk.getSid());
		assertEquals(Arrays.asList("lua 5 [login_success, " + sdk.getSid() + "]"),
				messages("libvesuvio"));
	}

	@Test
	public void floatButtonCallsReachTheSdk() {
		// These reach the SDK directly, so no idling is needed.
		UCHelper.ucSdkShowFloatButton();
		UCHelper.ucSdkDestoryFloatButton();
		assertEquals(Arrays.asList("showFloatButton", "destoryFloatButton"), messages("UCStub"));
	}

	@Test
	public void loginAndPayCodesMapToLua() {
		// -600 maps to login_exit and -10 to an empty argument list. Init is called only twice,
		// yet a third login answer using the reset code 0 reaches Lua before pay's -10 maps to
		// buy_notlogin.
		sdk.answerNextLogin(-600);
		UCHelper.ucSdkInit(INIT);
		idle();
		sdk.answerNextLogin(-10);
		UCHelper.ucSdkInit(INIT);
		idle();
		sdk.answerNextPay(-10);
		UCHelper.ucSdkPay(PAY);
		idle();
		assertEquals(Arrays.asList("lua 5 [login_exit]", "lua 5 []",
				"lua 5 [login_success, " + sdk.getSid() + "]", "lua 6 [buy_notlogin]"),
				messages("libvesuvio"));
	}
}
