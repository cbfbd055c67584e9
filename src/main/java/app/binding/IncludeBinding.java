/*
 * Abstract binding base that holds a nested RawBuyItemBinding as includedBinding beside its root
 * RelativeLayout. It keeps a ChapterItemViewModel in a protected field, left null for a subclass
 * to set.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.article.list2.ChapterItemViewModel;

public abstract class IncludeBinding extends ViewDataBinding {
    public final RawBuyItemBinding includedBinding;
    public final RelativeLayout rootLayout;
    protected ChapterItemViewModel item;

    protected IncludeBinding(Object obj, View view, int i, RawBuyItemBinding rawBuyItemBinding, RelativeLayout relativeLayout) {
        super(obj, view, i);
        this.includedBinding = rawBuyItemBinding;
        this.rootLayout = relativeLayout;
    }
}
