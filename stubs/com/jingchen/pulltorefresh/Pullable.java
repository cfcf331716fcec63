// Stand-in for jingchen's PullToRefresh library (not served by any registry): a content view that can be pulled.
package com.jingchen.pulltorefresh;

public interface Pullable {
    /** canPullDown: the content shows its top. */
    boolean a();

    /** canPullUp: the content shows its bottom. */
    boolean b();
}
