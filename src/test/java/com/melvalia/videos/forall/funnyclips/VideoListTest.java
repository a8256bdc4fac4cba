/*
 * Each test starts the launcher activity through AppStart.launch, which points the app at the
 * local API replacement capped at five videos a page. It then polls with idleUntil until the
 * asynchronous work it waits on has landed. The tests cover the first page, paging to the end, the
 * error panel with its refresh, and row taps.
 */
package com.melvalia.videos.forall.funnyclips;

import static com.melvalia.videos.forall.funnyclips.AppStart.api;
import static com.melvalia.videos.forall.funnyclips.AppStart.idleUntil;
import static com.melvalia.videos.forall.funnyclips.AppStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

	/**
	 * Keeps r_list order, so reordered or repeated pages show up in the assertions.
	 */
	private static List<String> ids(Vido_ListsActivity activity) {
		List<String> ids = new ArrayList<>();
		for (PothariVideoBean video : activity.r_list) {
			ids.add(video.id);
		}
		return ids;
	}

	@Test
	public void firstPageShowsEachRowsTitleAndThumbnail() {
		Vido_ListsActivity activity = launch();
		// Thumbnails arrive after the list fills, so the wait also needs the first row's drawable.
		idleUntil(() -> !activity.r_list.isEmpty()
				&& ((ImageView) activity.listView.getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null);

		assertEquals(Arrays.asList("x2y0gf2", "x37c0z8", "x2g5wo8", "x35tfb6", "x37a85p"), ids(activity));
		View row = activity.listView.getChildAt(0);
		assertEquals("Cat meets cucumber", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
		// The one footer is the loading row, kept while the first reply says more videos exist.
		assertEquals(1, activity.listView.getFooterViewsCount());
	}

	@Test
	public void reachingTheEndLoadsTheNextPageUntilThereIsNoMore() {
		Vido_ListsActivity activity = launch();
		idleUntil(() -> !activity.r_list.isEmpty());
		// getCount includes the footer, so this puts the loading row on screen, and that makes the
		// list ask for the next page.
		activity.listView.setSelection(activity.listView.getCount() - 1);
		idleUntil(() -> activity.r_list.size() > AppStart.PAGE_SIZE);

		// each video asked for once, in the order asked, and no loading row after the last page
		assertEquals(Arrays.asList("x2y0gf2", "x37c0z8", "x2g5wo8", "x35tfb6", "x37a85p", "x2oi9ji", "x53i8n2"), ids(activity));
		// Seven videos at five a page: page 2 starts at 5, and 5 + 5 < 7 is false, so has_more is
		// false and the loading row is removed.
		assertEquals(0, activity.listView.getFooterViewsCount());
	}

	@Test
	public void noNetworkAndFailedRequestShowTheErrorPanelAndRefreshRetriesTheSamePage() {
		// Going offline before launch makes the first load show the no-network message instead of
		// calling the server.
		Runnable goOnline = AppStart.goOffline();
		Vido_ListsActivity activity = launch();
		View panel = activity.findViewById(R.id.internetLayout);
		View refresh = activity.findViewById(R.id.btn_Refresh);
		TextView error = activity.findViewById(R.id.tv_error);
		idleUntil(() -> panel.getVisibility() == View.VISIBLE);
		assertEquals(activity.getString(R.string.no_network), error.getText().toString());
		assertEquals(View.VISIBLE, refresh.getVisibility());
		assertEquals(View.GONE, activity.listView.getVisibility());

		goOnline.run();
		// With no context the server answers 404 to every path, so the refreshed request fails.
		api.server.removeContext("/");
		try {
			refresh.performClick();
			idleUntil(() -> error.getText().toString().equals(activity.getString(R.string.went_wrong)));
			assertEquals(activity.getString(R.string.went_wrong), error.getText().toString());
			assertEquals(View.VISIBLE, panel.getVisibility());
		} finally {
			// This runs in finally, so a failed assertion doesn't leave the server refusing later
			// requests.
			api.server.createContext("/", api);
		}

		refresh.performClick();
		idleUntil(() -> !activity.r_list.isEmpty());
		assertEquals("x2y0gf2", activity.r_list.get(0).id);
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, activity.listView.getVisibility());
	}

	@Test
	public void tappingAVideoOpensThePlayerTheFooterNothingAndBackCloses() {
		Vido_ListsActivity activity = launch();
		idleUntil(() -> !activity.r_list.isEmpty());
		// Position r_list.size() is the footer after the last video, and tapping it starts
		// nothing.
		activity.listView.performItemClick(null, activity.r_list.size(), 0);
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.listView.performItemClick(null, 1, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(daily_VideoPlayers.class.getName(), started.getComponent().getClassName());
		assertEquals("x37c0z8", started.getStringExtra("id"));

		activity.findViewById(R.id.btn_Back).performClick();
		assertTrue(activity.isFinishing());
	}
}
