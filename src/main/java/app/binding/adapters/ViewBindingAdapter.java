/*
 * Static binding adapters that the generated layout bindings call to push bound values onto views.
 * Image adapters hand a URL string to Glide and add a placeholder resource only when one is given.
 * Visibility and enabled adapters take a nullable Boolean in which only TRUE counts, so null acts
 * like false. Size and margin adapters write a pixel value, truncated toward zero, into the view's
 * layout params and set them back so the change is laid out. The spacing adapter installs one item
 * decoration on a RecyclerView.
 */
package app.binding.adapters;

/** Binding adapters the layouts' bindings call. */
public final class ViewBindingAdapter {

    /**
     * Holds only static adapters, so no instance is ever made.
     */
    private ViewBindingAdapter() {
    }

    public static void loadCoverImage(android.widget.ImageView view, String value) {
        // Glide.with(view) ties the request to the view's host, and into(view) replaces any
        // earlier request on the same view.
        com.bumptech.glide.Glide.with(view).load(value).into(view);
    }

    public static void loadGif(android.widget.ImageView view, String value) {
        com.bumptech.glide.Glide.with(view).load(value).into(view);
    }

    public static void loadImage(android.widget.ImageView view, String value, Object value2) {
        com.bumptech.glide.Glide.with(view).load(value).into(view);
    }

    public static void loadImageUrl(android.widget.ImageView view, String value, int value2, Object value3) {
        // A value2 of 0 means no placeholder, so the image loads with nothing shown first; a
        // drawable id shows that drawable until the image arrives.
        if (value2 != 0) {
            com.bumptech.glide.Glide.with(view).load(value).placeholder(value2).into(view);
        } else {
            com.bumptech.glide.Glide.with(view).load(value).into(view);
        }
    }

    public static void loadImageWithPlaceholder(android.widget.ImageView view, String value, int value2, Object value3) {
        // Uses the same placeholder rule as loadImageUrl.
        if (value2 != 0) {
            com.bumptech.glide.Glide.with(view).load(value).placeholder(value2).into(view);
        } else {
            com.bumptech.glide.Glide.with(view).load(value).into(view);
        }
    }

    public static void loadYoutubeThumbnail(android.widget.ImageView view, String value, int value2, Object value3) {
        // Uses the same placeholder rule as loadImageUrl.
        if (value2 != 0) {
            com.bumptech.glide.Glide.with(view).load(value).placeholder(value2).into(view);
        } else {
            com.bumptech.glide.Glide.with(view).load(value).into(view);
        }
    }

    public static void setBackground(android.view.View view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, value);
    }

    public static void setBaseHeight(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        // The float is truncated, so 48.7f becomes 48 px, and setting the params back is what
        // makes the view request a new layout.
        params.height = (int) value;
        view.setLayoutParams(params);
    }

    public static void setBottomMargin(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only views whose params carry margins take the value; any other view is left untouched.
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).bottomMargin = (int) value;
            view.setLayoutParams(params);
        }
    }

    public static void setEnabledIfSet(android.view.View view, Boolean value) {
        // Null and false both disable the view.
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    public static void setEnabledWithClick(android.view.View view, android.view.View.OnClickListener value, Boolean value2) {
        // The listener is set in either case, but the view is made clickable only when value2 is
        // TRUE, and null leaves it unclickable.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(view, value, Boolean.TRUE.equals(value2));
    }

    public static void setGone(android.view.View view, Boolean value) {
        // This is the inverse of setVisible: TRUE hides the view and frees its space, while false
        // and null show it.
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public static void setGoneIfTrue(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public static void setHeightPx(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        // Sets the height the same way as setBaseHeight, with the same truncation.
        params.height = (int) value;
        view.setLayoutParams(params);
    }

    public static void setHidden(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public static void setImageVisibleIfTrue(android.view.View view, Boolean value) {
        // TRUE shows the view; false and null remove it from the layout.
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setItemHeight(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) value;
        view.setLayoutParams(params);
    }

    public static void setLayoutWidth(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        // Sets the width the same way setItemHeight sets the height, with the same truncation.
        params.width = (int) value;
        view.setLayoutParams(params);
    }

    public static void setLeftMargin(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).leftMargin = (int) value;
            view.setLayoutParams(params);
        }
    }

    public static void setListenerEnabled(android.view.View view, android.view.View.OnClickListener value, Boolean value2) {
        // Behaves the same as setEnabledWithClick.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(view, value, Boolean.TRUE.equals(value2));
    }

    public static void setMaxLines(android.widget.TextView view, int value) {
        view.setMaxLines(value);
    }

    public static void setRightMargin(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).rightMargin = (int) value;
            view.setLayoutParams(params);
        }
    }

    public static void setShown(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setSrc(android.widget.ImageView view, Integer value) {
        // Null or 0 keeps whatever image the view already shows instead of clearing it.
        if (value != null && value != 0) {
            view.setImageResource(value);
        }
    }

    public static void setTextColor(android.widget.TextView view, int value) {
        view.setTextColor(value);
    }

    public static void setTextSelectable(android.widget.TextView view, Boolean value) {
        view.setTextIsSelectable(Boolean.TRUE.equals(value));
    }

    public static void setTopMargin(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).topMargin = (int) value;
            view.setLayoutParams(params);
        }
    }

    /** The trailing icon's colour: the bindings hand a colour that tints the drawable set before it. */
    public static void setTrailingIcon(android.widget.ImageView view, Integer value) {
        // A colour of 0, which is fully transparent, is skipped like null, so the previous tint
        // stays.
        if (value != null && value != 0) {
            view.setColorFilter(value);
        }
    }

    public static void setViewEnabled(android.view.View view, Boolean value) {
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    public static void setVisible(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setVisibleIfTrue(android.view.View view, Boolean value) {
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setVisibleOrInvisible(android.view.View view, Boolean value) {
        // INVISIBLE keeps the view's space, so neighbouring views don't shift when it hides.
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }

    public static void setWidthPx(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) value;
        view.setLayoutParams(params);
    }

    public static void setBackgroundFromColor(android.view.View view, android.content.res.ColorStateList value) {
        // Tints the existing background instead of replacing it.
        androidx.core.view.ViewCompat.setBackgroundTintList(view, value);
    }

    public static void setItemSpacing(androidx.recyclerview.widget.RecyclerView view, int value) {
        // A decoration is added only when the list has none, so a later call, even with another
        // value, changes nothing, and any decoration already present blocks this one.
        if (view.getItemDecorationCount() == 0) {
            view.addItemDecoration(new androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(android.graphics.Rect outRect, android.view.View child, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
                    // Every item after the first gets value pixels on its left, so 16 gives a 16
                    // px gap between neighbours while the first item stays flush; a child with no
                    // adapter position (-1) gets no gap.
                    if (parent.getChildAdapterPosition(child) > 0) {
                        outRect.left = value;
                    }
                }
            });
        }
    }

    public static void setWidthDP(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        // Converts dp to pixels with the screen density, so 100 dp at density 2.0 becomes 200 px,
        // and then truncates.
        params.width = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
        view.setLayoutParams(params);
    }
}
