/*
 * Abstract binding for a tag item that stores its name TextView and root ConstraintLayout. It
 * leaves two protected slots, a TagSelectionListener and a TagViewModel, for subclasses to fill.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.coin.ui.TagSelectionListener;

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;

public abstract class TagBinding2 extends androidx.databinding.ViewDataBinding {
    public final TextView name;
    public final ConstraintLayout root;


    protected TagSelectionListener viewModel;
    protected TagViewModel tagViewModel;

    protected TagBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView name, ConstraintLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.root = root;
    }

}
