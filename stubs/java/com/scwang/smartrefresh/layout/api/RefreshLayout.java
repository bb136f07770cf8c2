// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves.
// Written from the app's call sites only; not the library's code.
package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout: the type of the layout handed to
 * OnRefreshListener (the app calls nothing on it).
 */
public interface RefreshLayout {
}
