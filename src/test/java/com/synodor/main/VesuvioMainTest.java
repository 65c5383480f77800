/*
 * Robolectric tests run VesuvioMain against the SDK stubs and read what each stub logged under its
 * tag, with Lua calls shown as "lua <id>" under libvesuvio. The main looper is paused, so work the
 * activity or a stub posts runs only when a test idles it. idleFor also moves the fake clock,
 * which times the shadow media player.
 */
package com.synodor.main;

import static com.synodor.TestLogs.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.synodor.util.GlobalConfig;
import com.synodor.util.LuaHelper;
import com.tendcloud.tenddata.TalkingDataGA;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class VesuvioMainTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own activity, already taken
	 * through create, start and resume by setup().
	 */
	private final ActivityController<VesuvioMain> controller =
			Robolectric.buildActivity(VesuvioMain.class).setup();
	private final VesuvioMain activity = controller.get();
	private final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

	/**
	 * idleFor(0) runs only tasks already due; larger values also advance the clock and run what
	 * falls due by then.
	 */
	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void launchShowsLuaViewAndStartsTheSdks() {
		View game = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(game instanceof LuaGLSurfaceView);
		assertTrue(game.isFocused());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(1, TalkingDataGA.sPlatformType);
		assertEquals(Arrays.asList("init", "activityStarted"), messages("JPushStub"));
		assertEquals(Arrays.asList("initSDK"), messages("ShareSDKStub"));

		controller.pause().stop().destroy();
		idleFor(0);
		assertEquals(Arrays.asList("init", "activityStarted", "activityStopped"), messages("JPushStub"));
		assertEquals(Arrays.asList("destoryFloatButton"), messages("UCStub"));
		assertEquals(Arrays.asList("initSDK", "stopSDK"), messages("ShareSDKStub"));
	}

	@Test
	public void debugBuildTurnsOnJPushDebugMode() {
		// GlobalConfig.bDebug is static and read during creation, so it is set before a second
		// activity is built. The reset sits in finally so a failing build cannot leave debug on
		// for later tests.
		GlobalConfig.bDebug = true;
		try {
			Robolectric.buildActivity(VesuvioMain.class).setup();
		} finally {
			GlobalConfig.bDebug = false;
		}
		assertTrue(messages("JPushStub").contains("setDebugMode true"));
	}

	@Test
	public void backKeyAsksBeforeExit() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("确定要退出吗?", shadowOf(dialog).getMessage());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// The negative button must dismiss the prompt without finishing the activity or calling
		// UC's exitSDK; only the positive button below reaches exitSDK.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertFalse(messages("UCStub").contains("exitSDK"));

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertTrue(messages("UCStub").contains("exitSDK"));
	}

	@Test
	public void videoPlaysOverTheGameAndCallsLuaWhenDone() {
		// Every data source now lasts 1000 ms. About 400 ms play before the pause, and the 2000 ms
		// paused do not count. 500 more reach 900, still short of the end, and 200 more pass 1000,
		// so the view leaves and Lua callback 7 runs.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(1000, 0));
		VesuvioMain.playVideo("{\"name\":\"intro.mp4\",\"callback\":7}");
		idleFor(400);
		View video = decor.getChildAt(decor.getChildCount() - 1);
		assertTrue(video instanceof VideoView);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().height);

		controller.pause();
		idleFor(2000);
		assertEquals(decor, video.getParent());
		controller.resume();
		idleFor(500);
		assertEquals(decor, video.getParent());
		assertEquals(Collections.emptyList(), messages("libvesuvio"));
		idleFor(200);
		assertNull(video.getParent());
		assertEquals(Arrays.asList("lua 7"), messages("libvesuvio"));

		// The same 1000 ms video with callback 0 plays past its end within 1500 ms yet adds no Lua
		// call, so id 0 calls nothing.
		VesuvioMain.playVideo("{\"name\":\"intro.mp4\",\"callback\":0}");
		idleFor(1500);
		assertEquals(Arrays.asList("lua 7"), messages("libvesuvio"));
	}

	@Test
	public void videoWithoutAssetShowsEmptyAndWithoutNamePlaysNothing() {
		int views = decor.getChildCount();
		// Without a name playVideo returns 0 and adds no view. A name with no asset still adds a
		// VideoView, and pausing and resuming with it must not throw.
		assertEquals(0, VesuvioMain.playVideo("{\"callback\":7}"));
		idleFor(0);
		assertEquals(views, decor.getChildCount());

		VesuvioMain.playVideo("{\"name\":\"missing.mp4\",\"callback\":7}");
		idleFor(0);
		assertTrue(decor.getChildAt(views) instanceof VideoView);
		controller.pause().resume();
	}

	@Test
	public void talkingDataHearsPauseAndResumeOnceLuaStartedIt() {
		// Until LuaHelper.talkingDataStarted runs, the activity sends TalkingData no pause or
		// resume.
		controller.pause().resume();
		assertEquals(Collections.emptyList(), messages("TalkingDataStub"));
		LuaHelper.talkingDataStarted();
		controller.pause().resume();
		assertEquals(Arrays.asList("onPause", "onResume"), messages("TalkingDataStub"));
	}

	@Test
	public void runningAppIsOnForeground() {
		assertTrue(activity.isAppOnForeground());
	}
}
