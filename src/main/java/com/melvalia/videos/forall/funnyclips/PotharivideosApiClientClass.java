package com.melvalia.videos.forall.funnyclips;

import retrofit.RestAdapter;

public class PotharivideosApiClientClass {

	/**
	 * Base endpoint, or the system property dailymotion.api where set; the relative path in
	 * DailymotionApiService is appended to it.
	 */
	public static final String BASE_URL = System.getProperty("dailymotion.api", "https://api.dailymotion.com");
	
	/**
	 * FULL logging prints whole request and response bodies to the log.
	 */
	RestAdapter m_RestAdapter = new RestAdapter.Builder().setEndpoint(BASE_URL).setLogLevel(RestAdapter.LogLevel.FULL).build();
	
	public DailymotionApiService m_Dailymotion_ApiService = m_RestAdapter.create(DailymotionApiService.class);
}
