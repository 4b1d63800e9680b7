// Stand-in for SmartRefreshLayout's RefreshLayout: the refresh layout as its listeners and callers see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Turns pulling up for more on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends a refresh; a refreshed list may have more pages again. */
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Ends a load-more and stops further ones until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
