/*
 * Binds a name-editing list item to a NameEditItem and a change listener. The constructor maps
 * eleven slots, passes four views to InfoBinding, and keeps the rest, along with an included
 * character-image binding, locally. Setting either variable, or a change in one of three observed
 * fields (edit state, cover image, name), ORs a bit into dirtyFlags and queues a rebind.
 * executeBindings takes a snapshot of the bits and updates only the views that depend on them.
 * Every clickable view routes through clickItem, which hands the current view model to the
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.list2.OnDataChangeListener;
import app.binding.adapters.ViewBindingAdapters;
import app.reader.detail.NameEditItem;
import app.reader.detail.NameEditState;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.YourName;
import com.dorvoza.readawrite.ui.createnovel.YourNameContent;

import format.TextBindingAdapter;

public class YourNameBinding extends InfoBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout18;
    
    private final android.view.View.OnClickListener onRootClickListener;
    
    private final FrameLayout imageFrame;
    private final CharacterImageBinding characterImageBinding;
    private final ConstraintLayout actionLayout;
    private final ImageView saveButton;
    private final android.view.View.OnClickListener onEditClickListener;
    private final TextView editButton;
    private final android.view.View.OnClickListener onDeleteClickListener;
    private final ImageView deleteButton;
    private final android.view.View.OnClickListener onSaveClickListener;
    
    
    /**
     * Bits are 0x1 edit state, 0x2 cover state and 0x4 name state (slots 0 to 2), then 0x8
     * listener, 0x10 view model and 0x20 full invalidation. invalidateAll in the constructor
     * replaces the -1 start value.
     */
    private long dirtyFlags = -1L;
    static {
        // The included character-image layout lives in the FrameLayout at slot 2, and its binding
        // is stored at slot 10.
        includes.setIncludes(2, new String[] {"chat_novel_message_character_image"}, new int[] {10}, new int[] {2131558493});
        
        // No views are looked up by id, so mapBindings fills the slots only from tagged views and
        // the include.
        viewsWithIds = null;
    }

    public YourNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private YourNameBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Three local fields match the three ObservableField slots registered in executeBindings:
        // edit state, cover state and name state.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout.setTag(null);
        this.rootLayout18 = (RelativeLayout) bindings[0];
        this.rootLayout18.setTag(null);
        this.imageFrame = (FrameLayout) bindings[2];
        this.imageFrame.setTag(null);
        this.characterImageBinding = (CharacterImageBinding) bindings[10];
        setContainedBinding(this.characterImageBinding);
        this.actionLayout = (ConstraintLayout) bindings[4];
        this.actionLayout.setTag(null);
        this.saveButton = (ImageView) bindings[6];
        this.saveButton.setTag(null);
        this.editButton = (TextView) bindings[8];
        this.editButton.setTag(null);
        this.deleteButton = (ImageView) bindings[9];
        this.deleteButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        onSaveClickListener = new IndexedClickListener(this, 4);
        onEditClickListener = new IndexedClickListener(this, 2);
        onDeleteClickListener = new IndexedClickListener(this, 3);
        onRootClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20, which is in every mask, so the next pass recomputes all views and
                // wires the click listeners once.
                dirtyFlags = 0x20L;
        }
        characterImageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any own bit is set or the included binding still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (characterImageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts id 69 for the listener and 135 for the view model; any other id returns false.
        if (69 == variableId) {
            setListener((OnDataChangeListener) variable);
        }
        else if (135 == variableId) {
            setViewModel((NameEditItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    
    public void setListener(@Nullable OnDataChangeListener Listener) {
        // Stored in the inherited itemViewModel field. Bit 0x8 is in none of the masks in
        // executeBindings, so a new listener updates no view; clickItem reads the field at click
        // time instead.
        this.itemViewModel = Listener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    
    public void setViewModel(@Nullable NameEditItem ViewModel) {
        // Bit 0x10 is in every data mask, so a new view model causes all its parts to be re-read
        // and all three field registrations to move to it.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its LiveData can be observed.
        this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateRegistration. fieldId 0 marks a whole-value
        // change of the ObservableField, and only that sets a bit.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ObservableField<NameEditState>) object, fieldId);
            case 1 :
                return onCharacterChanged((ObservableField<ImageItem>) object, fieldId);
            case 2 :
                return onNameChanged((ObservableField<YourName>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(ObservableField<NameEditState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCharacterChanged(ObservableField<ImageItem> CharacterViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(ObservableField<YourName> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change made during the pass
            // lands in the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NameEditItem viewModel = this.viewModel;
        String titleFallback = null;
        boolean viewModelCanSave;
        boolean viewModelCannotSave;
        boolean viewModelStateSaved;
        boolean viewModelStateEdit;
        String viewModelNameText;
        String viewModelContentTitle;
        boolean viewModelNameIsNull;
        ImageItem viewModelCoverState;
        float rootLayoutDimension;
        String viewModelContentDescription;
        // 0x37 is every bit except the listener's 0x8.
        if ((dirtyFlags & 0x37L) != 0L) {
            // Edit state and canSave are needed when the edit-state field changed (0x1), as well
            // as on a new view model or a full invalidation.
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField<NameEditState> viewModelEditState;
                if (viewModel != null) {
                    // canSave is a plain read, not observed, so a change to it alone triggers no
                    // rebind. It is refreshed only when one of these bits is set.
                    viewModelCanSave = viewModel.getCanSave();
                    viewModelEditState = viewModel.getEditState();
                } else {
                    viewModelEditState = null;
                    viewModelCanSave = false;
                }
                updateRegistration(0, viewModelEditState);
                if ((dirtyFlags & 0x30L) != 0L) {
                    dirtyFlags |= viewModelCanSave ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x31L) != 0L) {
                    dirtyFlags |= viewModelCanSave ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x30L) != 0L) {
                    // Picks one of two dimension resources for the bottom margin, based on
                    // canSave. The margin, imageFrame and saveButton are updated only when one of
                    // the 0x30 bits is set.
                    rootLayoutDimension = rootLayout.getResources().getDimension(viewModelCanSave ? 2131167137 : 2131167138);
                    viewModelCannotSave = !viewModelCanSave;
                } else {
                    viewModelCannotSave = false;
                    rootLayoutDimension = 0.0F;
                }
                NameEditState editState;
                if (viewModelEditState != null) {
                    editState = viewModelEditState.get();
                } else {
                    editState = null;
                }
                // A null state makes both flags false, which hides actionLayout, editButton,
                // deleteButton and countText.
                viewModelStateSaved = editState == NameEditState.SAVED;
                viewModelStateEdit = editState == NameEditState.EDIT;
            } else {
                viewModelCanSave = false;
                viewModelStateEdit = false;
                viewModelStateSaved = false;
                viewModelCannotSave = false;
                rootLayoutDimension = 0.0F;
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                YourNameContent viewModelContent;
                if (viewModel != null) {
                    viewModelContent = viewModel.getContent();
                } else {
                    viewModelContent = null;
                }
                if (viewModelContent != null) {
                    viewModelContentDescription = viewModelContent.getStatus();
                    viewModelContentTitle = viewModelContent.getName();
                } else {
                    viewModelContentTitle = null;
                    viewModelContentDescription = null;
                }
            } else {
                viewModelContentTitle = null;
                viewModelContentDescription = null;
            }
            // Example: a cover change alone gives 0x2, which passes only 0x32 here, so the
            // character image gets its new item and no other view is touched.
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField<ImageItem> coverStateField;
                if (viewModel != null) {
                    coverStateField = viewModel.getCoverState();
                } else {
                    coverStateField = null;
                }
                updateRegistration(1, coverStateField);
                if (coverStateField != null) {
                    viewModelCoverState = coverStateField.get();
                } else {
                    viewModelCoverState = null;
                }
            } else {
                viewModelCoverState = null;
            }
            long nameFlags = dirtyFlags & 0x34L;
            if (nameFlags != 0L) {
                ObservableField<YourName> nameField;
                if (viewModel != null) {
                    nameField = viewModel.getNameState();
                } else {
                    nameField = null;
                }
                updateRegistration(2, nameField);
                YourName name;
                if (nameField != null) {
                    name = nameField.get();
                } else {
                    name = null;
                }
                if (name != null) {
                    viewModelNameText = name.getYourName();
                } else {
                    viewModelNameText = null;
                }
                // Tracks whether any link in the name chain was null, so the title below gets the
                // literal fallback instead of null.
                viewModelNameIsNull = viewModelNameText == null;
                if (nameFlags != 0L) {
                    dirtyFlags |= viewModelNameIsNull ? 0x800L : 0x400L;
                }
            } else {
                viewModelNameText = null;
                viewModelNameIsNull = false;
            }
        } else {
            viewModelNameText = null;
            viewModelCoverState = null;
            viewModelContentTitle = null;
            viewModelContentDescription = null;
            viewModelCanSave = false;
            viewModelStateEdit = false;
            viewModelStateSaved = false;
            viewModelNameIsNull = false;
            rootLayoutDimension = 0.0F;
            viewModelCannotSave = false;
        }
        long stateFlags = dirtyFlags & 0x31L;
        // delete button only shows for a saved name that can be saved
        boolean deleteButtonVisible = stateFlags != 0L ? viewModelCanSave ? viewModelStateSaved : false : false;
        long titleFlags = dirtyFlags & 0x34L;
        // titleFallback stays null, but it is used only when titleFlags is zero, and in that case
        // the title is not set at all.
        String titleTextValue = titleFlags != 0L ? viewModelNameIsNull ? "" : viewModelNameText : titleFallback;
        if ((dirtyFlags & 0x30L) != 0L) {
            ViewBindingAdapters.setMarginBottom(rootLayout, rootLayoutDimension);
            ViewBindingAdapters.setVisible(this.imageFrame, viewModelCanSave);
            ViewBindingAdapters.setVisible(this.saveButton, viewModelCannotSave);
            TextBindingAdapter.setText(this.subtitleText, viewModelContentDescription);
            // countText shows the content name, and its visibility is tied to the EDIT state
            // further down.
            TextBindingAdapter.setText(this.countText, viewModelContentTitle);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Wiring happens once, on full invalidation, and the included image binding is given a
            // false flag at the same time.
            this.rootLayout.setOnClickListener(this.onRootClickListener);
            this.characterImageBinding.setFlag(Boolean.valueOf(false));
            this.saveButton.setOnClickListener(this.onEditClickListener);
            this.editButton.setOnClickListener(this.onDeleteClickListener);
            this.deleteButton.setOnClickListener(this.onSaveClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            this.characterImageBinding.setViewModel(viewModelCoverState);
        }
        if (stateFlags != 0L) {
            // Example: edit state becomes SAVED with canSave true (flags 0x1). actionLayout and
            // deleteButton show, while editButton and countText hide. The margin and subtitle keep
            // their last values because 0x30 is not set.
            ViewBindingAdapters.setVisible(this.actionLayout, viewModelStateSaved);
            ViewBindingAdapters.setVisible(this.editButton, viewModelStateEdit);
            ViewBindingAdapters.setVisible(this.deleteButton, deleteButtonVisible);
            ViewBindingAdapters.setVisible(this.countText, viewModelStateEdit);
        }
        if (titleFlags != 0L) {
            TextBindingAdapter.setText(this.titleText, titleTextValue);
        }
        // Runs the included binding's work in the same pass, after its view model was set.
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Every index runs the same call: the listener receives the view model as read at click
        // time, which may be null. Nothing happens while no listener is set.
        switch(sourceId) {
            case 1: {
                OnDataChangeListener listener = this.itemViewModel;
                NameEditItem viewModel = this.viewModel;
                if (listener != null) {
                    listener.onDataChanged(viewModel);
                }
            }
            break;
            case 2: {
                OnDataChangeListener listener = this.itemViewModel;
                NameEditItem viewModel = this.viewModel;
                if (listener != null) {
                    listener.onDataChanged(viewModel);
                }
            }
            break;
            case 3: {
                OnDataChangeListener listener = this.itemViewModel;
                NameEditItem viewModel = this.viewModel;
                if (listener != null) {
                    listener.onDataChanged(viewModel);
                }
            }
            break;
            case 4: {
                OnDataChangeListener listener = this.itemViewModel;
                NameEditItem viewModel = this.viewModel;
                if (listener != null) {
                    listener.onDataChanged(viewModel);
                }
            }
            break;
        }
    }
}
