/*
 * Abstract ViewDataBinding base that holds a PlaceholderItem data model for subclasses, and passes
 * its constructor arguments straight to the superclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.PlaceholderItem;

public abstract class ChatNovelBaseBinding4 extends ViewDataBinding {

    protected PlaceholderItem mDataModel;

    protected ChatNovelBaseBinding4(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
