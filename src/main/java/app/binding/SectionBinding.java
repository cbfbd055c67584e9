/*
 * Abstract data-binding base holding two nullable protected variables, a CommentItemListener and a
 * CommentItemViewModel, for a concrete subclass to bind. It declares no views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.article.list2.CommentItemViewModel;

import app.writecomment.CommentItemListener;

public abstract class SectionBinding extends ViewDataBinding {
    @Nullable
    protected CommentItemListener viewModel;
    
    @Nullable
    protected CommentItemViewModel header;

    protected SectionBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
