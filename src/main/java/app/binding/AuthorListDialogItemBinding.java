/*
 * Abstract base binding for an author-list dialog row, holding the icon image and label text views
 * that a subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.authorlist.dialog.AuthorListDialogItemViewModel;
import app.authorlist.dialog.AuthorSelectionListener;

public abstract class AuthorListDialogItemBinding extends androidx.databinding.ViewDataBinding{

public final ImageView iconImage;
    public final TextView labelText;
    /**
     * The field named presenter holds the item view model, and the one named viewModel holds the
     * selection listener.
     */
    protected AuthorListDialogItemViewModel presenter;
    protected AuthorSelectionListener viewModel;

    protected AuthorListDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconImage, TextView labelText) {
        super( _bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
        }

}
