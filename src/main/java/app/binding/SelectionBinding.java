/*
 * Abstract binding with two bindable variables and no views of its own, set through setFirstItem
 * and setSecondItem.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.twofactor.ArticleStatusBinding;
import auth.verify.VerifyCodeViewModel;

public abstract class SelectionBinding extends ViewDataBinding {
    @Bindable
    protected VerifyCodeViewModel firstSelection;
    @Bindable
    protected ArticleStatusBinding secondSelection;

    protected SelectionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Takes the type of secondSelection; setFirstItem below takes the type of firstSelection.
     */
    public abstract void setSecondItem(@Nullable ArticleStatusBinding item);

    public abstract void setFirstItem(@Nullable VerifyCodeViewModel item);
}
