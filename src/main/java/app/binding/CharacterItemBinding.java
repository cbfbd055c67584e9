/*
 * Binds one chat-novel character row. executeBindings shows the CreateChatNovelCharacterModel's
 * name, cover URL, hidden state and description. A click on the container calls the
 * CharacterActionListener with that model. No observables are registered, so the views change only
 * through the two setters or invalidateAll; each of these sets a dirtyFlags bit and schedules a
 * rebind.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.CreateChatNovelCharacterModel;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterActionListener;

public class CharacterItemBinding extends CharacterBinding implements IndexedClickListener.ClickHandler {

    /**
     * No included layouts and no id-only views, so mapBindings collects only tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView coverImage;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView descriptionText;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 is the listener, 0x2 the view model, 0x4 a full rebind. It starts at -1 until the
     * constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1;

    public CharacterItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots. Slot 4 is the title text passed to the base class; slots 0 to 3 and 5 are
        // kept in this class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CharacterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this row observes nothing, which matches onFieldChange returning
        // false for every input.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
        );
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.descriptionText = (TextView) bindings[5];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setCharacter((CharacterActionListener) variable);
        } else if (135 == variableId) {
            setViewModel((CreateChatNovelCharacterModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is outside the 0x6 masks, so a new listener updates no view. It is read only at
     * click time.
     */
    public void setCharacter(@Nullable CharacterActionListener Character) {
        this.characterViewModel = Character;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x2 makes executeBindings re-read all four model values. A null model sets the views to
     * null and false.
     */
    public void setViewModel(@Nullable CreateChatNovelCharacterModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelCoverUrl = null;
        boolean viewModelIsHidden = false;
        java.lang.String viewModelName = null;
        java.lang.String viewModelDescription = null;
        CreateChatNovelCharacterModel viewModel = this.viewModel;

        // 0x6 means the model changed or a full rebind is pending. The same mask guards both
        // reading and applying.
        if ((dirtyFlags & 0x6L) != 0) {


            if (viewModel != null) {
                // read viewModel.coverUrl
                viewModelCoverUrl = viewModel.getCoverUrl();
                // read viewModel.isHidden
                viewModelIsHidden = viewModel.isHidden();
                // read viewModel.name
                viewModelName = viewModel.getName();
                // read viewModel.description
                viewModelDescription = viewModel.getDescription();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            format.BindingAdapters.setText(this.titleText, viewModelName);
            app.binding.adapters.ViewBindingAdapters.loadCoverImage(this.coverImage, viewModelCoverUrl);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.statusText, viewModelIsHidden);
            format.BindingAdapters.setText(this.descriptionText, viewModelDescription);
        }
        // The single listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
    }

    /**
     * There are no includes, so only this binding's own bits count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // characterViewModel != null
        boolean characterViewModelJavaLangObjectNull = false;
        // characterViewModel
        CharacterActionListener characterViewModel = this.characterViewModel;
        // viewModel
        CreateChatNovelCharacterModel viewModel = this.viewModel;


        // sourceId is ignored because only one listener exists. A missing listener makes the click
        // do nothing, while a null model is still passed on.
        characterViewModelJavaLangObjectNull = (characterViewModel) != (null);
        if (characterViewModelJavaLangObjectNull) {


            characterViewModel.onCharacterChanged(viewModel);
        }
    }

}
