package com.roughike.bottombar;

/**
 * Stand-in for BottomBar's (com.roughike.bottombar) OnTabReselectListener: told the id of the
 * already selected tab when it is selected again.
 */
public interface OnTabReselectListener {

    void onTabReselected(int tabId);
}
