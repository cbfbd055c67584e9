/*
 * Abstract binding for a save-draft dialog. It exposes the close button and holds two variables, a
 * chapter presenter and a dialog view model. Subclasses implement both setters, and the getters
 * return the stored fields.
 */
package app.binding;

import android.widget.ImageView;
import app.briderix.PublishChapterPresenter;
import com.dorvoza.readawrite.ui.createnovel.SaveDraftSuccessDialogViewModel;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** The views and variables of the layout that SaveDraftSuccessDialogBinding2 binds. */
public abstract class BaseSaveDraftBinding extends ViewDataBinding {

    public final ImageView closeButton;

    protected PublishChapterPresenter mDraftItem;

    protected SaveDraftSuccessDialogViewModel mViewModel;

    protected BaseSaveDraftBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
    }

    public abstract void setDraftItem(PublishChapterPresenter draftItem);

    public abstract void setViewModel(SaveDraftSuccessDialogViewModel viewModel);

    /**
     * Returns null until a subclass setter assigns mDraftItem; getViewModel behaves the same way
     * for mViewModel.
     */
    public PublishChapterPresenter getDraftItem() {
        return mDraftItem;
    }

    public SaveDraftSuccessDialogViewModel getViewModel() {
        return mViewModel;
    }
}
