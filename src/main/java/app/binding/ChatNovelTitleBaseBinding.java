/*
 * Abstract data-binding base that adds one protected ImageUriItem slot for subclasses and passes
 * its constructor arguments straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.comment.ui.ImageUriItem;

public abstract class ChatNovelTitleBaseBinding extends ViewDataBinding {

    protected ImageUriItem mItem;

    protected ChatNovelTitleBaseBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
