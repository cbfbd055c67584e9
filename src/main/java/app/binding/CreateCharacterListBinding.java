/*
 * Binds a frame layout that holds one included detail layout, passing a listener and a character
 * model on to that nested binding. Setters record dirty bits and request a rebind. executeBindings
 * then reads and clears those bits under a lock and pushes only the changed values down before
 * running the nested binding's own pass. invalidateAll and setLifecycleOwner are forwarded to the
 * nested binding so both stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.reader.CreateChatNovelCharacterModel;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterActionListener;

public class CreateCharacterListBinding extends CreateCharacterListBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        // Index 0, the frame, includes one layout whose binding is placed in slot 1 of the mapped
        // bindings array.
        INCLUDES.setIncludes(0, new String[]{"recyclerview_item_create_character_detail"}, new int[]{1}, new int[]{2131559169});
        VIEW_IDS = null;
    }

    // views
    private final FrameLayout frameContainer;

    private final CharacterTextBinding detailBinding;

    // Dirty flag
    private long mDirtyFlags = -1;

    public CreateCharacterListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private CreateCharacterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.detailBinding = (CharacterTextBinding) bindings[1];
        // Registering the included binding as contained makes the base class treat it as a child
        // of this one.
        setContainedBinding(this.detailBinding);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        setRootTag(root);
        // Starts with every value pending, so the first pass pushes both variables to the nested
        // binding.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.detailBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setCharacterItem((CharacterActionListener) variable);
        } else if (135 == variableId) {
            setDetailModel((CreateChatNovelCharacterModel) variable);
        } else {
            // Returning false for an unknown id tells the caller this binding did not accept the
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setCharacterItem(CharacterActionListener CharacterItem) {
        this.characterModel = CharacterItem;
        synchronized (this) {
            // Bit 0x1 marks the listener as changed. The lock keeps this update from racing with
            // executeBindings reading and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setDetailModel(CreateChatNovelCharacterModel DetailModel) {
        this.editModel = DetailModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharacterActionListener characterModel = this.characterModel;
        CreateChatNovelCharacterModel editModel = this.editModel;
        // Mask 0x6 covers the model bit and the full-invalidate bit. For example, after only
        // setDetailModel the flags are 0x2, so this branch runs while the 0x5 check below does
        // not.
        if ((dirtyFlags & 0x6L) != 0) {
            this.detailBinding.setChatModel(editModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.detailBinding.setCharacter(characterModel);
        }
        // Runs the nested binding's pass after its inputs are set, so it sees the new values.
        executeBindingsOn(detailBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The value 0x4 alone matches both masks in executeBindings,
            // so both variables are pushed.
            mDirtyFlags = 0x4L;
        }
        this.detailBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here too.
        if (this.detailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
