/*
 * Base holder for a card with an image, a title, subtitle and footer text, and a description
 * container, plus two protected model fields that subclasses set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.notification.ui.NotificationAdapterItem;
import app.notification.ui.ArticlePresenter;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeableCardBinding extends ViewDataBinding {

    protected NotificationAdapterItem cardViewModel;

    protected ArticlePresenter cardItemViewModel;

    public final ConstraintLayout descriptionContainer;

    public final ShapeableImageView cardImage;

    /**
     * A ConstraintLayout from its own constructor argument, separate from the _root view handed to
     * ViewDataBinding.
     */
    public final ConstraintLayout root;

    public final TextView footerText;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Three TextViews and two ConstraintLayouts are passed by position, so a wrong order still
     * compiles and puts text into the wrong view.
     */
    protected ShapeableCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, TextView titleText, ConstraintLayout descriptionContainer, TextView subtitleText, ShapeableImageView cardImage, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.descriptionContainer = descriptionContainer;
        this.subtitleText = subtitleText;
        this.cardImage = cardImage;
        this.footerText = footerText;
    }
}
