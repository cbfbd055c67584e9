/*
 * Abstract base that only forwards its constructor arguments to ViewDataBinding and declares two
 * protected models, a chapter item click listener and a chapter select item. Both remain null
 * until a subclass sets them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.briderix.ChapterSelectItem;
import app.briderix.ChapterItemClickListener;

public abstract class BaseTwoModelBinding extends ViewDataBinding {

    // region variables

    protected ChapterItemClickListener itemClickListener;
    protected ChapterSelectItem itemModel;

    // endregion

    // region constructor

    protected BaseTwoModelBinding(
            Object bindingComponent,
            View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    // endregion
}
