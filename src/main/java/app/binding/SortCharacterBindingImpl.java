/*
 * Binds a character sorting screen to a SortCharacterViewModel. Its selection state sets the
 * submit button's label and style, a LiveData flag shows or hides the list container, an
 * ObservableBoolean checks the select-all box, and the character list together with isNovel
 * decides whether that box is visible. Observable callbacks and setViewModel set bits in
 * dirtyFlags; executeBindings snapshots them, rereads only the sources whose masks match and
 * updates the matching views. Clicks on the submit button and the select-all box go through
 * clickItem to onConfirmClicked and onSelectAllChecked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.DeleteButtonState;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.SortCharacterItemViewModel;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.SortCharacterViewModel;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import java.util.List;

public class SortCharacterBindingImpl extends SortCharacterBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // These four views are located by id and fill slots 5 to 8 of the nine-slot array; slots 0
        // to 4 are found by tag.
        viewsWithIds.put(R.id.tv_title_3, 5);
        viewsWithIds.put(R.id.list_container, 6);
        viewsWithIds.put(R.id.list_types, 7);
        viewsWithIds.put(R.id.select_all_button, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout28;
    /**
     * mCallback26 carries source id 2 and goes on the submit button, mCallback27 carries 1 and
     * goes on the select-all box, matching the cases in clickItem.
     */
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback27;

    public SortCharacterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private SortCharacterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: 0 selection state, 1 loading LiveData, 2 select-all flag, 3
        // character list LiveData.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[8]
            , (RawButton) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Only the tag-located views, slots 0 to 4, have their tag cleared.
        this.submitButton.setTag(null);
        this.selectAllCheckBox.setTag(null);
        this.listContainer.setTag(null);
        this.rootLayout28 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout28.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new IndexedClickListener(this, 2);
        mCallback27 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only id 135 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((SortCharacterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SortCharacterViewModel ViewModel) {
        this.viewModel = ViewModel;
        // 0x10 marks the view model as replaced; every read in executeBindings sits under a mask
        // containing it.
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Each case casts the object back to the type it was registered with in executeBindings, so
     * slot numbers here and in the registration calls must agree.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeCharacterSelection((ObservableField<DeleteButtonState>) object, fieldId);
        case 1 :
            return onChangeLoadingState((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeSelectedFlag((ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeCharacterList((LiveData<List<SortCharacterItemViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharacterSelection(ObservableField<DeleteButtonState> ViewModelCharacterSelectionState, int fieldId) {
        // fieldId 0 is the whole-value change reported when the ObservableField is set; other ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises 0x2, which only the loading block and the list-container update check.
     */
    private boolean onChangeLoadingState(LiveData<Boolean> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedFlag(ObservableBoolean ViewModelSelectedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises 0x8, which reaches the 0x38 block; the list is reread there only while isNovel is
     * true.
     */
    private boolean onChangeCharacterList(LiveData<List<SortCharacterItemViewModel>> ViewModelCharacterList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 selection, 0x2 loading, 0x4 select-all flag, 0x8 list, 0x10 view model, 0x20
     * full rebind; 0x40 and 0x80 are set only on the local copy here. The field starts all ones
     * and is replaced by 0x20 in the constructor.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock; bits set by another thread afterwards wait
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelLayoutId = 0;
        boolean viewModelIsNovel = false;
        boolean viewModelSelectAllChecked = false;
        ObservableField<DeleteButtonState> viewModelCharacterSelection = null;
        DeleteButtonState viewModelCharacterSelectionValue = null;
        LiveData<Boolean> viewModelLoadingState = null;
        Boolean viewModelLoadingStateValue = null;
        LiveData<List<SortCharacterItemViewModel>> viewModelCharacterList = null;
        List<SortCharacterItemViewModel> viewModelCharacterListValue = null;
        java.lang.String viewModelCharacterSelectionLabel = null;
        SortCharacterViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelSelectedFlag = null;
        boolean viewModelCharacterListNotEmpty = false;
        boolean viewModelIsNovelCharacterListNotEmpty = false;
        RawButton.ButtonType viewModelCharacterSelectionButtonStyle = null;

        // 0x3f covers every source bit plus the view-model and full-rebind bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // layoutId comes from a plain getter, reread only on a view-model swap or full rebind;
            // it feeds the check box's button drawable.
            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.layoutId
                        viewModelLayoutId = viewModel.getLayoutId();
                }
            }
            // With a null view model, ObservableField or value, label and style stay null and are
            // still written to the button.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.characterSelection
                        viewModelCharacterSelection = viewModel.getSelectionState();
                    }
                updateRegistration(0, viewModelCharacterSelection);


                    if (viewModelCharacterSelection != null) {
                        // read viewModel.characterSelection.value
                        viewModelCharacterSelectionValue = viewModelCharacterSelection.get();
                    }


                if (viewModelCharacterSelectionValue != null) {
                        // read viewModel.characterSelection.value.label
                        viewModelCharacterSelectionLabel = viewModelCharacterSelectionValue.getLabel();
                        // read viewModel.characterSelection.value.buttonStyle
                        viewModelCharacterSelectionButtonStyle = viewModelCharacterSelectionValue.getButtonStyle();
                }
            }
            // isNovel is not observable, but this block also runs on 0x8, so a list change
            // re-evaluates it; true adds 0x80, false adds 0x40.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isNovel
                        viewModelIsNovel = viewModel.isNovel();
                }


                // the character list is only read when isNovel is true
                if ((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsNovel) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // The loading flag is a LiveData, so it is registered with updateLiveDataRegistration
            // rather than updateRegistration; its value may be null before it has been set.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getVisibility();
                    }
                updateLiveDataRegistration(1, viewModelLoadingState);


                    if (viewModelLoadingState != null) {
                        // read viewModel.loadingState.value
                        viewModelLoadingStateValue = viewModelLoadingState.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selectedFlag
                        viewModelSelectedFlag = viewModel.getSelectAllChecked();
                    }
                updateRegistration(2, viewModelSelectedFlag);


                    if (viewModelSelectedFlag != null) {
                        // read viewModel.selectedFlag.value
                        viewModelSelectAllChecked = viewModelSelectedFlag.get();
                }
            }
        }
        // Example: isNovel true and a three-item list give 0x80, size 3 and notEmpty true. With
        // isNovel false this block is skipped, the list is neither read nor registered, and
        // notEmpty stays false.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.characterList
                    viewModelCharacterList = viewModel.getCharacterList();
                }
            updateLiveDataRegistration(3, viewModelCharacterList);


                if (viewModelCharacterList != null) {
                    // read viewModel.characterList.value
                    viewModelCharacterListValue = viewModelCharacterList.getValue();
            }

            // A null LiveData or a null value counts as size 0, so the select-all box is hidden.
            viewModelCharacterListNotEmpty = ((viewModelCharacterListValue != null) ? viewModelCharacterListValue.size() : 0) > 0;
        }

        if ((dirtyFlags & 0x38L) != 0) {
            viewModelIsNovelCharacterListNotEmpty = viewModelIsNovel ? viewModelCharacterListNotEmpty : false;
        }


        if ((dirtyFlags & 0x31L) != 0) {

            this.submitButton.setRawButtonText(viewModelCharacterSelectionLabel);
            ButtonBindingAdapter.bindListener(this.submitButton, viewModelCharacterSelectionButtonStyle);
        }
        // 0x20 comes only from invalidateAll; the two click listeners and the title colour filter
        // never change, so they are set once per full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.submitButton.setOnClickListener(mCallback26);
            this.selectAllCheckBox.setOnClickListener(mCallback27);
            ViewBindingAdapters.applyColorFilterText(this.titleText, true);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.selectAllCheckBox, viewModelSelectAllChecked);
        }
        // layoutId stays 0 when the view model is null, and that 0 is still passed on.
        if ((dirtyFlags & 0x30L) != 0) {

            ImageBindingAdapter.setButtonDrawableRes(this.selectAllCheckBox, viewModelLayoutId);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.selectAllCheckBox, viewModelIsNovelCharacterListNotEmpty);
        }
        // Passes the Boolean exactly as the LiveData holds it, which can be null before it has a
        // value.
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.listContainer, viewModelLoadingStateValue);
        }
    }
    @Override
    public void invalidateAll() {
        // 0x20 lies in every mask except 0x80; the list read is reached through the isNovel branch
        // instead.
        synchronized(this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view model is copied to a local so the null check and the call see the same object; with
     * no view model, or a source id other than 1 or 2, a click does nothing.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SortCharacterViewModel viewModel = this.viewModel;




        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onConfirmClicked();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Passes the select-all check box view along with the call.
                    viewModel.onSelectAllChecked(this.selectAllCheckBox);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
