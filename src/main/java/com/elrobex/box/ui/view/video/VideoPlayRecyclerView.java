package com.elrobex.box.ui.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list that pages one item per screen. When a page comes to rest it is passed to the
 * VideoPlayAdapter's onPageSelected; reaching the last page asks the OnLoadMoreListener for more
 * until setLoadDataEnd() is called.
 */
public class VideoPlayRecyclerView extends RecyclerView {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnLoadMoreListener onLoadMoreListener;
    private int currentPosition = NO_POSITION;
    private boolean loading;
    private boolean noMore;

    public VideoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The snap helper makes each fling stop with exactly one page on screen.
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Loading has finished and more pages may follow. */
    public void setLoadDataComplete() {
        loading = false;
        // Clearing noMore lets loading resume after an earlier setLoadDataEnd(), for example after
        // a refresh.
        noMore = false;
    }

    /** There is nothing more to load. */
    public void setLoadDataEnd() {
        loading = false;
        noMore = true;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Reset so the new adapter's first page is reported on the next layout.
        currentPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The first page is selected as soon as it is laid out, before any scrolling.
        if (currentPosition == NO_POSITION) {
            selectSnappedPage();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            selectSnappedPage();
        }
    }

    private void selectSnappedPage() {
        View view = snapHelper.findSnapView(getLayoutManager());
        if (view == null || !(getAdapter() instanceof VideoPlayAdapter)) {
            return;
        }
        int position = getChildAdapterPosition(view);
        // A page that settles again after a small drag is not reported twice.
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        currentPosition = position;
        ((VideoPlayAdapter<?>) getAdapter()).onPageSelected(position, view);
        // More is requested only when the last page is selected. loading stays true until
        // setLoadDataComplete or setLoadDataEnd, so a caller that calls neither gets no further
        // requests.
        if (position == getAdapter().getItemCount() - 1 && !loading && !noMore && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
