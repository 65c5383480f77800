/*
 * Checks that ShareSDKHelper.doShare, given Lua's JSON, returns 0 at once and, after the main
 * looper runs, has started a chooser titled Vesuvio around a send intent holding those values.
 */
package com.synodor.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.synodor.main.VesuvioMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareSDKHelperTest {

	/**
	 * Returns the wrapped send intent so each test checks only the shared values.
	 */
	private static Intent share(String json) {
		assertEquals(0, ShareSDKHelper.doShare(json));
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Vesuvio", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void shareOpensTheChooserWithTheValuesFromLua() {
		Robolectric.buildActivity(VesuvioMain.class).setup();
		Intent send = share("{\"text\":\"t\",\"title\":\"T\",\"url\":\"u\",\"imageUrl\":\"i\"}");
		assertEquals("t", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("T", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("u", send.getStringExtra("url"));
		assertEquals("i", send.getStringExtra("imageUrl"));

		// Without a url, both url and imageUrl arrive as empty strings even though imageUrl was
		// given, while the title still passes through.
		send = share("{\"text\":\"t\",\"title\":\"T\",\"imageUrl\":\"i\"}");
		assertEquals("T", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("", send.getStringExtra("url"));
		assertEquals("", send.getStringExtra("imageUrl"));
	}
}
