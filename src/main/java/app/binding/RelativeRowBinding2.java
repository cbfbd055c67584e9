/*
 * Holds a data-bound row with an included RawBuyBinding as mHeader and a RelativeLayout as mRoot.
 * A ChapterItemViewModel sits in a protected field for subclasses to assign.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.article.list2.ChapterItemViewModel;

public abstract class RelativeRowBinding2 extends ViewDataBinding {

    public final RawBuyBinding mHeader;
    public final RelativeLayout mRoot;

    protected RelativeRowBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RawBuyBinding mHeader, RelativeLayout mRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mHeader = mHeader;
        this.mRoot = mRoot;
    }

    protected ChapterItemViewModel mModel;
}
