/*
 * Holds typed references to the views of an article card layout, two guidelines among them, plus a
 * presenter and a data model slot for subclasses to fill in; it only stores what it is given and
 * runs no binding logic itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.donate3.DonateResultListener;
import app.donate4.DonateItemRow;

public abstract class ArticleCardBinding3 extends ViewDataBinding {

    public final ImageView avatarImage;
    public final Guideline topGuideline;

    public final ImageView badgeImage;

    public final TextView titleText;

    public final TextView bodyText;

    public final ImageView coverImage;

    public final ImageView arrowImage;

    public final Guideline bottomGuideline;

    protected DonateResultListener presenter;
    protected DonateItemRow dataModel;

    /**
     * Each view argument is stored unchanged in its public final field, so the references are
     * fixed for the life of the binding, while localFieldCount goes straight to ViewDataBinding,
     * which sizes its table of observed fields from it.
     */
    protected ArticleCardBinding3(final Object bindingComponent, final View root, final int localFieldCount, final ImageView avatarImage, final Guideline topGuideline, final ImageView badgeImage, final TextView titleText, final TextView bodyText, final ImageView coverImage, final ImageView arrowImage, final Guideline bottomGuideline) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.topGuideline = topGuideline;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.coverImage = coverImage;
        this.arrowImage = arrowImage;
        this.bottomGuideline = bottomGuideline;
    }
}
