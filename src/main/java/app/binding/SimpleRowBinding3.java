/*
 * Holds the four views of a chapter row (two texts, an image and the enclosing LinearLayout) plus
 * a protected ChapterItemViewModel field for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.article.list2.ChapterItemViewModel;

public abstract class SimpleRowBinding3 extends ViewDataBinding {
    public final TextView textView;
    public final ImageView imageView;
    public final LinearLayout row;
    public final TextView titleText;
    protected ChapterItemViewModel mViewModel;

    /**
     * The views are assigned in parameter order: textView, imageView, row, titleText.
     */
    protected SimpleRowBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, ImageView imageView, LinearLayout row, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.imageView = imageView;
        this.row = row;
        this.titleText = titleText;
    }
}
