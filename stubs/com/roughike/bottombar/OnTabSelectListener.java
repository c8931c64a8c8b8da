package com.roughike.bottombar;

/**
 * Stand-in for BottomBar's (com.roughike.bottombar) OnTabSelectListener: told the id of the tab
 * that became selected.
 */
public interface OnTabSelectListener {

    void onTabSelected(int tabId);
}
