/*
 * Abstract binding base with two variables and no views: a ChatNovelReaderYoutubeViewModel first
 * and a ChatNovelReaderCallbacks second. Subclasses implement both setters, and the getters return
 * the protected fields, null until a subclass assigns them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderYoutubeViewModel;

public abstract class ViewModelBinding2 extends ViewDataBinding {

    protected ViewModelBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSecond(ChatNovelReaderCallbacks second);

    public abstract void setFirst(ChatNovelReaderYoutubeViewModel first);

    protected ChatNovelReaderYoutubeViewModel first;
    protected ChatNovelReaderCallbacks second;

    public ChatNovelReaderYoutubeViewModel getFirst() {
        return first;
    }

    public ChatNovelReaderCallbacks getSecond() {
        return second;
    }
}
