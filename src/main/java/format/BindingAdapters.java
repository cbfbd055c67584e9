/*
 * Static setters and getters for text views and other views. Most delegate to androidx's
 * TextViewBindingAdapter or ViewBindingAdapter, and several names do the same thing. Nullable
 * Boolean inputs treat null as false. The two search binders attach listeners to an EditText. The
 * input binder keeps one TextWatcher per view in a weakly keyed map, so binding again replaces the
 * old watcher instead of adding another.
 */
package format;

/** Binding adapters the layouts' bindings call. */
public final class BindingAdapters {

    /**
     * The class has only static members and is never instantiated.
     */
    private BindingAdapters() {
    }

    /**
     * TextViewBindingAdapter.setText leaves the view untouched when the text has not changed, so
     * the cursor and selection are not reset on rebind.
     */
    public static void bindText(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    public static void bindTextWatcher(android.widget.TextView view, androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged value, androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged value2, androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged value3, androidx.databinding.InverseBindingListener value4) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(view, value, value2, value3, value4);
    }

    /**
     * This and the next two getters return the current text as a String, for a binding that reads
     * the value back from the view.
     */
    public static String getText(android.widget.TextView view) {
        return androidx.databinding.adapters.TextViewBindingAdapter.getTextString(view);
    }

    public static String getTextString(android.widget.TextView view) {
        return androidx.databinding.adapters.TextViewBindingAdapter.getTextString(view);
    }

    public static String getTextValue(android.widget.TextView view) {
        return androidx.databinding.adapters.TextViewBindingAdapter.getTextString(view);
    }

    public static void setBackgroundDrawable(android.view.View view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(view, value);
    }

    public static void setEndDrawable(android.widget.TextView view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(view, value);
    }

    /**
     * 0 means no resource, so the current hint is kept.
     */
    public static void setHint(android.widget.TextView view, int value) {
        if (value != 0) {
            view.setHint(value);
        }
    }

    public static void setIconDrawable(android.widget.TextView view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(view, value);
    }

    public static void setImageRes(android.widget.ImageView view, Integer value) {
        // When value is null or 0, the current image stays. The null check runs before unboxing.
        if (value != null && value != 0) {
            view.setImageResource(value);
        }
    }

    /**
     * The drawable goes at the start, which is the right side in right-to-left layouts.
     */
    public static void setLeftDrawable(android.widget.TextView view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(view, value);
    }

    public static void setLeftIconRes(android.widget.TextView view, int value) {
        // The other three sides get 0, so their drawables are cleared. A value of 0 clears the
        // start drawable too.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(value, 0, 0, 0);
    }

    public static void setMaxLength(android.widget.TextView view, int value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(view, value);
    }

    public static void setRightDrawable(android.widget.TextView view, android.graphics.drawable.Drawable value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(view, value);
    }

    public static void setSelectableState(android.widget.TextView view, Boolean value) {
        // A null value makes the text not selectable.
        view.setTextIsSelectable(Boolean.TRUE.equals(value));
    }

    public static void setSpannedText(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    public static void setStartMargin(android.view.View view, float value) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).setMarginStart((int) value);
            view.setLayoutParams(params);
        }
    }

    public static void setSwitchEnabled(android.view.View view, Boolean value) {
        view.setEnabled(Boolean.TRUE.equals(value));
    }

    public static void setText(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    public static void setTextAlpha(android.view.View view, float value) {
        view.setAlpha(value);
    }

    public static void setTextChecked(android.view.View view, Boolean value) {
        // Views that are not Checkable are ignored. setChecked is called only when the state
        // differs.
        if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked() != Boolean.TRUE.equals(value)) {
            ((android.widget.Checkable) view).setChecked(Boolean.TRUE.equals(value));
        }
    }

    public static void setTextSize(android.widget.TextView view, float value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(view, value);
    }

    public static void setTextStyle(android.widget.TextView view, int value) {
        // A null typeface keeps the default family in the given style, such as Typeface.BOLD.
        view.setTypeface(null, value);
    }

    public static void setTextValue(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    public static void setTextWatcher(android.widget.TextView view, androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged value, androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged value2, androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged value3, androidx.databinding.InverseBindingListener value4) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(view, value, value2, value3, value4);
    }

    public static void setTitleText(android.widget.TextView view, CharSequence value) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, value);
    }

    public static void setVisible(android.view.View view, Boolean value) {
        // Hidden views use GONE, so they take up no space in the layout.
        view.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public static void setTextHeight(android.widget.TextView view, int value) {
        // Zero or negative values leave the current height alone. Values are in pixels.
        if (value > 0) {
            view.setHeight(value);
        }
    }

    public static void setTextSelected(android.widget.TextView view, boolean value) {
        view.setSelected(value);
    }

    public static void setTextEnabled(android.widget.TextView view, boolean value) {
        view.setEnabled(value);
    }

    public static void setLineSpacing(android.widget.TextView view, float value) {
        view.setLineSpacing(0f, value);
    }

    /**
     * The keys are weak, so an entry disappears once its EditText is garbage-collected, and the
     * map does not keep views alive.
     */
    private static final java.util.Map<android.widget.TextView, android.text.TextWatcher> SEARCH_WATCHERS =
            new java.util.WeakHashMap<>();

    /** Submits the typed query to the listener when the keyboard's search (or done) key is pressed. */
    public static void bindSearchAction(android.widget.EditText view, app.search.SuggestListener listener) {
        // A null listener removes any earlier action listener.
        if (listener == null) {
            view.setOnEditorActionListener(null);
            return;
        }
        view.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
                    || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                // Returning true consumes the key, so the keyboard's default handling for that
                // action does not run; other actions return false and keep it.
                listener.onSearchQuery(v.getText().toString());
                return true;
            }
            return false;
        });
    }

    /** Reports each change of the typed query to the listener, replacing the watcher of an earlier bind. */
    public static void bindSearchInput(android.widget.EditText view, app.search.SuggestListener listener) {
        // The earlier watcher is removed first; otherwise a rebind would report each change twice.
        android.text.TextWatcher old = SEARCH_WATCHERS.remove(view);
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        // The old watcher is already gone, so no changes are reported.
        if (listener == null) {
            return;
        }
        android.text.TextWatcher watcher = new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This sends the whole text on every change, including text that code sets.
                listener.onQueryChanged(s.toString());
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        };
        // The watcher is stored so that the next bind of this view can remove it.
        SEARCH_WATCHERS.put(view, watcher);
        view.addTextChangedListener(watcher);
    }
}
