/*
 * Abstract data-binding base with no views of its own. It keeps protected ChatNovelReaderCallbacks
 * and ChatNovelReaderViewModel slots and declares setItem, taking a ChatNovelReaderViewModel, for
 * subclasses to implement.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderViewModel;

public abstract class ItemPresenterBinding extends ViewDataBinding {
    protected ChatNovelReaderCallbacks mFooterPresenter;
    protected ChatNovelReaderViewModel mItemPresenter;

    public abstract void setItem(ChatNovelReaderViewModel chatNovelReaderViewModel);

    protected ItemPresenterBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}
