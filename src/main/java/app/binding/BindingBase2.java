/*
 * Abstract data-binding base for a layout with a guideline, an image, and three text views, the
 * third stored as iconView. It also holds an ArticleHeaderViewModel. Subclasses implement
 * setViewModel, and getViewModel returns whatever they stored in the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.ArticleHeaderViewModel;

public abstract class BindingBase2 extends ViewDataBinding {
    public final Guideline guideline;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView iconView;
    protected ArticleHeaderViewModel viewModel;

    /**
     * The views are passed by position, so the fifth view argument becomes titleText, the sixth
     * subtitleText and the last one iconView.
     */
    protected BindingBase2(Object object, View view, int n, TextView textView, TextView textView2, Guideline guideline, ImageView imageView, TextView textView3) {
        super(object, view, n);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.guideline = guideline;
        this.imageView = imageView;
        this.iconView = textView3;
    }

    public abstract void setViewModel(ArticleHeaderViewModel viewModel);

    public ArticleHeaderViewModel getViewModel() {
        return viewModel;
    }
}
