/*
 * Builds the rows of the video list. Each getView call inflates video_row_item anew, sets the
 * title text and has Picasso load the thumbnail URL into the image view, both read from the list
 * passed to the constructor. That list is kept by reference, so items the activity appends to it
 * later are shown without copying.
 */
package com.melvalia.videos.forall.funnyclips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class PothariVideoAdapter extends ArrayAdapter<PothariVideoBean>{

	List<PothariVideoBean>  allObjects;
	Context mContext;
	
	public PothariVideoAdapter(Context context, int resource,
			List<PothariVideoBean> objects) {
		super(context, resource, objects);
		mContext=context;
		allObjects = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView = LayoutInflater.from(mContext).inflate(R.layout.video_row_item, null);
		
		ImageView img= rowView.findViewById(R.id.imageView);
		TextView txtView = rowView.findViewById(R.id.txtTitle);
		txtView.setText(allObjects.get(position).title);
		Picasso.with(mContext).load(allObjects.get(position).thumbnail_url).into(img);
		
		return rowView;
	}
}
