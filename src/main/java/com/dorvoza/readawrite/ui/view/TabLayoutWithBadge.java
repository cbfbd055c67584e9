/*
 * A TabLayout that recolors, and optionally bolds, each tab's label as tabs are selected and
 * unselected, using colors, a bold flag and a font path read from XML attributes. It also keeps
 * one badge TextView per tab and reports to a TabBadgeListener when a label wraps. The constructor
 * reads the attributes and then registers the selection listener. Each addTab call installs the
 * custom tab layout, styles the tab, stores its badge by position and starts a one-shot line-count
 * check.
 */
package com.dorvoza.readawrite.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.spacing.TabBadgeListener;
import com.dorvoza.readawrite.R;

import com.google.android.material.tabs.TabLayout;

import java.util.WeakHashMap;

public class TabLayoutWithBadge extends TabLayout {
    private int selectedColor;
    private int unselectedColor;
    private String fontPath;
    /**
     * Keys are the position given to addTab, and setBadgeCount must use that same index.
     */
    private WeakHashMap<Integer, TextView> badgeViews = new WeakHashMap<>();
    private boolean boldSelected = false;
    private TabBadgeListener listener;

    public TabLayoutWithBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, com.dorvoza.readawrite.R.attr.tabStyle);
        addTabSelectionListener();
    }

    /**
     * Depth-first search that checks each child itself before descending into it, so it returns
     * the first TextView in child order. For a tab holding [ImageView, LinearLayout[TextView]], it
     * returns the TextView inside the LinearLayout. A non-ViewGroup root yields null.
     */
    public static TextView findTextView(View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                return (TextView) child;
            }

            TextView result = findTextView(child);
            if (result != null) {
                return result;
            }
        }

        return null;
    }

    /**
     * Tabs with a custom view resolve the label by android.R.id.text1. Otherwise the label is
     * found through the tab strip, assumed to be child 0, at the tab's position. A position of -1
     * means the tab is not attached, so null is returned.
     */
    private TextView getTabTextView(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            return customView.findViewById(android.R.id.text1);
        }

        int index = tab.getPosition();
        if (index == -1) {
            return null;
        }

        View child = getChildAt(0);
        if (!(child instanceof ViewGroup)) {
            return null;
        }
        ViewGroup tabStrip = (ViewGroup) child;
        View tabView = tabStrip.getChildAt(index);
        if (tabView == null) {
            return null;
        }
        TextView textView = findTextView(tabView);

        return textView;
    }

    /**
     * Only selection changes restyle a tab; reselecting leaves its current look in place.
     */
    private void addTabSelectionListener() {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {
                // Do nothing
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Values are read by index 0 to 3 in the styleable's order, and a missing color falls back
        // to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabLayoutWithBadge, defStyleAttr, 2132018188);

        boldSelected = a.getBoolean(0, false);

        selectedColor = a.getColor(1, 0);
        unselectedColor = a.getColor(2, 0);

        // The TypedArray is recycled after reading.
        fontPath = a.getString(3);
        a.recycle();
    }

    private void updateTabStyle(Tab tab, boolean selected) {
        TextView textView = getTabTextView(tab);
        if (textView == null) {
            return;
        }

        Typeface typeface;
        // A non-empty font path loads a new Typeface from assets on every style update; otherwise
        // the TextView's current typeface family is reused at normal style.
        if (fontPath != null && !fontPath.isEmpty()) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        } else {
            typeface = Typeface.create(textView.getTypeface(), Typeface.NORMAL);
        }

        // Bold is applied only to the selected tab, and only when boldSelected is set; unselected
        // tabs always get normal weight.
        if (selected) {
            textView.setTextColor(selectedColor);
            if (boldSelected) {
                textView.setTypeface(typeface, Typeface.BOLD);
            } else {
                textView.setTypeface(typeface, Typeface.NORMAL);
            }
        } else {
            textView.setTextColor(unselectedColor);
            textView.setTypeface(typeface, Typeface.NORMAL);
        }
    }

    public void setListener(TabBadgeListener listener) {
        this.listener = listener;
    }

    /**
     * Watch the line counts of a tab text.
     */
    public void watchTextLines(Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView textView = customView.findViewById(android.R.id.text1);
        // A null layout returns true, so the draw proceeds and the listener stays registered to
        // try again on the next pass.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Layout layout = textView.getLayout();
                if (layout == null) {
                    return true;
                }
                if (layout.getLineCount() > 1) {
                    if (listener != null) {
                        listener.onTabTextWrapped();
                    }
                }

                // Remove pre-draw listener
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Once removed, the listener never fires again for this tab, and returning false
                // skips this one frame.
                return false;
            }
        });
    }

    /**
     * Indexes with no stored badge are ignored. A count of 0 or less hides the badge, although its
     * text is still updated.
     */
    public void setBadgeCount(int index, int count) {
        TextView badge = badgeViews.get(index);

        if (badge != null) {
            badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            badge.setText(String.valueOf(count));
        }
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        // The custom view is set before super.addTab so that the tab is created with this layout.
        tab.setCustomView(2131559505);

        super.addTab(tab, position, setSelected);

        // This gives the new tab the look that matches setSelected at once, rather than waiting
        // for a selection event.
        updateTabStyle(tab, setSelected);

        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }

        // If the inflated layout has no view with this id, null is stored, and setBadgeCount then
        // does nothing for this position.
        TextView badge = tabView.findViewById(2131363589);
        badgeViews.put(position, badge);

        // Watch the line counts.
        watchTextLines(tab);
    }

}
