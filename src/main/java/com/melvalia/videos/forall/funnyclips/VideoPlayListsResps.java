/*
 * Holds one page of API results; page, limit and has_more drive the list activity's paging.
 */
package com.melvalia.videos.forall.funnyclips;

import java.util.ArrayList;

public class VideoPlayListsResps {
	public int page;
	public int limit;
	public boolean explicit;
	public boolean has_more;
	public ArrayList<PothariVideoBean> list;
	
}
