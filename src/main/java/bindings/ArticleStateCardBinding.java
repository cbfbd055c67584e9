/*
 * Declares the views of a card layout for an ArticleViewModelState, each as a final field set once
 * in the constructor. It also carries an ItemClickListener and the state as protected variables,
 * which this class leaves null.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapters.ItemClickListener;
import app.store.item.ArticleViewModelState;

public abstract class ArticleStateCardBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final Guideline topGuideline;
    public final ShapeableImageView avatarImage;
    public final Barrier barrier;
    public final TextView subtitleText;

    protected ItemClickListener cardHandler;
    protected ArticleViewModelState cardModel;

    /**
     * localFieldCount is forwarded unchanged to ViewDataBinding. The view arguments are stored in
     * the order received, so callers must pass them in exactly this order.
     */
    protected ArticleStateCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ConstraintLayout contentLayout, Guideline topGuideline, ShapeableImageView avatarImage, Barrier barrier, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.topGuideline = topGuideline;
        this.avatarImage = avatarImage;
        this.barrier = barrier;
        this.subtitleText = subtitleText;
    }
}
