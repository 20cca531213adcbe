// A stand-in for com.aspsine:swipetoloadlayout, which no registry serves: the refresh callback.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
