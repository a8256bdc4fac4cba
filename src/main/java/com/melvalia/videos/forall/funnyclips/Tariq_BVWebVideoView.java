package com.melvalia.videos.forall.funnyclips;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Plays a Dailymotion video through its embed player page. setVideoId picks the video and
 * setAutoPlay loads its page, so the player is loaded once per setup.
 */
public class Tariq_BVWebVideoView extends WebView {

	private String videoId;

	public Tariq_BVWebVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		// Lets the embed page start playback with no tap, as autoplay=1 asks.
		getSettings().setMediaPlaybackRequiresUserGesture(false);
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	/**
	 * Loads the page at once, so setVideoId must come first; otherwise the URL holds the text
	 * null.
	 */
	public void setAutoPlay(boolean autoPlay) {
		loadUrl("https://www.dailymotion.com/embed/video/" + videoId + "?autoplay=" + (autoPlay ? 1 : 0));
	}

	public void handleBackPress(Activity activity) {
		if (canGoBack()) {
			goBack();
		} else {
			activity.finish();
		}
	}
}
