/*
 * A ListView that asks a listener for more data when scrolling stops near the end of the list. It
 * registers itself as its own scroll listener. onScroll records the position just past the last
 * visible row, and onScrollStateChanged compares it with the adapter count and the state, then
 * posts a message whose handler calls OnLoadMore. The caller drives the state: StateLoading shows
 * the loading footer, and StateEmpty removes the footer.
 */
package com.renterix.earth.componet;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renterix.earth.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Index one past the last visible row, refreshed on every onScroll; first 10 with 7 visible
     * gives 17.
     */
    private int currentIndex;
    /**
     * Load requests fire only while this is StateIdle, and nothing here sets it back, so the
     * caller has to.
     */
    private int state;
    public static final int StateIdle = 0;
    public static final int StateLoading = 1;
    public static final int StateEmpty = 2;
    /**
     * Client listener; every scroll callback is forwarded to it because the list stays registered
     * with the superclass itself.
     */
    private OnScrollListener onScrollListener;
    private OnLoadMoreListener onLoadMoreListener;
    private FooterView footerView;

    /**
     * Built during construction, so messages run on that thread's looper and OnLoadMore runs after
     * the scroll callback returns.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (onLoadMoreListener != null)
                        onLoadMoreListener.OnLoadMore();
                    break;
            }
        }
    };

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Goes through super because the override below only stores a client listener.
        super.setOnScrollListener(this);
        footerView = new FooterView(context);
        addFooterView(footerView);
        setState(StateIdle);
    }

    public void removeFooterView() {
        this.removeFooterView(footerView);
    }

    /**
     * StateIdle only updates the field and leaves the footer as it is.
     */
    public void setState(int state) {
        this.state = state;
        if (StateLoading == state) {
            footerView.setState(StateLoading);
        } else if (StateEmpty == state) {
            footerView.setState(StateEmpty);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    /**
     * With a count of 20, a currentIndex of 17 (three rows still below the screen) passes, while
     * 16 does not.
     */
    private boolean needLoadingMore() {
        return currentIndex >= getAdapter().getCount() - 3 && state == StateIdle;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null)
            onScrollListener.onScrollStateChanged(view, scrollState);

        // Checked only when scrolling stops, not on every onScroll, so one fling yields at most
        // one request.
        if (needLoadingMore() && scrollState == SCROLL_STATE_IDLE)
            handler.sendEmptyMessage(0);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null)
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);

        currentIndex = firstVisibleItem + visibleItemCount;
    }

    public interface OnLoadMoreListener {
        public void OnLoadMore();
    }

    private class FooterView extends LinearLayout {

        private View viewLoading;
        private View viewNoMore;
        private View viewDragShowMore;

        public FooterView(Context context) {
            super(context);
            initView(context);
        }

        private void initView(Context context) {
            LayoutInflater.from(context).inflate(R.layout.view_load_more, this,
                    true);
            viewLoading = findViewById(R.id.ll_loading);
            viewNoMore = findViewById(R.id.tv_no_more_result);
            viewDragShowMore = findViewById(R.id.tv_drag_to_show_more);
        }

        /**
         * Receives only StateLoading or StateEmpty from the outer setState; StateEmpty detaches
         * this footer from the list.
         */
        public void setState(int state) {
            viewDragShowMore.setVisibility(View.GONE);
            if (StateEmpty == state) {
                removeFooterView();
            } else {
                viewNoMore.setVisibility(View.GONE);
                viewLoading.setVisibility(View.VISIBLE);
            }
        }
    }
}
