/*
 * Starts the player activity directly with the id extra the list screen would send. It then
 * inspects its WebView through Robolectric's ShadowWebView, which records the last URL loaded and
 * the goBack calls without playing anything. One test covers the autoplay embed page, the settings
 * it needs and the back key; the other covers the no-network panel and refresh.
 */
package com.melvalia.videos.forall.funnyclips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

	/**
	 * The embed page for the test id with autoplay on; both tests expect exactly this URL.
	 */
	private static final String PAGE = "https://www.dailymotion.com/embed/video/x2y0gf2?autoplay=1";

	private static daily_VideoPlayers startPlayer() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), daily_VideoPlayers.class).putExtra("id", "x2y0gf2");
		return Robolectric.buildActivity(daily_VideoPlayers.class, intent).setup().get();
	}

	@Test
	public void playsTheVideoWithAutoplayAndTheBackKeyGoesBackThenLeaves() {
		daily_VideoPlayers activity = startPlayer();
		WebView video = activity.findViewById(R.id.dmWebVideoView);
		ShadowWebView shadow = shadowOf(video);

		assertEquals(PAGE, shadow.getLastLoadedUrl());
		assertTrue(video.getSettings().getJavaScriptEnabled());
		assertFalse(video.getSettings().getMediaPlaybackRequiresUserGesture());
		assertEquals(View.GONE, activity.findViewById(R.id.internetLayout).getVisibility());

		// setCanGoBack fakes page history: with it, back steps within the WebView; without it,
		// back finishes the activity.
		shadow.setCanGoBack(true);
		activity.onBackPressed();
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		shadow.setCanGoBack(false);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noNetworkShowsTheErrorPanelRefreshPlaysAndBackLeaves() {
		Runnable goOnline = AppStart.goOffline();
		daily_VideoPlayers activity = startPlayer();
		WebView video = activity.findViewById(R.id.dmWebVideoView);
		View panel = activity.findViewById(R.id.internetLayout);

		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, video.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_Refresh).getVisibility());
		assertEquals(activity.getString(R.string.no_network), ((TextView) activity.findViewById(R.id.tv_error)).getText().toString());
		// While offline nothing is loaded, so the refresh is what first loads the player.
		assertNull(shadowOf(video).getLastLoadedUrl());

		goOnline.run();
		activity.findViewById(R.id.btn_Refresh).performClick();
		// This is checked right after the click with no idling, so the page must load during the
		// click itself.
		assertEquals(PAGE, shadowOf(video).getLastLoadedUrl());
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, video.getVisibility());

		activity.findViewById(R.id.btn_Back).performClick();
		assertTrue(activity.isFinishing());
	}
}
