package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Stand-in for BottomBar (com.roughike.bottombar): a row of tabs built from the tab XML its
 * layout names (app:bb_tabXmlResource, a res/xml file of
 * {@code <tabs><tab id="@+id/..." icon="@drawable/..." title="..."/></tabs>}). Each tab shows its
 * icon and title, takes its id as view id, and is drawn in the active or inactive colour and
 * alpha. Tapping a tab selects it. As in the library, selecting another tab tells the
 * OnTabSelectListener, selecting the current one tells the OnTabReselectListener, and setting
 * the select listener tells it at once of the current tab. The selected position survives
 * recreation.
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {

    private int currentTabPosition;
    private int activeTabColor;
    private int inActiveTabColor = 0xFF747474;
    private float activeTabAlpha = 1f;
    private float inActiveTabAlpha = 0.6f;
    private int titleTextAppearance;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setMinimumHeight(dp(56));
        TypedValue primary = new TypedValue();
        activeTabColor = context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true)
                ? primary.data : 0xFF000000;
        // Only the tab XML, colours, alphas and title text appearance are read here. BottomBar's
        // bb_behavior (shifting, shy, under navbar), bb_titleTypeFace and bb_showShadow have no
        // effect.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
        int tabXmlResource = a.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
        activeTabColor = a.getColor(R.styleable.BottomBar_bb_activeTabColor, activeTabColor);
        inActiveTabColor = a.getColor(R.styleable.BottomBar_bb_inActiveTabColor, inActiveTabColor);
        activeTabAlpha = a.getFloat(R.styleable.BottomBar_bb_activeTabAlpha, activeTabAlpha);
        inActiveTabAlpha = a.getFloat(R.styleable.BottomBar_bb_inActiveTabAlpha, inActiveTabAlpha);
        titleTextAppearance = a.getResourceId(R.styleable.BottomBar_bb_titleTextAppearance, 0);
        a.recycle();
        if (tabXmlResource != 0) {
            addTabs(tabXmlResource);
        }
    }

    private void addTabs(int xmlRes) {
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    int id = parser.getAttributeResourceValue(null, "id", View.NO_ID);
                    if (id == View.NO_ID) {
                        throw new IllegalStateException("Every tab in the tab XML needs an id.");
                    }
                    // Only id, icon and title are read from each tab. The library's per-tab
                    // attributes, such as activeColor, inActiveColor and barColorWhenSelected, are
                    // ignored here.
                    int icon = parser.getAttributeResourceValue(null, "icon", 0);
                    int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                    String title = titleRes != 0 ? getContext().getString(titleRes) : parser.getAttributeValue(null, "title");
                    addTab(id, icon, title);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read the tab XML.", e);
        } finally {
            parser.close();
        }
        updateTabColors();
    }

    private void addTab(int id, int icon, String title) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setId(id);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setClickable(true);
        tab.setOnClickListener(this);

        ImageView iconView = new ImageView(getContext());
        if (icon != 0) iconView.setImageResource(icon);
        // Each tab is only an icon and a title. No BottomBarTab or badges (setBadgeCount) are
        // built, and this stub has no getTabWithId.
        tab.addView(iconView, new LayoutParams(dp(24), dp(24)));

        TextView titleView = new TextView(getContext());
        if (titleTextAppearance != 0) TextViewCompat.setTextAppearance(titleView, titleTextAppearance);
        else titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setSingleLine(true);
        titleView.setText(title);
        tab.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    @Override
    public void onClick(View tab) {
        selectTab(indexOfChild(tab), true);
    }

    public void selectTabAtPosition(int position) {
        selectTab(position, true);
    }

    private void selectTab(int position, boolean tellReselect) {
        if (position < 0 || position >= getChildCount()) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position
                    + ". This BottomBar has " + getChildCount() + " tabs.");
        }
        int tabId = getChildAt(position).getId();
        // This stub has no getCurrentTabPosition or getCurrentTabId, unlike BottomBar, so the
        // selected tab is learned only through the select listener.
        if (position != currentTabPosition) {
            currentTabPosition = position;
            updateTabColors();
            if (onTabSelectListener != null) onTabSelectListener.onTabSelected(tabId);
        } else if (tellReselect && onTabReselectListener != null) {
            onTabReselectListener.onTabReselected(tabId);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && getChildCount() > 0) {
            listener.onTabSelected(getChildAt(currentTabPosition).getId());
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }

    public void setActiveTabColor(int color) {
        activeTabColor = color;
        updateTabColors();
    }

    public void setInActiveTabColor(int color) {
        inActiveTabColor = color;
        updateTabColors();
    }

    public void setInActiveTabAlpha(float alpha) {
        inActiveTabAlpha = alpha;
        updateTabColors();
    }

    private void updateTabColors() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean active = i == currentTabPosition;
            int color = active ? activeTabColor : inActiveTabColor;
            ((ImageView) tab.getChildAt(0)).setColorFilter(color);
            ((TextView) tab.getChildAt(1)).setTextColor(color);
            tab.setAlpha(active ? activeTabAlpha : inActiveTabAlpha);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putInt("currentTabPosition", currentTabPosition);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("superState"));
            int position = bundle.getInt("currentTabPosition");
            if (position < getChildCount()) selectTab(position, false);
            return;
        }
        super.onRestoreInstanceState(state);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
