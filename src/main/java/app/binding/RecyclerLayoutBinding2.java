/*
 * Abstract data-binding base for a layout made of a root RelativeLayout and a RecyclerView, with a
 * protected ArticleUiModel field left for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.article.ArticleUiModel;

public abstract class RecyclerLayoutBinding2 extends ViewDataBinding
{
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    protected ArticleUiModel viewModel;
    
    /**
     * n is the observable-field count forwarded to ViewDataBinding.
     */
    protected RecyclerLayoutBinding2(final Object o, final View view, final int n, final RecyclerView recyclerView, final RelativeLayout rootLayout) {
        super(o, view, n);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
