package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.braberio.create.BrabeRioSelectionCallback;
import com.dorvoza.readawrite.ui.melridor.braberio.BrabeRioIntroduceCharacterViewModel;

/**
 * Abstract base for a single-text layout; subclasses store the two variables and mark them dirty
 * in the abstract setters.
 */
public abstract class BrabeRioItemBinding10 extends ViewDataBinding {

    // views
    public final TextView mTextView;
    // variables
    protected BrabeRioSelectionCallback mItem;
    protected BrabeRioIntroduceCharacterViewModel mViewModel;

    protected BrabeRioItemBinding10(Object _bindingComponent, View _root, int _localFieldCount
            , TextView mTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTextView = mTextView;
    }

    public abstract void setItem(BrabeRioSelectionCallback item);

    public abstract void setViewModel(
            BrabeRioIntroduceCharacterViewModel viewModel);

    public BrabeRioSelectionCallback getItem() {
        return mItem;
    }

    public BrabeRioIntroduceCharacterViewModel getViewModel() {
        return mViewModel;
    }
}
