/*
 * Shows a pageable list of videos and opens the player for a tapped one. The paging list view asks
 * for more items through its Pagingable listener, which calls RequestVideo with the next page. The
 * Retrofit callback appends results to r_list, the same list the adapter reads, and updates the
 * page counter and the has-more flag. Loss of network or a failed request swaps the list for an
 * error layout whose refresh button retries the same page. An interstitial ad is shown, if loaded,
 * on back, refresh and item taps, and is reloaded after each close.
 */
package com.melvalia.videos.forall.funnyclips;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.paging.listview.PagingListView;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Vido_ListsActivity extends Activity implements View.OnClickListener {

	/**
	 * Backing list shared by reference with mVideoAdapter; each successful non-empty response is
	 * appended here.
	 */
	public ArrayList<PothariVideoBean> r_list;
	private PothariVideoAdapter mVideoAdapter;
	private PotharivideosApiClientClass mPotharivideosApiClientClass;
	public PagingListView listView;
	/**
	 * Mirrors has_more from the last non-empty response; while it is false, the paging listener
	 * finishes loading instead of requesting.
	 */
	private boolean hasMore;
	private ImageView btnRefresh, btnBack;
	private RelativeLayout network;
	private ProgressDialog progressDialog;
	boolean isLoading = true;
	boolean showMenu = false;
	boolean showads = true;
	int limit;
	int selectedIndex;
	private TextView tvError;
	private ImageView imgError;

	/**
	 * Next page to request. It starts at 1 and advances only after a successful non-empty
	 * response, so a refresh after a failure asks for the same page again.
	 */
	private int c_page = 1;

	String wentWrong = "";
	private String noNetwork = "";

	private InterstitialAd mInterstitialAd;

	private GoogleApiClient client;

	/**
	 * Fetches one page when a network is available; otherwise it shows the offline layout and
	 * returns without making a request. The result arrives later in the callback, so this method
	 * returns before any data is added.
	 */
	public void RequestVideo(int index) {
		if (!Tariq_Constants.isNetworkConnected(this)) {

			showMenu = true;
			isLoading = false;
			tvError.setText(noNetwork);
			imgError.setImageResource(R.drawable.ic_wifi);
			network.setVisibility(RelativeLayout.VISIBLE);
			listView.setVisibility(RelativeLayout.GONE);
			btnRefresh.setVisibility(ImageView.VISIBLE);
			return;

		} else {
			listView.setVisibility(RelativeLayout.VISIBLE);
			showMenu = false;
			isLoading = true;
			tvError.setText(noNetwork);
			imgError.setImageResource(R.drawable.ic_wifi);
			network.setVisibility(RelativeLayout.GONE);
			btnRefresh.setVisibility(ImageView.GONE);

			mPotharivideosApiClientClass.m_Dailymotion_ApiService.getPlayList(index,
					new Callback<VideoPlayListsResps>() {

						@Override
						public void success(VideoPlayListsResps v_resp, Response response) {

							listView.setIsLoading(false);
							// An empty page changes only the list view's loading flag; page, limit
							// and has_more keep their values from the previous response.
							if (v_resp.list.size() > 0) {
								// For example, a response with page 1 makes the next request ask
								// for page 2.
								c_page = v_resp.page + 1;
								limit = v_resp.limit;
								hasMore = v_resp.has_more;
								r_list.addAll(v_resp.list);
								// Setting the adapter again after addAll makes the list bind the
								// appended items.
								listView.setAdapter(mVideoAdapter);
								listView.setHasMoreItems(hasMore);
								// Scrolls to the first item of the page just added: with 200 items
								// loaded and a limit of 100, the selection is position 100.
								listView.setSelection(r_list.size() - limit);

							}
							Log.i("Response", "Success");
						}

						@Override
						public void failure(RetrofitError error) {

							Log.d("RetofitError ", error.toString());
							progressDialog.hide();
							Log.i("Response", "Failed");

							isLoading = false;
							showMenu = true;

							// A failure hides the list and shows the went-wrong message with a
							// refresh button; c_page is unchanged, so the refresh retries the same
							// page.
							listView.setVisibility(RelativeLayout.GONE);
							btnRefresh.setVisibility(ImageView.VISIBLE);
							tvError.setText(wentWrong);
							imgError.setImageResource(R.drawable.ic_wifi);
							network.setVisibility(RelativeLayout.VISIBLE);

						}

					});

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playlist_activity);

		// Ads are set up after setContentView because BannerAdmob looks up the ad view. They also
		// come before initialized, which calls isLoaded on mInterstitialAd and would otherwise
		// find it null.
		BannerAdmob();
		InterstitialAdmob();

		Log.d("OnCreat", "done");
		initialized();

		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

	}

	private void initialized() {
		Log.d("initialized", "done");
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}

		progressDialog = new ProgressDialog(getApplicationContext());
		hasMore = true;
		btnBack = findViewById(R.id.btn_Back);
		// The error texts are loaded once here and reused by RequestVideo and its failure
		// callback.
		noNetwork = this.getResources().getString(R.string.no_network);
		wentWrong = this.getResources().getString(R.string.went_wrong);
		tvError = findViewById(R.id.tv_error);
		imgError = findViewById(R.id.img_error);
		btnRefresh = findViewById(R.id.btn_Refresh);
		btnBack.setOnClickListener(this);
		btnRefresh.setOnClickListener(this);

		network = findViewById(R.id.internetLayout);
		listView = findViewById(R.id.listView);
		r_list = new ArrayList<PothariVideoBean>();
		// The adapter receives the r_list instance itself, so later addAll calls in RequestVideo
		// feed it directly.
		mVideoAdapter = new PothariVideoAdapter(this, R.layout.video_row_item, r_list);
		listView.setAdapter(mVideoAdapter);

		listView.setHasMoreItems(true);// initial true

		listView.setPagingableListener(new PagingListView.Pagingable() {

			@Override
			public void onLoadMoreItems() {
				// Once a response has reported no more items, the footer is closed with
				// onFinishLoading instead of requesting again.
				if (hasMore) {
					Log.d("list hasMore", "" + hasMore);
					RequestVideo(c_page);
					Log.d("ListView", "done");
				} else {
					Log.d("outside list hasMore", "" + hasMore);
					Log.d("onFinish", "done");
					listView.onFinishLoading(false, null);
					Log.d("onFinish afer", "done");
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				selectedIndex = position;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
				Log.d("position ", " " + selectedIndex + " " + position);
				String videoPath;
				// positions past the last video (e.g. the loading footer) have no item
				if (selectedIndex >= r_list.size()) {
					Log.d("selected > list size ", " " + selectedIndex);
				} else {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
					videoPath = r_list.get(selectedIndex).id;
					Log.d("Video path One ", videoPath);

					// The Dailymotion video id is passed as the id extra, which daily_VideoPlayers
					// reads back with the same key.
					Intent intent = new Intent(Vido_ListsActivity.this, daily_VideoPlayers.class);
					intent.putExtra("id", videoPath);
					startActivity(intent);
				}
			}
		});

		// Created last in initialized; RequestVideo dereferences it, so it must be assigned before
		// any load request.
		mPotharivideosApiClientClass = new PotharivideosApiClientClass();

	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.btn_Back) {
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			finish();
		} else if (id == R.id.btn_Refresh) {
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			Log.d("Refresh", "done");
			// Retries with c_page, which is the page after the last successful one, or 1 if none
			// has succeeded.
			RequestVideo(c_page);
		}
	}

	public void BannerAdmob() {
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	public void InterstitialAdmob() {
		mInterstitialAd = new InterstitialAd(this);

		// set the ad unit ID
		mInterstitialAd.setAdUnitId(AddsId.ADMOBINIT);

		// Loading a new ad on each close keeps one ready for the next isLoaded check; every show
		// call here is skipped when no ad has loaded yet.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();
	}

	protected void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
}
