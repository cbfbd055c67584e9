/*
 * Abstract base that exposes a header's views and stores an ArticleView footer model and a
 * ChapterItemViewModel header model for a subclass to bind. The views are a cover image, two icon
 * images, a close icon, title and subtitle texts, an action bar, a content panel and a submit
 * button.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.article.list2.ChapterItemViewModel;
import app.article.view.ArticleView;

public abstract class ProfileHeaderBinding5 extends ViewDataBinding {

    protected ArticleView mFooterModel;
    protected ChapterItemViewModel mHeaderModel;
    @Nullable
    public final RelativeLayout actionBar;
    @Nullable
    public final ImageView closeIcon;
    @Nullable
    public final ImageView coverImage;
    @Nullable
    public final LinearLayout contentPanel;
    @Nullable
    public final ImageView iconLeft;
    @Nullable
    public final ImageView iconRight;
    @Nullable
    public final Button submitButton;
    @Nullable
    public final TextView subtitleText;
    @Nullable
    public final TextView titleText;
    /**
     * Subclasses must pass views in this parameter order, which differs from the field assignment
     * order below. Swapping two arguments of the same type, such as iconLeft and iconRight, would
     * still compile but bind the wrong view.
     */
    protected ProfileHeaderBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImage
        , TextView titleText
        , ImageView iconLeft
        , ImageView iconRight
        , RelativeLayout actionBar
        , Button submitButton
        , ImageView closeIcon
        , TextView subtitleText
        , LinearLayout contentPanel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.closeIcon = closeIcon;
        this.coverImage = coverImage;
        this.contentPanel = contentPanel;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.submitButton = submitButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
