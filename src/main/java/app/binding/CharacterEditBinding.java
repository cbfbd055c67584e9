/*
 * Binds a character edit screen's views to a CharacterEditViewModel held in mViewModel, in both
 * directions. Five LiveData values from the model are registered as local fields 0–4: UI state
 * image, name, loading, hidden and description. A change to any of them sets its bit in
 * mDirtyFlags, setViewModel sets 0x20 and invalidateAll sets 0x40, and each of these asks for a
 * rebind. executeBindings then snapshots the flags, re-reads only the values whose bits are set
 * and pushes them into the views. Edits in the two text fields and the check box flow back into
 * the model through the inverse listeners, and four clickable views reach model actions through
 * clickItem.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dorvoza.readawrite.BR;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterEditViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.model3.ImageItem;

/**
 * Gets its view fields and mViewModel from ChatCharacterBinding, and implements ClickHandler so
 * that clicks from the IndexedClickListener callbacks arrive in clickItem.
 */
public class CharacterEditBinding extends ChatCharacterBinding implements IndexedClickListener.ClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots 10–16 of the bindings array. Those views take no bound values
     * and are only handed to the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363629, 10);
        sViewsWithIds.put(2131363345, 11);
        sViewsWithIds.put(2131361885, 12);
        sViewsWithIds.put(2131361887, 13);
        sViewsWithIds.put(2131362475, 14);
        sViewsWithIds.put(2131363503, 15);
        sViewsWithIds.put(2131362550, 16);
    }

    /**
     * Root view from slot 0; only its tag is cleared.
     */
    @NonNull

    private final RelativeLayout mboundView0;

    /**
     * Index 2, attached to publicLayout; clickItem case 2 toggles the hidden state.
     */
    @NonNull

    private final View.OnClickListener mCallback2;

    /**
     * Index 4, attached to deleteButton; clickItem case 4 calls onSaveClicked.
     */
    @NonNull

    private final View.OnClickListener mCallback4;

    /**
     * Index 1, attached to editIcon; clickItem case 1 calls onBackPressed.
     */
    @NonNull

    private final View.OnClickListener mCallback1;

    /**
     * Index 3, attached to content; clickItem case 3 calls onDoneClicked.
     */
    @NonNull

    private final View.OnClickListener mCallback3;

    /**
     * Attached to originStory's text watcher, this copies the field's current text into the
     * model's description state. With no model, or a null state, the edit is dropped and the model
     * keeps its old value.
     */
    @NonNull
    private InverseBindingListener nameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //  Inverse  of  CharacterEditViewModel.getDescription()
            String  descriptionEditandroidTextAttrChanged  =  TextViewBindingAdapter.getTextString(originStory);
            //  localize  variables  for  thread safety
            final CharacterEditViewModel character = CharacterEditBinding.this.mViewModel;
            if  ((character  !=  null))  {
                MutableLiveData<String>  name  =  character.getDescriptionState();
                if  ((name  !=  null))  {
                    // Setting the value can come back through the field 4 registration as bit
                    // 0x10, which writes the same text into originStory on the next pass.
                    name.setValue(descriptionEditandroidTextAttrChanged);
                }
            }
        }
    };
    /**
     * Attached to publicCheckBox through CompoundButtonBindingAdapter, this copies isChecked()
     * into the hidden state, so the box and the hidden state follow each other both ways.
     */
    @Nullable
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //  Inverse  of  CharacterEditViewModel.getIsHiding()
            boolean  isHiding  =  publicCheckBox.isChecked();
            //  localize  variables  for  thread safety
            final CharacterEditViewModel character = CharacterEditBinding.this.mViewModel;
            if  ((character  !=  null))  {
                MutableLiveData<Boolean>  isHiding1  =  character.getHiddenState();
                if  ((isHiding1  !=  null))  {
                    isHiding1.setValue(isHiding);
                }
            }
        }
    };
    /**
     * Attached to nameEdit, this writes its text into the name state, which is also the value
     * shown in nameEdit through field 1.
     */
    @Nullable
    private InverseBindingListener titleChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //  Inverse  of  CharacterEditViewModel.getName()
            String  nameEditandroidTextAttrChanged  =  TextViewBindingAdapter.getTextString(nameEdit);
            //  localize  variables  for  thread safety
            final CharacterEditViewModel character = CharacterEditBinding.this.mViewModel;
            // A missing model collapses to a null state here, so one null check skips the write in
            // both cases.
            final MutableLiveData<String> characterName1 = character != null ? character.getNameState() : null;
            if ((characterName1 != null)) {
                characterName1.setValue(nameEditandroidTextAttrChanged);
            }
        }
    };
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    /**
     * mapBindings locates 17 views (slots 0–16) from layout tags and the id table, and the private
     * constructor casts each slot.
     */
    public CharacterEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CharacterEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of local observable fields, matching cases 0–4 in onFieldChange. Each
        // slot is cast to the view type the superclass expects.
        super(bindingComponent, root, 5
                , (ImageView) bindings[12]
                , (TextView) bindings[13]
                , (ConstraintLayout) bindings[1]
                , (RawButton) bindings[8]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[16]
                , (EditText) bindings[5]
                , (LinearLayout) bindings[6]
                , (CheckBox) bindings[7]
                , (ImageView) bindings[9]
                , (ProgressBar) bindings[3]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[15]
                , (EditText) bindings[4]
                , (RelativeLayout) bindings[10]
        );
        // Clears the tags that were used only to locate these views during mapping.
        this.editIcon.setTag(null);
        this.content.setTag(null);
        this.originStory.setTag(null);
        this.publicLayout.setTag(null);
        this.publicCheckBox.setTag(null);
        this.deleteButton.setTag(null);
        this.progressBar.setTag(null);
        this.stateIndicator.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEdit.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback3 = new IndexedClickListener(this, 3);
        // Replaces the initial -1 with just 0x40 and requests the first pass. Because 0x40 is in
        // every mask of executeBindings, everything is bound.
        invalidateAll();
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration: 0 is the UI state image, 1
     * the name, 2 loading, 3 hidden and 4 description. A true result tells the base class to
     * request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemData((LiveData<ImageItem>) object, fieldId);
            case 1:
                return onChangeTitleData((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeVisibleData((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeCheckedData((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeNameData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all marks bit 0x1; any other id returns false and causes no rebind. The next four
     * handlers follow the same shape with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeItemData(LiveData<ImageItem> item, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                // executeBindings reads and clears the flags under this same monitor, so a bit set
                // here cannot be lost between that read and clear.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitleData(MutableLiveData<String> title, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibleData(MutableLiveData<Boolean> visible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCheckedData(MutableLiveData<Boolean> isHiding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNameData(MutableLiveData<String> characterName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 135 is accepted and cast to CharacterEditViewModel, so a value of another
     * type throws ClassCastException. Any other id returns false, telling the caller nothing was
     * bound.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((CharacterEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CharacterEditViewModel Character) {
        this.mViewModel = Character;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * The flags are copied and cleared under the lock, so changes that arrive during this pass set
     * fresh bits for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // character
        final CharacterEditViewModel character = this.mViewModel;
        ImageItem imageItem = null;
        LiveData title = null;
        LiveData visible = null;
        LiveData isHiding = null;
        LiveData characterName = null;
        LiveData<ImageItem> itemJavaLangObjectNull = null;
        String titleF = null;
        String descriptionF = null;
        Boolean visibleIViewVISIBLE = null;
        boolean visibleViewGONE = false;
        int defaultCoverResViewModuleVisible = 0;
        // Each inner mask joins one value bit with 0x20 (new model) and 0x40 (full rebind). For
        // example, 0x62 re-reads the name when it changes, when the model is replaced, or on
        // invalidateAll.
        if ((dirtyFlags & 0x7fL) != 0) {
            // This is read only for a new model or a full rebind; otherwise it stays 0, which is
            // never applied because the tint uses the same 0x60 mask.
            defaultCoverResViewModuleVisible = (dirtyFlags & 0x60L) != 0 && character != null ? character.getDefaultCoverResValue() : 0;
            if ((dirtyFlags & 0x61L) != 0) {
                if (character != null) {
                    itemJavaLangObjectNull = character.getCharacterUiStateLive();
                }
                // Re-registers field 0 on the current LiveData in place of any earlier one; with
                // no model, null is passed and observation ends.
                updateLiveDataRegistration(0, itemJavaLangObjectNull);

                if (itemJavaLangObjectNull != null) {
                    // imageItem stays null when there is no LiveData or it holds no value yet, and
                    // setImage below receives that null.
                    imageItem = itemJavaLangObjectNull.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (character != null) {
                    title = character.getNameState();
                }
                updateLiveDataRegistration(1, title);

                if (title != null) {
                    titleF = (String) title.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (character != null) {
                    // Field 2 holds the loading state. Its Boolean may be null and reaches
                    // setVisible for the progress bar as is.
                    characterName = character.getLoadingState();
                }
                updateLiveDataRegistration(2, characterName);

                if (characterName != null) {
                    visibleIViewVISIBLE = (Boolean) characterName.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (character != null) {
                    isHiding = character.getHiddenState();
                }
                updateLiveDataRegistration(3, isHiding);

                // safeUnbox turns a null Boolean into false, so a missing hidden state leaves the
                // box unchecked.
                visibleViewGONE = ViewDataBinding.safeUnbox(isHiding != null ? (Boolean) isHiding.getValue() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (character != null) {
                    visible = character.getDescriptionState();
                }
                updateLiveDataRegistration(4, visible);

                if (visible != null) {
                    descriptionF = (String) visible.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            this.editIcon.setOnClickListener(mCallback1);
            this.content.setOnClickListener(mCallback3);
            // The watchers report through the inverse listeners: originStory feeds the description
            // state and nameEdit feeds the name state.
            TextViewBindingAdapter.setTextWatcher(this.originStory, null, null, null, nameChangeListener);
            this.publicLayout.setOnClickListener(mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.publicCheckBox, null, checkedChangeListener);
            this.deleteButton.setOnClickListener(mCallback4);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, titleChangeListener);
        }
        // Each view update uses the same mask as its read above, so a view is touched only when
        // its value was re-read.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.originStory, descriptionF);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The check box tint comes from the model's default cover resource value, or 0 with no
            // model.
            ImageBindingAdapter.setCheckTint(this.publicCheckBox, defaultCoverResViewModuleVisible);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.publicCheckBox, visibleViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingAdapters.setVisible(this.progressBar, visibleIViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // imageItem may be null here when the model has no UI state value.
            ImageBindingAdapter.setImage(this.stateIndicator, imageItem, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.nameEdit, titleF);
        }
    }

    // listener callbacks
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        switch (sourceId) {
            // The indexes match the constructor's listeners. 1 (editIcon) calls onBackPressed, 2
            // (publicLayout) calls toggleHidden, 3 (content) calls onDoneClicked and 4
            // (deleteButton) calls onSaveClicked. With no model, a click does nothing.
            case 3: {
                // character
                final CharacterEditViewModel character = this.mViewModel;
                if (character != null) {
                    character.onDoneClicked();
                }
                break;
            }
            case 2: {
                // character
                final CharacterEditViewModel character = this.mViewModel;
                if (character != null) {
                    character.toggleHidden();
                }
                break;
            }
            case 4: {
                // character
                final CharacterEditViewModel character = this.mViewModel;
                if (character != null) {
                    character.onSaveClicked();
                }
                break;
            }
            case 1: {
                // character
                final CharacterEditViewModel character = this.mViewModel;
                if (character != null) {
                    character.onBackPressed();
                }
                break;
            }
        }
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This assigns 0x40 rather than ORing it in, and since 0x40 is in every mask, every value and
     * listener is still rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

}
