// A stand-in for com.aspsine:swipetoloadlayout, which no registry serves: the load-more callback.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
