/*
 * Abstract data-binding base that only carries a post-time item model for a subclass; its
 * constructor forwards straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.social2.PostTimeItem;

public abstract class FieldBinding2 extends ViewDataBinding {

    protected PostTimeItem itemModel;

    protected FieldBinding2(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
