package com.talsavel.bottomnavygation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom navigation bar: a horizontal row of ItemNav tabs of equal width, built by build() in
 * the order they were added. The selected tab shows its active icon. Before build(), selectTab only
 * chooses the tab that build() shows selected; after it, selectTab and taps select the tab and
 * report it to the listener, even when it is already selected. A long press reports
 * onTabLongSelected.
 */
public class BottomNav extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabLongSelected(int position);
    }

    private final List<ItemNav> mItems = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mSelected = 0;
    private boolean mBuilt = false;

    public BottomNav(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomNav(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomNav(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void addItemNav(ItemNav itemNav) {
        mItems.add(itemNav);
    }

    public void setTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void build() {
        removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            ItemNav item = mItems.get(i);
            item.setOnClickListener(v -> selectTab(position));
            item.setOnLongClickListener(v -> {
                if (mListener != null) {
                    mListener.onTabLongSelected(position);
                }
                return true;
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            item.setActive(i == mSelected);
        }
        mBuilt = true;
    }

    public void selectTab(int position) {
        mSelected = position;
        if (!mBuilt) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setActive(i == position);
        }
        if (mListener != null) {
            mListener.onTabSelected(position);
        }
    }
}
