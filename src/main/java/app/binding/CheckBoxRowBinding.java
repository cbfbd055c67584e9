/*
 * Base holder for a row with a check box, a title and a description; the three views are fixed at
 * construction, and the ChapterBuyItem handler is left for subclasses to set.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import reader.buyallchapter.ChapterBuyItem;

public abstract class CheckBoxRowBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final TextView descriptionView;

    public final TextView titleView;

    protected ChapterBuyItem handler;

    /**
     * The views arrive as check box, then description, then title; the two TextViews share a type,
     * so swapping them compiles silently.
     */
    protected CheckBoxRowBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, TextView descriptionView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }
}
