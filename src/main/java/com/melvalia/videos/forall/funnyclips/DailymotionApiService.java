/*
 * Retrofit interface for the Dailymotion video list. It makes one asynchronous GET over a fixed
 * set of video IDs, where only the page number varies, and delivers the result through a Callback.
 */
package com.melvalia.videos.forall.funnyclips;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface DailymotionApiService {
    @GET("/videos?limit=100&fields=id,thumbnail_url,description,title,channel,owner&ids=x2y0gf2,x37c0z8,x2g5wo8,x35tfb6,x37a85p,x2oi9ji,x37a85p,x53i8n2,x37oros,x4iroik,x56owx8,x2ko20x,x38hroi,x37p9m2,x38jj94,x2drcdz,x2kxfyr,x2ruqle,x11msxz,x49hi70,x37sri5,x5ojfw9,x2c3o7b,x3cplbl,x2y0gf2,x2a62z1,x381x9p")
    void getPlayList(@Query("page") int id, Callback<VideoPlayListsResps> callback);
}
