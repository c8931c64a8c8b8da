package com.calrefen.babytracker.siniflar;

import com.calrefen.babytracker.R;

/**
 * Maps tab ids to category codes.
 */
public class TabCategoryMapper {

    /**
     * Gets the category code for a given tab.
     * 
     * @param tabStopId The resource ID of the tab (e.g., R.id.tab_food)
     * @param wasReselected True if the tab was reselected (appends a reselection note)
     * @return Category code string ("0" for Recents, "1" for Favorites, etc.), empty for unknown tabs
     */
    public static String getCategoryCodeForTab(int tabStopId, boolean wasReselected) {
        // Unknown tabs keep the empty code.
        String categoryCode = "";

        switch (tabStopId) {
            case R.id.tab_recents:
                categoryCode = "0";
                break;
            case R.id.tab_favorites:
                categoryCode = "1";
                break;
            case R.id.tab_nearby:
                categoryCode = "2";
                break;
            case R.id.tab_friends:
                categoryCode = "3";
                break;
            case R.id.tab_food:
                categoryCode = "4";
                break;
        }

        // Reselection appends a fixed suffix, so callers comparing codes must handle both forms.
        return wasReselected ? (categoryCode + " WAS RESELECTED! YAY!") : categoryCode;
    }

}
