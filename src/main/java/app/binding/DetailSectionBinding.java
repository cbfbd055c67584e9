/*
 * Abstract base exposing one included header binding and two variables, detail data and item data.
 * Subclasses must implement the setters, and the getters return whatever was last stored in the
 * protected fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderImageViewModel;

public abstract class DetailSectionBinding extends ViewDataBinding {

    protected ChatNovelReaderCallbacks mDetailData;
    protected ChatNovelReaderImageViewModel mItemData;
    @Nullable
    public final ChatNovelProgressBinding headerView;
    protected DetailSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ChatNovelProgressBinding headerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The header binding is fixed at construction and is the only view this base exposes.
        this.headerView = headerView;
    }

    public abstract void setDetailData(@Nullable ChatNovelReaderCallbacks DetailData);

    public abstract void setItemData(@Nullable ChatNovelReaderImageViewModel ItemData);

    public ChatNovelReaderCallbacks getDetailData() {
        return mDetailData;
    }

    public ChatNovelReaderImageViewModel getItemData() {
        return mItemData;
    }
}
