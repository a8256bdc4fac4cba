/*
 * Holds one video, filled from the JSON fields of the same names requested by the API call.
 */
package com.melvalia.videos.forall.funnyclips;

public class PothariVideoBean {
	public String owner;
	public String id;
	public String description;
	public String thumbnail_url;
	public String title;
	public String channel;
}
