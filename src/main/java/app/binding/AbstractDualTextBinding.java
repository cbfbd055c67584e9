/*
 * Abstract data-binding base for a layout with a title TextView and a subtitle TextView. It holds
 * two bound variables, an ArticleInfo and a ClickCallback, which subclasses store through the
 * abstract setters and the getters read back.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import widget.ArticleInfo;
import app.article.list2.ClickCallback;

public abstract class AbstractDualTextBinding extends ViewDataBinding {
    protected ArticleInfo mFirstState;
    protected ClickCallback mSecondState;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The first TextView argument becomes titleText and the second becomes subtitleText, which is
     * the reverse of the field declaration order.
     */
    protected AbstractDualTextBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public abstract void setSecondState(@Nullable ClickCallback secondItemState);

    public abstract void setFirstState(ArticleInfo articleInfo);

    public ArticleInfo getFirstState() {
        return mFirstState;
    }

    public ClickCallback getSecondState() {
        return mSecondState;
    }
}
