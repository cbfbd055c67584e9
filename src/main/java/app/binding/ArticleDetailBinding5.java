/*
 * Holds twenty-two child views of an article detail layout as public final fields, plus two
 * protected variables, an author item and an author presenter, for a concrete subclass to bind.
 * The constructor only stores the views it is handed and passes the binding component, root and
 * observed-field count to ViewDataBinding. It reads no data and sets no listeners, so any display
 * logic belongs to a subclass's executeBindings.
 */
package app.binding;

import android.view.View;

public abstract class ArticleDetailBinding5 extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView tvArticleTitle;
    public final android.widget.ImageView iv1;
    public final android.widget.TextView tvTitle;
    public final android.widget.LinearLayout llTag;
    public final android.widget.TextView tvARatingV2;
    public final android.widget.ImageView ivA18;
    public final android.widget.LinearLayout llReadNow;
    public final android.widget.TextView tvThercentCompleted;
    /**
     * Two of the views use the app's RawButton type rather than a platform widget, so code holding
     * this binding can call that type's own methods on them.
     */
    public final com.dorvoza.readawrite.ui.view.button.RawButton btReadNow;
    public final android.widget.TextView tvSeriesArticle;
    public final android.widget.ImageView ivCompletedV2;
    public final android.widget.ImageView ivTag;
    public final com.dorvoza.readawrite.ui.view.button.RawButton btnFull;
    public final android.widget.TextView tvReview;
    public final android.widget.ImageView ivAuthor;
    public final android.widget.TextView tvAuthor;
    public final android.widget.TextView tvNumView;
    public final android.widget.TextView tvLike;
    public final android.widget.TextView tvComment;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvArticleUpdated;
    public final android.widget.ImageView ivPremium;
    // variables
    protected app.article2.AuthorItem headerState;
    protected app.authorpage.AuthorPresenter footerState;

    /**
     * Callers pass the views by position, so reordering parameters would quietly put a view into
     * the wrong field wherever neighbouring parameters share a type.
     */
    protected ArticleDetailBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvArticleTitle
        , android.widget.ImageView iv1
        , android.widget.TextView tvTitle
        , android.widget.LinearLayout llTag
        , android.widget.TextView tvARatingV2
        , android.widget.ImageView ivA18
        , android.widget.LinearLayout llReadNow
        , android.widget.TextView tvThercentCompleted
        , com.dorvoza.readawrite.ui.view.button.RawButton btReadNow
        , android.widget.TextView tvSeriesArticle
        , android.widget.ImageView ivCompletedV2
        , android.widget.ImageView ivTag
        , com.dorvoza.readawrite.ui.view.button.RawButton btnFull
        , android.widget.TextView tvReview
        , android.widget.ImageView ivAuthor
        , android.widget.TextView tvAuthor
        , android.widget.TextView tvNumView
        , android.widget.TextView tvLike
        , android.widget.TextView tvComment
        , android.widget.TextView tvStatus
        , android.widget.TextView tvArticleUpdated
        , android.widget.ImageView ivPremium
    ) {
        // _localFieldCount sizes the parent's table of observed fields; the other two arguments go
        // through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // Every view field is final and set only here, so a view reference cannot be swapped
        // later; a different view needs a new binding.
        this.tvArticleTitle = tvArticleTitle;
        this.iv1 = iv1;
        this.tvTitle = tvTitle;
        this.llTag = llTag;
        this.tvARatingV2 = tvARatingV2;
        this.ivA18 = ivA18;
        this.llReadNow = llReadNow;
        this.tvThercentCompleted = tvThercentCompleted;
        this.btReadNow = btReadNow;
        this.tvSeriesArticle = tvSeriesArticle;
        this.ivCompletedV2 = ivCompletedV2;
        this.ivTag = ivTag;
        this.btnFull = btnFull;
        this.tvReview = tvReview;
        this.ivAuthor = ivAuthor;
        this.tvAuthor = tvAuthor;
        this.tvNumView = tvNumView;
        this.tvLike = tvLike;
        this.tvComment = tvComment;
        this.tvStatus = tvStatus;
        this.tvArticleUpdated = tvArticleUpdated;
        this.ivPremium = ivPremium;
    }

}
