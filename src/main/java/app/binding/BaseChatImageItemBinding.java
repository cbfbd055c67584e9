package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import app.bookmark.BookmarkView;
import app.bookmarks.SpeciesSettingItem;

/**
 * Base for a bookmark filter row with a label text, holding the filter item and its callback.
 */
public abstract class BaseChatImageItemBinding extends ViewDataBinding {

    public final TextView labelText;

    protected BookmarkView labelViewModel;
    protected SpeciesSettingItem textViewModel;

    protected BaseChatImageItemBinding(Object bindingComponent, View root, int localFieldCount, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
    }
}
