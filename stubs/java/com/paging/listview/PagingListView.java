// Replacement for the PagingListView library, which no registry here serves: a ListView that shows a
// loading row after its items while it has more, and asks for more when that end comes on screen.
package com.paging.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class PagingListView extends ListView implements AbsListView.OnScrollListener {

	public interface Pagingable {
		void onLoadMoreItems();
	}

	private final TextView loadingView;
	private Pagingable pagingable;
	private boolean hasMoreItems;
	private boolean isLoading;

	public PagingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadingView = new TextView(context);
		loadingView.setText("Loading…");
		setOnScrollListener(this);
	}

	public void setPagingableListener(Pagingable pagingable) {
		this.pagingable = pagingable;
	}

	public void setHasMoreItems(boolean hasMoreItems) {
		this.hasMoreItems = hasMoreItems;
		removeFooterView(loadingView);
		if (hasMoreItems) {
			addFooterView(loadingView);
		}
	}

	public void setIsLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	public void onFinishLoading(boolean hasMoreItems, List<?> newItems) {
		setHasMoreItems(hasMoreItems);
		setIsLoading(false);
	}

	// Called after each layout and scroll: the end on screen asks for more, once until loading ends.
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (pagingable != null && hasMoreItems && !isLoading && firstVisibleItem + visibleItemCount >= totalItemCount) {
			isLoading = true;
			pagingable.onLoadMoreItems();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
