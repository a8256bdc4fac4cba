/*
 * Plays one video whose id comes from the id extra set by the list activity, shown in a
 * Tariq_BVWebVideoView. On create it sets up ads, binds views, and either shows the offline layout
 * or hands the id to the video view with autoplay on. The refresh button repeats that network
 * check and load. The back button finishes the activity, while the back key is handed to the video
 * view.
 */
package com.melvalia.videos.forall.funnyclips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class daily_VideoPlayers extends Activity implements View.OnClickListener {

	private InterstitialAd mInterstitialAd;
	RelativeLayout layoutNetwork;
	private Tariq_BVWebVideoView mVideoView;
	String	videoId;
	Intent intent;
	ImageView btn_Back, btn_Refresh,imgErrors;
	TextView tvError;	
	boolean isLoading = true;
	boolean showMenu = false;
	
	String wentWrong = "";
	String noNetwork = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_activity);
		BannerAdmob();
		// InterstitialAdmob must run before initialized, which calls isLoaded on the ad it
		// creates.
		InterstitialAdmob();

		initialized();

	}

	private void initialized() {
		
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} 
		intent = getIntent();
		
		noNetwork =this.getResources().getString(R.string.no_network);
		wentWrong =this.getResources().getString(R.string.went_wrong);
		
		btn_Back = findViewById(R.id.btn_Back);
		tvError = findViewById(R.id.tv_error);
		imgErrors = findViewById(R.id.img_error);
		btn_Refresh = findViewById(R.id.btn_Refresh);
		mVideoView = findViewById(R.id.dmWebVideoView);
		layoutNetwork = findViewById(R.id.internetLayout);
		Log.d("path of video "," "+intent.getStringExtra("id"));
		// Null if the activity was started without the id extra; it is passed unchanged to
		// setVideoId.
		videoId=intent.getStringExtra("id");

		btn_Back.setOnClickListener(this);
		btn_Refresh.setOnClickListener(this);
		try {
			// Offline at start, this hides the video view and shows the network layout, so the
			// refresh button can start playback later.
			if (!Tariq_Constants.isNetworkConnected(this)) {
				mVideoView.setVisibility(View.GONE);
				layoutNetwork.setVisibility(View.VISIBLE);

			} else {
				requestVideoToPlay();
			}
		} catch (Exception e) {
		}

	}
	
	/**
	 * Rechecks connectivity on each call, since the refresh button also reaches it. Offline, it
	 * shows the no-network text and the refresh button. Online, it hides the error views and loads
	 * videoId with autoplay.
	 */
	private void requestVideoToPlay(){
		if (!Tariq_Constants.isNetworkConnected(this)) {
			showMenu = true;
			isLoading = false;
			tvError.setText(noNetwork);
			imgErrors.setImageResource(R.drawable.ic_wifi);

			layoutNetwork.setVisibility(View.VISIBLE);
			btn_Refresh.setVisibility(View.VISIBLE);
			return;

		} else {

			showMenu = true;
			isLoading = false;
			tvError.setVisibility(View.GONE);
			imgErrors.setImageResource(R.drawable.ic_wifi);

			layoutNetwork.setVisibility(View.GONE);
			btn_Refresh.setVisibility(View.INVISIBLE);
			mVideoView.setVisibility(View.VISIBLE);
			mVideoView.setVideoId(videoId);
			mVideoView.setAutoPlay(true);
		}
		
	}

	@Override
	public void onBackPressed() {

		
			// super.onBackPressed is not called, so whether the screen closes depends on
			// handleBackPress.
			mVideoView.handleBackPress(this);
		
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
			requestVideoToPlay();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void BannerAdmob()
	{
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	public void InterstitialAdmob()
	{
		mInterstitialAd = new InterstitialAd(this);

		// set the ad unit ID
		mInterstitialAd.setAdUnitId(AddsId.ADMOBINIT);

		// Reloading after each close keeps an ad ready for the next isLoaded check in onClick or
		// initialized.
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
