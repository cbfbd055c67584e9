/*
 * Pairs an icon view with a NovelDescriptionBaseBinding held in footer, instead of a plain view
 * reference, and declares presenter and model slots. The constructor only forwards root and i and
 * stores both references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.MessageReaderDescriptionItem;
import app.reader.chapter.ReaderItemBinder;

public abstract class IconFooterItemBinding extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final NovelDescriptionBaseBinding footer;
    // variables
    protected ReaderItemBinder mPresenter;
    protected MessageReaderDescriptionItem mModel;

    protected IconFooterItemBinding(Object bindings, View root, int i, ImageView icon, NovelDescriptionBaseBinding footer) {
        super(bindings, root, i);

        // Initialize views
        this.icon = icon;
        this.footer = footer;
    }
}
