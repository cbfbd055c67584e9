/*
 * Gathers static binding adapters that copy bound values onto views. The Boolean adapters treat
 * null as false through Boolean.TRUE.equals. The image resource adapters skip null or 0 and keep
 * the current image, and the tint adapters clear the tint on null. The margin adapters change only
 * views whose layout params carry margins, then set the params again so layout picks up the
 * change. Images from urls are loaded through Glide.
 */
package app.binding.adapters;

/** Binding adapters the layouts' bindings call. */
public final class ListBindingAdapters {

    /**
     * Never instantiated; every member is static.
     */
    private ListBindingAdapters() {
    }

    public static void applyTextStyle(android.widget.TextView view, int value) {
        // value is a Typeface style constant such as Typeface.BOLD; with a null typeface, TextView
        // uses the default family in that style.
        view.setTypeface(null, value);
    }

    /** The toc dialog's title binds the literal 1: its line limit, not a text resource. */
    public static void bindTextValue(android.widget.TextView view, int value) {
        // 0 keeps the current line limit, so an unset value changes nothing.
        if (value != 0) {
            view.setMaxLines(value);
        }
    }

    /**
     * RadioGroup reports -1 when no button is checked.
     */
    public static int getCheckedValue(android.widget.RadioGroup view) {
        return view.getCheckedRadioButtonId();
    }

    /** The image at the url, asked for at the size the binding gives (width value2, height value3). */
    public static void loadImage(android.widget.ImageView view, String value, int value2, Object value3) {
        // Resizes only when the width is nonzero and the height is an Integer, so 200 and 120
        // request a 200x120 image; otherwise Glide sizes the image from the view.
        if (value2 != 0 && value3 instanceof Integer) {
            com.bumptech.glide.Glide.with(view).load(value).override(value2, (Integer) value3).into(view);
        } else {
            com.bumptech.glide.Glide.with(view).load(value).into(view);
        }
    }

    public static void setActivated(android.view.View view, Boolean value) {
        view.setActivated(Boolean.TRUE.equals(value));
    }

