/*
 * Replacement for ShareSDK's one-key share UI: show() opens Android's own share chooser with what
 * it was given, titled with the notification's title. Calls are logged under "OnekeyShareStub".
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OnekeyShare {
	private static final String TAG = "OnekeyShareStub";

	private String notificationTitle;
	private String title;
	private String text;
	private String url;
	private String imageUrl;

	/**
	 * The icon is ignored in this stub; ShareSDK's one-key share shows it on its notification.
	 */
	public void setNotification(int icon, String title) {
		notificationTitle = title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void show(Context context) {
		Log.i(TAG, "show: " + title + " " + text + " " + url + " " + imageUrl);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text);
		send.putExtra("url", url);
		send.putExtra("imageUrl", imageUrl);
		Intent chooser = Intent.createChooser(send, notificationTitle);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
