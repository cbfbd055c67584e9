/*
 * Abstract base that only forwards its constructor arguments to ViewDataBinding and declares two
 * protected models, a chapter option item and a tag search listener. Both stay null until a
 * subclass sets them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.briderix.ChapterOptionItem;
import app.briderix.TagSearchListener;

public abstract class BaseDualModelBinding extends ViewDataBinding {

    // region variables

    protected ChapterOptionItem mChapterModel;
    protected TagSearchListener mTagListener;

    // endregion

    // region constructor

    protected BaseDualModelBinding(
            Object bindingComponent,
            View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    // endregion
}
