/*
 * Binds one selectable character row. The view model's observable text field drives the avatar
 * image, and its title drives the name text. Tapping the row passes the view model to the
 * selection listener. Setters and field changes set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, then updates only the views whose bits
 * were set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.CharacterSelectListener;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateChatNovelCharacterAtSelectViewModel;

/**
 * Extends CharacterSelectBinding, which supplies the selectModel and characterViewModel fields
 * that the setters write and clickItem reads.
 */
public class CreateChatNovelCharacterItemBinding extends CharacterSelectBinding implements IndexedClickListener.ClickHandler {
    
    /**
     * There are no included layouts and no id-only views, so mapBindings returns just the three
     * bound views.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = null;

    // views
    private final LinearLayout rootLayout;
    private final ImageView avatarImage;
    private final TextView nameText;
    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 is the observable field in slot 0, 0x2 a new listener, 0x4 a new view model and 0x8
     * a full invalidation. The field starts at -1L until the constructor's invalidateAll replaces
     * it with 0x8.
     */
    private long dirtyFlags = -1L;
    
    public CreateChatNovelCharacterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    private CreateChatNovelCharacterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for the view model's text field that feeds the avatar.
        super(bindingComponent, root, 1);
        
        // init
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);

        // wire listeners
        setRootTag(root);
        // Source id 1 reaches clickItem, which ignores it because the row has a single click
        // target.
        this.clickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0, which ObservableField reports when its value is set, raises bit 0x1. Any
     * other id returns false, so no rebind is requested.
     */
    private boolean onChangeName(ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 69 carries the listener and 135 the view model. Other ids return false so
        // the caller knows the variable was not taken.
        if (69 == variableId) {
            setListener((CharacterSelectListener) variable);
        } else if (135 == variableId) {
            setViewModel((CreateChatNovelCharacterAtSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(CharacterSelectListener listener) {
        // No block in executeBindings tests bit 0x2. clickItem reads selectModel at tap time, so a
        // new listener takes effect without any view update.
        this.selectModel = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setViewModel(CreateChatNovelCharacterAtSelectViewModel viewModel) {
        this.characterViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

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
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that arrives while views are being written
        // then sets a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreateChatNovelCharacterAtSelectViewModel viewModel = this.characterViewModel;

        // sub field variables
        ObservableField<String> avatarUrlField = null;
        String avatarUrl = null;
        String name = null;

        // 0xd is 0x1, 0x4 and 0x8. The avatar field is refetched and re-registered when it
        // changes, when the view model changes, or on invalidation. A null view model registers
        // null, which drops the old observation, and leaves the URL null.
        if ((dirtyFlags & 0xdL) != 0L) {
            if (viewModel != null) {
                avatarUrlField = viewModel.getQueryTextState();
            }
            updateRegistration(0, avatarUrlField);
            if (avatarUrlField != null) {
                avatarUrl = avatarUrlField.get();
            }

            // 0xc leaves out 0x1, because the title is a plain getter. It is re-read only on a new
            // view model or an invalidation.
            if ((dirtyFlags & 0xcL) != 0L) {
                if (viewModel != null) {
                    name = viewModel.getTitle();
                }
            }
        }

        // wire listeners
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener is attached once, on the invalidation pass.
            this.rootLayout.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            ViewBindingAdapters.loadCoverImage(avatarImage, avatarUrl);
        }

        if ((dirtyFlags & 0xcL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, name);
        }

    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Hands the current view model, which may be null, to the listener. Nothing happens when
        // no listener is set.
        CharacterSelectListener callback = this.selectModel;
        CreateChatNovelCharacterAtSelectViewModel viewModel = this.characterViewModel;
        if (callback != null) {
            callback.onCharacterSelected(viewModel);
        }
    }

}
