/*
 * Bottom navigation view that gives each menu item a count badge. During construction it inflates
 * one badge layout per item view and adds it on top of that item. It keeps weak references to the
 * badge text views, in the same order as the items. setBadgeCount finds a badge by item position,
 * shows it for positive counts, hides it otherwise, and caps the text at "99+".
 */
package com.dorvoza.readawrite.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorvoza.readawrite.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class BottomNavigationWithBadge extends BottomNavigationView {

    private List<WeakReference<TextView>> badgeViews = new ArrayList<>();
    private WeakHashMap<Integer, TextView> badgeViewsById = new WeakHashMap<>();

    public BottomNavigationWithBadge(Context context, AttributeSet attrs) {
        super(context, attrs);

        initBadges();
    }

    /**
     * Only item views present when this runs get a badge; items added to the menu afterwards have
     * none.
     */
    private void initBadges() {
        badgeViews.clear();

        // Casts the first child to the menu view, so that child must be a BottomNavigationMenuView
        // or the constructor throws.
        BottomNavigationMenuView botNavMenuView = (BottomNavigationMenuView) getChildAt(0);
        int childCount = botNavMenuView.getChildCount();

        for (int i = 0; i < childCount; i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) botNavMenuView.getChildAt(i);

            View badgeView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_nav_badge, botNavMenuView, false);

            int margin_bottom = getResources().getDimensionPixelSize(R.dimen.badge_bottom_margin);
            int margin_left = getResources().getDimensionPixelSize(R.dimen.badge_right_margin);

            // The inflated view's own layout params are copied, then centered horizontally and
            // moved down and right by the two dimension values.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(badgeView.getLayoutParams());
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = margin_bottom;
            layoutParams.leftMargin = margin_left;

            TextView textView = (TextView) badgeView.findViewById(R.id.badge_text_view);
            itemView.addView(badgeView, layoutParams);

            // The list index matches the item's position, which is the position setBadgeCount
            // takes.
            badgeViews.add(new WeakReference<>(textView));
        }
    }

    /**
     * badgePosition must lie between zero and the number of badges minus one, or the list lookup
     * throws. A badge whose view has been collected is skipped without error.
     */
    public void setBadgeCount(int badgePosition, int count) {
        TextView badge = badgeViews.get(badgePosition).get();

        if (badge == null) return;

        // Zero or negative counts hide the badge, but the text is still updated.
        int visibility = count > 0 ? View.VISIBLE : View.GONE;
        badge.setVisibility(visibility);

        // Counts of 100 or more show "99+"; for example 150 shows "99+" and 42 shows "42".
        if (count > 99) {
            badge.setText("99+");
        } else {
            badge.setText(String.valueOf(count));
        }
    }
}
