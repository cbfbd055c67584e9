/*
 * Declares two bound variables for a chat-novel reader layout: the reader callbacks as detail and
 * the reader view model as item. Subclasses store them through the abstract setters, and the
 * getters return them, null until set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderViewModel;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {

    protected ChatNovelReaderCallbacks detail;
    protected ChatNovelReaderViewModel item;

    protected ItemDetailBaseBinding(Object object, View view, int fieldId) {
        super(object, view, fieldId);
    }

    public abstract void setDetail(ChatNovelReaderCallbacks detail);

    public abstract void setItem(ChatNovelReaderViewModel item);

    public ChatNovelReaderCallbacks getDetail() {
        return detail;
    }

    public ChatNovelReaderViewModel getItem() {
        return item;
    }
}
