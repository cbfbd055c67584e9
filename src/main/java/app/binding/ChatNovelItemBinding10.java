/*
 * Holds the mapped text view and two binding variables for a single-text layout; concrete
 * subclasses store the variables through the abstract setters and read them while binding, and the
 * getters hand them to other code.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ChatNovelSelectionCallback;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelIntroduceCharacterViewModel;

/**
 * Abstract base for a single-text layout; subclasses store the two variables and mark them dirty
 * in the abstract setters.
 */
public abstract class ChatNovelItemBinding10 extends ViewDataBinding {

    // views
    public final TextView mTextView;
    // variables
    protected ChatNovelSelectionCallback mItem;
    protected ChatNovelIntroduceCharacterViewModel mViewModel;

    /**
     * The text view arrives already mapped from the layout, and localFieldCount sizes the
     * observable-field slots a subclass may register.
     */
    protected ChatNovelItemBinding10(Object _bindingComponent, View _root, int _localFieldCount
            , TextView mTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTextView = mTextView;
    }

    public abstract void setItem(ChatNovelSelectionCallback item);

    public abstract void setViewModel(
            ChatNovelIntroduceCharacterViewModel viewModel);

    /**
     * Returns the last stored callback, or null if none was stored.
     */
    public ChatNovelSelectionCallback getItem() {
        return mItem;
    }

    /**
     * Likewise returns null until a view model is stored.
     */
    public ChatNovelIntroduceCharacterViewModel getViewModel() {
        return mViewModel;
    }
}
