/*
 * Base binding holding one label text view plus protected BookmarkView and SpeciesSettingItem
 * slots, which a subclass sets and binds. The constructor stores the view as given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bookmark.BookmarkView;
import app.bookmarks.SpeciesSettingItem;

public abstract class TextItemBinding10 extends ViewDataBinding {

    public final TextView labelText;
    protected BookmarkView labelViewModel;
    protected SpeciesSettingItem textViewModel;

    protected TextItemBinding10(final Object o, final View view, final int n, final TextView labelText) {
        super(o, view, n);
        this.labelText = labelText;
    }

}
