/*
 * Abstract base exposing a divider view plus title and summary text views, and storing a pair of
 * spanned strings for a subclass to bind.
 */
package app.binding;

import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kotlin.Pair;

public abstract class SpannedTextBinding extends ViewDataBinding {

    protected Pair<SpannedString, SpannedString> mTextHolder;
    @Nullable
    public final View divider;
    @Nullable
    public final TextView summaryText;
    @Nullable
    public final TextView titleText;
    /**
     * Parameter order is divider, title, summary, which subclasses must follow.
     */
    protected SpannedTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView titleText
        , TextView summaryText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.summaryText = summaryText;
    }
}
