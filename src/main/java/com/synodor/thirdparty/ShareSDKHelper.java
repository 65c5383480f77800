/*
 * Turns a JSON share request from Lua into a one-key share panel shown on the UI thread.
 * setCocos2dxActivityIntance must run first, because doShare uses the stored activity.
 */
package com.synodor.thirdparty;

import android.util.Log;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.synodor.vesuvio.uc.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ShareSDKHelper {
	
	private static Cocos2dxActivity cocos2dxActivityIntance = null;
	
	public static void setCocos2dxActivityIntance(
			Cocos2dxActivity cocos2dxActivityIntanceIn) {
		cocos2dxActivityIntance = cocos2dxActivityIntanceIn;
	}
	
    /**
     * Expects the keys text, title, url and imageUrl. A parse error or a missing key stops the
     * reading, so later fields keep their initial values, and 0 is always returned.
     */
    public static int doShare(String jsonStr) {
		JSONTokener jsonTokener = new JSONTokener(jsonStr);
        String text = "";
        String title = "";
        String url = "";
        String image_url = "";
		try {
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			text = jsonObject.getString("text");
			title = jsonObject.getString("title");
			url = jsonObject.getString("url");
			image_url = jsonObject.getString("imageUrl");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("doShare:", text + " " + title + " " + url + " " + image_url);
		// Copied into final locals because the anonymous Runnable can only capture final
		// variables, and these four are reassigned above.
		final String contentTitle = title;
		final String contentText = text;
		final String contentUrl = url;
		final String contentImageUrl = image_url;
		cocos2dxActivityIntance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
		        OnekeyShare oks = new OnekeyShare();
		        // The notification uses this package's app icon and app name resources.
		        oks.setNotification(R.drawable.icon, cocos2dxActivityIntance.getApplicationContext().getString(R.string.app_name));
		        // title标题
		        oks.setTitle(contentTitle);
		        // text是分享文本
		        oks.setText(contentText);
		        // url链接
		        oks.setUrl(contentUrl);
		        // imageUrl是图片的网络路径
		        oks.setImageUrl(contentImageUrl);
				oks.show(cocos2dxActivityIntance.getApplicationContext());
            }
        });
		return 0;
    }
}
