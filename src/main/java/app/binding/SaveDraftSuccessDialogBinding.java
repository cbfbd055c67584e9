/*
 * Abstract data-binding base for a save-draft success dialog: it exposes the close ImageView and
 * holds a dialog view model and a chapter presenter as variables. Subclasses implement both
 * setters, and the getters read the stored fields back.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.briderix.PublishChapterPresenter;

import com.dorvoza.readawrite.ui.createnovel.SaveDraftSuccessDialogViewModel;

public abstract class SaveDraftSuccessDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;

    protected SaveDraftSuccessDialogViewModel viewModel;
    protected PublishChapterPresenter draftItem;

    protected SaveDraftSuccessDialogBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, ImageView ic_close) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = ic_close;
    }

    public abstract void setDraftItem(@Nullable PublishChapterPresenter draftItem);

    public abstract void setViewModel(@Nullable SaveDraftSuccessDialogViewModel viewModel);

    /**
     * Returns the stored field as is, which stays null until a subclass assigns it.
     */
    public SaveDraftSuccessDialogViewModel getViewModel() {
        return viewModel;
    }

    public PublishChapterPresenter getDraftItem() {
        return draftItem;
    }
}
