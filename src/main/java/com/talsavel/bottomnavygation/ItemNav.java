package com.talsavel.bottomnavygation;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talsavel.bottomnavygation.Util.Util;

/**
 * One tab of a BottomNav: its icon, the icon it shows while selected, and an optional badge at the
 * icon's top right.
 */
public class ItemNav extends FrameLayout {

    private final int mIconRes;
    private final int mActiveIconRes;
    private final ImageView mIcon;

    public ItemNav(Context context, int iconRes, int activeIconRes) {
        super(context);
        mIconRes = iconRes;
        mActiveIconRes = activeIconRes;
        mIcon = new ImageView(context);
        mIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = Util.convertDpToPixel(Util.VALUE_SIZE, context);
        addView(mIcon, new LayoutParams(size, size, Gravity.CENTER));
        setActive(false);
    }

    public ItemNav addBadgeIndicator(BadgeIndicator badgeIndicator) {
        int iconSize = Util.convertDpToPixel(Util.VALUE_SIZE, getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        // Moves the badge's centre from the middle of the icon to its top right corner.
        params.leftMargin = iconSize / 2;
        params.bottomMargin = iconSize / 2;
        addView(badgeIndicator, params);
        return this;
    }

    void setActive(boolean active) {
        int size = Util.convertDpToPixel(active ? Util.VALUE_SIZE_ACTIVE : Util.VALUE_SIZE, getContext());
        mIcon.getLayoutParams().width = size;
        mIcon.getLayoutParams().height = size;
        mIcon.setImageResource(active ? mActiveIconRes : mIconRes);
        mIcon.requestLayout();
    }
}