    public static void setBottomMarginRes(android.view.View view, int value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        // 0 means no dimension resource and sets the margin to 0 without a lookup; any other value
        // is read as a pixel size from resources.
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).bottomMargin = value == 0 ? 0 : view.getResources().getDimensionPixelSize(value);
            // Setting the params again requests a new layout; changing the field alone would not.
            view.setLayoutParams(params);
        }
    }

    public static void setEditTextEnabled(android.view.View view, Boolean value) {
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    public static void setEnabledState(android.view.View view, Boolean value) {
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    public static void setFontStyle(android.widget.TextView view, int value) {
        view.setTypeface(null, value);
    }

    public static void setIconBitmap(android.widget.ImageView view, android.graphics.Bitmap value) {
        view.setImageBitmap(value);
    }

    public static void setIconDrawable(android.widget.ImageView view, android.graphics.drawable.Drawable value) {
        view.setImageDrawable(value);
    }

    public static void setImage(android.widget.ImageView view, Integer value) {
        // Null and 0 both keep the current image, since 0 is not a valid resource id.
        if (value != null && value != 0) {
            view.setImageResource(value);
        }
    }

    public static void setImageColor(android.widget.ImageView view, Integer value) {
        // A null colour removes the tint; otherwise a one-colour state list applies the same tint
        // in every state.
        androidx.core.widget.ImageViewCompat.setImageTintList(view, value == null ? null : android.content.res.ColorStateList.valueOf(value));
    }

    public static void setImageDrawable(android.widget.ImageView view, android.graphics.drawable.Drawable value) {
        view.setImageDrawable(value);
    }

    public static void setImageRes(android.widget.ImageView view, Integer value) {
        if (value != null && value != 0) {
            view.setImageResource(value);
        }
    }

    public static void setImageResId(android.widget.ImageView view, Integer value) {
        if (value != null && value != 0) {
            view.setImageResource(value);
        }
    }

    public static void setImageResource(android.widget.ImageView view, Integer value) {
        if (value != null && value != 0) {
            view.setImageResource(value);
        }
    }

    public static void setImageResourceId(android.widget.ImageView view, Integer value) {
        if (value != null && value != 0) {
            view.setImageResource(value);
        }
    }

    public static void setImageUrl(android.widget.ImageView view, String value) {
        com.bumptech.glide.Glide.with(view).load(value).into(view);
    }

    public static void setInputLayoutEnabled(android.view.View view, Boolean value) {
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    public static void setLabelStyle(android.widget.TextView view, int value) {
        // 0 means no style and keeps the current appearance.
        if (value != 0) {
            androidx.core.widget.TextViewCompat.setTextAppearance(view, value);
        }
    }

    public static void setLinksClickable(android.widget.TextView view, Boolean value) {
        view.setLinksClickable(Boolean.TRUE.equals(value));
    }

    public static void setMarginRes(android.view.View view, int value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        // Puts value on all four sides.
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
            // The binding hands a size already in pixels (the tag's margin dimension).
            ((android.view.ViewGroup.MarginLayoutParams) params).setMargins(value, value, value, value);
            view.setLayoutParams(params);
        }
    }

    public static void setMaxLength(android.widget.TextView view, int value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(view, value);
    }

    public static void setMaxLineCount(android.widget.TextView view, int value) {
        view.setMaxLines(value);
    }

    public static void setOnCheckedChangeListener(android.widget.RadioGroup view, androidx.databinding.InverseBindingListener value) {
        // Only the inverse listener is passed; the library calls it on each check change so a
        // two-way binding can read the checked id back.
        androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(view, null, value);
    }

    public static void setPaddingPx(android.view.View view, float value) {
        // Sets the same padding on all four sides, rounded to whole pixels.
        androidx.databinding.adapters.ViewBindingAdapter.setPadding(view, value);
    }

    public static void setProgressColor(android.widget.ProgressBar view, Integer value) {
        // A null colour removes the progress tint.
        view.setProgressTintList(value == null ? null : android.content.res.ColorStateList.valueOf(value));
    }

    public static void setRecyclerEnabled(android.view.View view, Boolean value) {
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    public static void setRequestFocus(android.view.View view, Boolean value) {
        // Only true asks for focus; false or null leaves focus where it is rather than clearing
        // it.
        if (Boolean.TRUE.equals(value)) {
            view.requestFocus();
        }
    }

    public static void setResourceId(android.widget.ImageView view, Integer value) {
        if (value != null && value != 0) {
            view.setImageResource(value);
        }
    }

    public static void setSingleLine(android.widget.TextView view, Boolean value) {
        view.setSingleLine(Boolean.TRUE.equals(value));
    }

    public static void setSubtitle(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    /** The subtitle goes on its own line under the title that the same text view shows (none: the title alone). */
    public static void setSubtitleText(android.widget.TextView view, CharSequence value) {
        // With title "Chapter 1" and subtitle "Part A", the view shows the two on separate lines;
        // null or empty leaves the text as it is.
        if (value == null || value.length() == 0) return;
        view.append("\n");
        view.append(value);
    }

    public static void setTextAppearance(android.widget.TextView view, int value) {
        if (value != 0) {
            androidx.core.widget.TextViewCompat.setTextAppearance(view, value);
        }
    }

    public static void setTextBold(android.widget.TextView view, Boolean value) {
        // Any value that is not true, null included, sets the normal style.
        view.setTypeface(null, Boolean.TRUE.equals(value) ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    public static void setTextLines(android.widget.TextView view, int value) {
        view.setMaxLines(value);
    }

    public static void setTextResId(android.widget.TextView view, int value) {
        if (value != 0) {
            view.setText(value);
        }
    }

    public static void setTextStyle(android.widget.TextView view, int value) {
        view.setTypeface(null, value);
    }

    public static void setTint(android.widget.ImageView view, Integer value) {
        androidx.core.widget.ImageViewCompat.setImageTintList(view, value == null ? null : android.content.res.ColorStateList.valueOf(value));
    }

    public static void setTintColor(android.widget.ImageView view, Integer value) {
        androidx.core.widget.ImageViewCompat.setImageTintList(view, value == null ? null : android.content.res.ColorStateList.valueOf(value));
    }

    public static void setTopMarginPx(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).topMargin = (int) value;
            view.setLayoutParams(params);
        }
    }

    public static void setUnderlined(android.widget.TextView view, Boolean value) {
        // Changes only the underline bit and keeps every other paint flag.
        view.setPaintFlags(Boolean.TRUE.equals(value) ? view.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG : view.getPaintFlags() & ~android.graphics.Paint.UNDERLINE_TEXT_FLAG);
    }

    public static void setVisibleState(android.view.View view, Boolean value) {
        // Any value that is not true hides the view with GONE, so it takes no space in the layout.
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setCornerRadius(android.view.View view, float value) {
        android.graphics.drawable.Drawable background = view.getBackground();
        // Only a GradientDrawable background can take a radius; mutate keeps the change from
        // reaching other views that share the drawable's state.
        if (background instanceof android.graphics.drawable.GradientDrawable) {
            ((android.graphics.drawable.GradientDrawable) background.mutate()).setCornerRadius(value);
        }
    }

    public static void setCollapsible(android.view.View view, Boolean value) {
        if (view.getLayoutParams() instanceof com.google.android.material.appbar.AppBarLayout.LayoutParams) {
            com.google.android.material.appbar.AppBarLayout.LayoutParams params = (com.google.android.material.appbar.AppBarLayout.LayoutParams) view.getLayoutParams();
            // True lets the view scroll off and come back as soon as the list scrolls back (scroll
            // plus enterAlways); false clears the flags and pins it.
            params.setScrollFlags(Boolean.TRUE.equals(value) ? com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS : 0);
            view.setLayoutParams(params);
        }
    }

    public static void setPressScale(android.view.View view, float value, long value2) {
        // Returns false so the touch still goes on to the view's own click handling.
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == android.view.MotionEvent.ACTION_DOWN) {
                // Press scales to value over value2 milliseconds, so 0.95 and 100 give a quick 5%
                // shrink; release or cancel restores scale 1.
                v.animate().scaleX(value).scaleY(value).setDuration(value2).start();
            } else if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(value2).start();
            }
            return false;
        });
    }

    public static void setPressScale(android.view.View view, float value) {
        // Uses the platform's short animation time as the duration.
        setPressScale(view, value, view.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    public static void applyGuidelinePadding(androidx.constraintlayout.widget.Guideline view, int value, androidx.constraintlayout.widget.ConstraintLayout value2) {
        androidx.constraintlayout.widget.ConstraintSet set = new androidx.constraintlayout.widget.ConstraintSet();
        // Copies the layout's current constraints so that applying the set changes only the
        // guideline's start.
        set.clone(value2);
        // value is in dp, so 16 dp at density 2.0 places the guideline 32 px from the start.
        set.setGuidelineBegin(view.getId(), (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics()));
        set.applyTo(value2);
    }

    public static void setAspectRatio(android.widget.ImageView view, float value) {
        // Waits for a layout pass, because getWidth is 0 before the view is measured. A width of
        // 300 and a ratio of 0.5 give a height of 150.
        view.post(() -> {
            android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) (view.getWidth() * value);
            view.setLayoutParams(params);
        });
    }

    public static void setIconSummary(android.widget.ImageView view, String value) {
        view.setContentDescription(value);
    }

    public static void setLineCount(android.widget.LinearLayout view, int value) {
        for (int i = 0; i < view.getChildCount(); i++) {
            // Shows the first value children and hides the rest, so value 2 with 4 children shows
            // children 0 and 1.
            view.getChildAt(i).setVisibility(i < value ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    public static void setColorRes(android.widget.CompoundButton view, int value) {
        // 0 means no colour resource and keeps the current button tint.
        if (value != 0) {
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(view, androidx.core.content.ContextCompat.getColorStateList(view.getContext(), value));
        }
    }

    /**
     * Shows value as styled (HTML) text on a TextView; on any other view (an icon) it becomes the
     * content description, so the text is still read out.
     */
    public static void setFormattedText(android.view.View view, String value) {
        // A null value stays null. Legacy mode separates block elements such as paragraphs with
        // blank lines.
        CharSequence text = value == null ? null
                : androidx.core.text.HtmlCompat.fromHtml(value, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setText(text);
        } else {
            view.setContentDescription(text);
        }
    }
}
