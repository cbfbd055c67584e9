/*
 * Binds a list screen with a search field, two toggle filters and a bottom frame to a
 * MebSellerLinkViewModel held in the inherited model field. LiveData changes and setModel record
 * which part is stale as bits in mDirtyFlags. When the framework later calls executeBindings, it
 * snapshots and clears those bits and refreshes only the views whose masks match. Text typed into
 * searchInput flows back into the model's keyword through mEditTextCallback. The two included
 * tap_to_retry bindings share this binding's lifecycle owner, invalidation and pending state, and
 * are executed at the end of every pass.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.R;

import format.BindingAdapters;
import format.CheckedBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import ui.mebsellerlink.MebSellerLinkViewModel;

public class PublisherContentBinding extends ListBinding3 {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View ids that mapBindings stores at fixed slots of the bindings array although no expression
     * binds them; filled in the static block below.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ImageView imageView;
    private final RelativeLayout rootLayout;
    // Pushes text typed into the search field back into the view model's keyword.
    private androidx.databinding.InverseBindingListener mEditTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Nothing is stored when the model or its keyword LiveData is null, so text typed
            // before setModel does not reach any model through this callback.
            String textInput = BindingAdapters.getText(searchInput);
            MebSellerLinkViewModel viewModel = model;
            if (viewModel != null) {
                MutableLiveData<String> viewModelKeyword = viewModel.getKeyword();
                if (viewModelKeyword != null) {
                    viewModelKeyword.setValue(textInput);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x80. Bits
     * 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 follow local observed fields 0 to 5, 0x40 marks a new
     * model and 0x80 a full invalidate.
     */
    private long mDirtyFlags = -1;

    static {
        // 17 is the total number of binding slots, the same count passed to mapBindings. The views
        // at slots 6 and 7 each include tap_to_retry, whose bindings land in slots 8 and 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(6, new String[]{"tap_to_retry"}, new int[]{8}, new int[]{R.layout.tap_to_retry});
        sIncludes.setIncludes(7, new String[]{"tap_to_retry"}, new int[]{9}, new int[]{R.layout.tap_to_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggle_button_container, 10);
        sViewsWithIds.put(R.id.content_list, 11);
        sViewsWithIds.put(R.id.empty_view, 12);
        sViewsWithIds.put(R.id.loading_bar, 13);
        sViewsWithIds.put(R.id.seller_link_layout, 14);
        sViewsWithIds.put(R.id.seller_link_label, 15);
        sViewsWithIds.put(R.id.seller_link_toggle, 16);
    }

    public PublisherContentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and returns the 17-slot array that the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PublisherContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observed fields, matching cases 0 to 5 of onFieldChange. Slots
        // are cast in the superclass's parameter order, so any change to the slot numbering in the
        // static block must be mirrored here.
        super(bindingComponent, root, 6, (androidx.recyclerview.widget.RecyclerView) bindings[13], (TextView) bindings[12], (EditText) bindings[4], (FrameLayout) bindings[11], (FrameLayout) bindings[7], (AbstractSettingItemBinding) bindings[9], (LinearLayout) bindings[15], (LinearLayout) bindings[16], (ProgressBar) bindings[14], (FrameLayout) bindings[6], (ToggleButton) bindings[3], (ToggleButton) bindings[2], (LinearLayout) bindings[1], (FrameLayout) bindings[10], (AbstractSettingItemBinding) bindings[8]);
        // Tags on bound views are cleared once they are mapped, and each included binding is
        // registered as contained by this one.
        searchInput.setTag(null);
        contentFrame.setTag(null);
        setContainedBinding(tapToRetry);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        imageView = (ImageView) bindings[5];
        imageView.setTag(null);
        footerLayout.setTag(null);
        filterTwo.setTag(null);
        filterOne.setTag(null);
        bottomFrame.setTag(null);
        setContainedBinding(emptyState);
        setRootTag(root);
        // Runs last because it touches both included bindings, which must already be assigned; it
        // schedules the first full bind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return onChangeTitleText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeLoadingVisible((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeEmptyVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeStatusViewModel((AbstractSettingItemBinding) object, fieldId);
            case 4:
                return onChangeProgressVisible((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeTitleViewModel((AbstractSettingItemBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below sets its bit only when fieldId is 0, a change of the whole object, and
     * otherwise returns false so no rebind is requested; this one marks local field 5 with 0x20.
     */
    private boolean onChangeTitleViewModel(AbstractSettingItemBinding title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusViewModel(AbstractSettingItemBinding status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 holds getIdleVisible in executeBindings, so bit 0x10 refreshes filterTwo's
     * checked state.
     */
    private boolean onChangeProgressVisible(LiveData<Boolean> progressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 holds the keyword LiveData, so bit 0x1 rewrites searchInput's text.
     */
    private boolean onChangeTitleText(MutableLiveData<String> text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reruns the loading-visible block, which drives filterOne.
     */
    private boolean onChangeLoadingVisible(LiveData<Boolean> loadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 holds getSellerLinkAllowed in executeBindings, so bit 0x4 refreshes
     * bottomFrame's visibility.
     */
    private boolean onChangeEmptyVisible(LiveData<Boolean> emptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included bindings observe their own LiveData under the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
        tapToRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 135 is accepted; any other id returns false so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (135 == variableId) {
            setModel((MebSellerLinkViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable MebSellerLinkViewModel Model) {
        // Bit 0x40 is part of every mask in executeBindings, so each LiveData is fetched again
        // from the new model and re-registered. A null model unregisters them and binds null or
        // false values.
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding see the new model, and the rebind is scheduled rather than run
        // at once.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change arriving while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LiveData<String> viewModelKeyword = null;
        String viewModelKeywordGetValue = null;
        LiveData<Boolean> viewModelSellerLinkAllowed = null;
        Boolean viewModelSellerLinkAllowedGetValue = null;
        LiveData<Boolean> viewModelLoadingVisible = null;
        Boolean viewModelLoadingVisibleGetValue = null;
        boolean viewModelLoadingVisibleUnboxed = false;
        LiveData<Boolean> viewModelIdleVisible = null;
        Boolean viewModelIdleVisibleGetValue = null;
        boolean viewModelIdleVisibleUnboxed = false;

        MebSellerLinkViewModel viewModel = model;
        // 0xd7 is the union of every mask that reads the model: 0x1, 0x2, 0x4, 0x10, 0x40 and
        // 0x80. For example, a keyword change sets only 0x1, so only the 0xc1 block runs and the
        // filters keep their state.
        if ((dirtyFlags & 0xd7L) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelKeyword = viewModel.getKeyword();
                }
                // Registering even a null LiveData drops the observer on the one held before, so
                // an old model's keyword changes stop reaching this binding.
                updateLiveDataRegistration(0, viewModelKeyword);
                if (viewModelKeyword != null) {
                    viewModelKeywordGetValue = viewModelKeyword.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingVisible = viewModel.getLoadingVisible();
                }
                updateLiveDataRegistration(1, viewModelLoadingVisible);
                if (viewModelLoadingVisible != null) {
                    viewModelLoadingVisibleGetValue = viewModelLoadingVisible.getValue();
                }
                // safeUnbox turns a missing value into false, so filterOne stays unchecked until
                // the LiveData holds true.
                viewModelLoadingVisibleUnboxed = ViewDataBinding.safeUnbox(viewModelLoadingVisibleGetValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    viewModelSellerLinkAllowed = viewModel.getSellerLinkAllowed();
                }
                updateLiveDataRegistration(2, viewModelSellerLinkAllowed);
                if (viewModelSellerLinkAllowed != null) {
                    viewModelSellerLinkAllowedGetValue = viewModelSellerLinkAllowed.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    viewModelIdleVisible = viewModel.getIdleVisible();
                }
                updateLiveDataRegistration(4, viewModelIdleVisible);
                if (viewModelIdleVisible != null) {
                    viewModelIdleVisibleGetValue = viewModelIdleVisible.getValue();
                }
                viewModelIdleVisibleUnboxed = ViewDataBinding.safeUnbox(viewModelIdleVisibleGetValue);
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            BindingAdapters.setText(searchInput, viewModelKeywordGetValue);
        }
        // Bit 0x80 is set only by invalidateAll, so the text watcher and the image colour filter
        // are applied on a full invalidate, not on each model change.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.setTextWatcher(searchInput, null, null, null, mEditTextCallback);
            ViewBindingAdapters.applyColorFilterImage(imageView, true);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            CheckedBindingAdapter.setChecked(filterTwo, viewModelIdleVisibleUnboxed);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            CheckedBindingAdapter.setChecked(filterOne, viewModelLoadingVisibleUnboxed);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The boxed value is passed unconverted, so a null from an unset LiveData reaches the
            // adapter as null.
            ViewBindingAdapters.setVisibleIfTrue(bottomFrame, viewModelSellerLinkAllowedGetValue);
        }
        // The included bindings are executed on every pass, whatever bits were dirty.
        executeBindingsOn(emptyState);
        executeBindingsOn(tapToRetry);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding has dirty bits or either included binding still
            // has bindings to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (tapToRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 0x80 is part of every mask in
            // executeBindings. The next pass therefore refreshes all views and reattaches the text
            // watcher.
            mDirtyFlags = 0x80L;
        }
        emptyState.invalidateAll();
        tapToRetry.invalidateAll();
        requestRebind();
    }
}
