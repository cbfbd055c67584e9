/*
 * Abstract binding base with two variable slots, a ChatNovelReaderViewModel in searchModel and
 * ChatNovelReaderCallbacks in statusModel, and no views of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderViewModel;

public abstract class BaseSearchBinding extends ViewDataBinding {
    protected ChatNovelReaderViewModel searchModel;
    protected ChatNovelReaderCallbacks statusModel;

    protected BaseSearchBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount );
        }
}
