/*
 * Abstract data-binding base that exposes two RawButton views and two bound values, a
 * PublisherDataSource and an ArticleAuthorInfoViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.article.list2.ArticleAuthorInfoViewModel;
import app.publisher2.PublisherDataSource;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class DualButtonBinding extends ViewDataBinding {

    public final RawButton primaryButton;
    public final RawButton secondaryButton;
    /**
     * Subclasses store these in their implementations of the abstract setters. The getters return
     * them unchanged, so they read null until a setter has run.
     */
    protected PublisherDataSource secondaryItem;
    protected ArticleAuthorInfoViewModel primaryItem;
    protected DualButtonBinding(Object bindingComponent, View root,
                                int localFieldCount, RawButton primaryButton, RawButton secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setSecondaryItem(PublisherDataSource secondaryItem);

    public abstract void setPrimaryItem(ArticleAuthorInfoViewModel primaryItem);

    public PublisherDataSource getSecondaryItem() {
        return secondaryItem;
    }

    public ArticleAuthorInfoViewModel getPrimaryItem() {
        return primaryItem;
    }
}
