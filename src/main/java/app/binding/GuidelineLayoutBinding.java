/*
 * Holds a data-bound layout of a ConstraintLayout with a Guideline, plus two included layouts used
 * as header and footer. A comment item model and a comment listener are kept in protected fields
 * for subclasses to fill and use.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.article.list2.CommentItemViewModel;
import app.writecomment.CommentItemListener;

public abstract class GuidelineLayoutBinding extends ViewDataBinding {

    /**
     * The header and footer are bindings of included layouts, so their inner views are reached
     * through these objects.
     */
    public final ReaderPanelBinding2 mHeader;
    public final ChapterBinding mFooter;
    public final ConstraintLayout mContainer;
    public final Guideline mGuideline;

    protected GuidelineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ReaderPanelBinding2 mHeader, ChapterBinding mFooter, ConstraintLayout mContainer
        , Guideline mGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mHeader = mHeader;
        this.mFooter = mFooter;
        this.mContainer = mContainer;
        this.mGuideline = mGuideline;
    }

    protected CommentItemViewModel mDetailModel;
    protected CommentItemListener mDetailViewModel;
}
