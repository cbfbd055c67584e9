/*
 * Abstract binding base whose fields are two nested bindings, for a header and a footer, plus a
 * ConstraintLayout root and a Guideline. It also declares a comment item model and a comment
 * listener as protected variables for a subclass to bind.
 */
package app.binding;

import android.view.View;

public abstract class GuidelineBinding2 extends androidx.databinding.ViewDataBinding {

    // views
    public final app.binding.ChatNovelDetailBinding headerView;
    public final app.binding.ChapterBinding footerView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.constraintlayout.widget.Guideline guideline;
    // variables
    protected app.article.list2.CommentItemViewModel contentViewModel;
    protected app.writecomment.CommentItemListener detailViewModel;

    protected GuidelineBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , app.binding.ChatNovelDetailBinding headerView
        , app.binding.ChapterBinding footerView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.Guideline guideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // headerView and footerView hold binding objects rather than plain views, so their widgets
        // are reached through those bindings' own fields.
        this.headerView = headerView;
        this.footerView = footerView;
        this.rootLayout = rootLayout;
        this.guideline = guideline;
    }

}
