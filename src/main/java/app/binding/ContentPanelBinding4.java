/*
 * Abstract data binding base for a layout holding a reader view model, reader callbacks and a
 * nested ChatNovelBinding8. Subclasses set the variables and bind, while this constructor only
 * stores the nested binding after passing root and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderViewModel;

public abstract class ContentPanelBinding4 extends ViewDataBinding {

    @Nullable
    protected ChatNovelReaderViewModel mViewModel;
    @Nullable
    protected ChatNovelReaderCallbacks mCallbacks;
    @NonNull
    public final ChatNovelBinding8 mContent;

    protected ContentPanelBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , ChatNovelBinding8 mContent
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.mContent = mContent;
    }
}
