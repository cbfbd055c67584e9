/*
 * Abstract binding base holding a ChatNovelReaderCallbacks and a ChatNovelReaderViewModel;
 * setPresenter and setItem are left to subclasses, and nothing here assigns the two fields, so
 * they stay null unless a subclass sets them.
 */
package app.binding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderViewModel;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that NovelDescriptionBinding binds. */
public abstract class NovelDescriptionBaseBinding extends ViewDataBinding {

    protected ChatNovelReaderCallbacks mFooterPresenter;

    protected ChatNovelReaderViewModel mItemPresenter;

    protected NovelDescriptionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(ChatNovelReaderCallbacks footerPresenter);

    public abstract void setItem(ChatNovelReaderViewModel itemPresenter);
}
