package com.calrefen.babytracker.siniflar;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps another SpinnerAdapter and puts one header row at position 0, moving every wrapped item
 * down by one. Each method maps display position p to wrapped position p - 1 and handles position
 * 0 itself: a header view for the closed spinner, an optional drop-down header, a null item and a
 * disabled row. Observers are registered on the wrapped adapter itself, so its change
 * notifications reach the spinner directly.
 */
public class HeaderSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    protected SpinnerAdapter wrappedAdapter;
    protected Context context;
    protected int headerLayoutId;
    /**
     * -1 means there is no drop-down header layout; the three-argument constructor passes this
     * value.
     */
    protected int dropDownHeaderLayoutId;
    protected LayoutInflater inflater;

    public HeaderSpinnerAdapter(SpinnerAdapter wrappedAdapter, int headerLayoutId, int dropDownHeaderLayoutId, Context ctx) {
        this.wrappedAdapter = wrappedAdapter;
        this.context = ctx;
        this.headerLayoutId = headerLayoutId;
        this.dropDownHeaderLayoutId = dropDownHeaderLayoutId;
        this.inflater = LayoutInflater.from(ctx);
    }

    public HeaderSpinnerAdapter(SpinnerAdapter wrappedAdapter, int headerLayoutId, Context ctx) {
        this(wrappedAdapter, headerLayoutId, -1, ctx);
    }

    protected View createDropDownHeader(ViewGroup parent) {
        return inflater.inflate(this.dropDownHeaderLayoutId, parent, false);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because the header row is disabled; isEnabled then decides row by row.
        return false;
    }


    protected View createHeaderView(ViewGroup parent) {
        return inflater.inflate(this.headerLayoutId, parent, false);
    }

    @Override
    public int getCount() {
        int count = wrappedAdapter.getCount();
        // An empty wrapped adapter shows no header either; with 3 wrapped items the count is 4.
        if (count == 0)
            return 0;
        else
            return count + 1;
    }

    @Override
    public View getDropDownView(int displayPos, View convertView, ViewGroup parent) {
        if (displayPos == 0) {
            // Without a drop-down header layout, an empty View fills the header row in the open
            // list.
            if (this.dropDownHeaderLayoutId == -1)
                return new View(this.context);
            else
                return createDropDownHeader(parent);
        } else {
            // null is passed instead of convertView because, with a single view type, the recycled
            // view could be a header view the wrapped adapter would not know how to reuse.
            return wrappedAdapter.getDropDownView(displayPos - 1, null, parent);
        }
    }

    @Override
    public Object getItem(int displayPos) {
        return displayPos == 0 ? null : wrappedAdapter.getItem(displayPos - 1);
    }

    @Override
    public long getItemId(int displayPos) {
        // The header row reports id 0 - 1 = -1, and display position 3 reports the wrapped id at
        // position 2.
        return displayPos >= 1 ? wrappedAdapter.getItemId(displayPos - 1) : displayPos - 1;
    }

    @Override
    public int getItemViewType(int arg0) {
        // Header and items all report view type 0, matching the single type from getViewTypeCount.
        return 0;
    }

    @Override
    public final View getView(int displayPos, View convertView, ViewGroup parent) {
        if (displayPos == 0) {
            return createHeaderView(parent);
        } else {
            return wrappedAdapter.getView(displayPos - 1, null, parent);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // Delegating matches getCount, which is 0 exactly when the wrapped adapter has no items.
        return wrappedAdapter.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }

}
