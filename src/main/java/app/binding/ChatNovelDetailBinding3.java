/*
 * Binds a layout to an EditProfileViewModel: a title string and three boolean observables from the
 * view model drive text and visibility, and six clickable views call methods on it. Setting the
 * view model, or a change in any observed LiveData or ObservableBoolean, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views whose masks match. Clicks go through IndexedClickListener instances
 * that report a source id to clickItem, which dispatches on that id. The included loading layout
 * is invalidated, rebound and given the lifecycle owner together with this binding.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;

public class ChatNovelDetailBinding3 extends BaseContentBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view at binding index 12 hosts an included loading_indicator layout, whose binding
        // lands at index 13 of the 19-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(12, 
            new String[] {"loading_indicator"},
            new int[] {13},
            new int[] {com.dorvoza.readawrite.R.layout.loading_indicator});
        // Maps view ids that have no binding expressions to array indexes 14 to 18 so mapBindings
        // can place them. All five are passed on to the base class rather than kept here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.titleContainer, 14);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.searchLayout, 15);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.titleLayout, 16);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.sortLayout, 17);
        sViewsWithIds.put(com.dorvoza.readawrite.R.id.sortButton, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    /**
     * Binding of the included loading layout. Invalidation, pending checks, lifecycle changes and
     * each binding pass are forwarded to it.
     */
    @Nullable
    private final app.binding.LoadingProgressBinding2 mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;

    public ChatNovelDetailBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 19-entry array, indexes 0 to 18, using
        // sIncludes and sViewsWithIds to place each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ChatNovelDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one per observable slot handled in onFieldChange. It
        // then passes the eight views the base class keeps as fields, taken from their array
        // indexes.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view, leaving the tag
        // free.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (app.binding.LoadingProgressBinding2) bindings[13];
        // Registers the included binding as a child of this one in the base class.
        setContainedBinding(this.mboundView13);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.actionLayout.setTag(null);
        this.titleText.setTag(null);
        this.overlayFrame.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback6 = new IndexedClickListener(this, 5);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback5 = new IndexedClickListener(this, 6);
        mCallback1 = new IndexedClickListener(this, 1);
        // Marks everything dirty and schedules the first binding pass, which also attaches all the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x20. Every mask in executeBindings includes 0x20, so this forces
                // a full rebind. It is also the only bit that reattaches the click listeners and
                // the fixed visibility of mboundView5.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so both are refreshed in the next pass.
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released. Pending work in the included loading binding also
        // counts as pending for this binding.
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 135 is accepted. A non-EditProfileViewModel object makes the cast throw
        // ClassCastException, and any other id returns false without changing state.
        if (135 == variableId) {
            setViewModel((profile.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable profile.EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every view-model-dependent mask. A new view model therefore
            // re-reads all four observables and rebinds the title and every visibility.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that variable 135 changed, then schedules a rebind
        // instead of binding immediately.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes its LiveData with the same owner. LiveData
        // registered by data binding is only observed once an owner is set.
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots in executeBindings: 0 is the String
        // LiveData, 1 and 3 are ObservableBooleans, and 2 is the Boolean LiveData. An unknown id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVisibleFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeBlocked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> TitleFlag, int fieldId) {
        // Only field id 0, the whole-object change id, marks the bit. Any other field id is
        // ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleFlag(androidx.databinding.ObservableBoolean VisibleFlagFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlocked(androidx.databinding.ObservableBoolean BlockedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String titleTextValue = null;
        java.lang.Boolean winkChatDebugFlag = null;
        androidx.lifecycle.LiveData<java.lang.String> winkChatDebugLiveData1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> loadingLiveData = null;
        androidx.databinding.ObservableBoolean winkChatDebugblocked = null;
        boolean mboundView7Visible = false;
        boolean winkChatDebugblockedGet = false;
        synchronized(this) {
            // Because mDirtyFlags is cleared under the lock, changes that arrive during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses a single view model even if setViewModel runs
        // meanwhile. A null view model yields null text and false or null visibility values.
        profile.EditProfileViewModel viewModel = mViewModel;
        // 0x3f covers all six bits, so this block runs whenever anything is dirty. Each inner mask
        // is that field's own bit plus 0x10 and 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel != null ? viewModel.getTitle() : null
                    winkChatDebugLiveData1 = ((viewModel != null) ? viewModel.getSubtitle() : null);
                    // Registers slot 0 on the current LiveData, replacing the observer on any
                    // previous one. Later value changes then come back through onFieldChange with
                    // localFieldId 0.
                    updateLiveDataRegistration(0, winkChatDebugLiveData1);
                    // read the current title value, if any
                    titleTextValue = ((winkChatDebugLiveData1 != null) ? winkChatDebugLiveData1.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel != null ? viewModel.getVisibleFlag() : null
                    winkChatDebugblocked = ((viewModel != null) ? viewModel.getSubtitleVisible() : null);
                    updateRegistration(1, winkChatDebugblocked);
                    // read viewModel.visibleFlag.get()
                    mboundView7Visible = (winkChatDebugblocked == null) ? false : winkChatDebugblocked.get();
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel != null ? viewModel.getLoading() : null
                    loadingLiveData = ((viewModel != null) ? viewModel.getTwoFactorEnabled() : null);
                    // Slot 2 observes the Boolean LiveData. Its value stays null when there is no
                    // view model or the LiveData holds no value yet.
                    updateLiveDataRegistration(2, loadingLiveData);
                    // read the current loading value, if any
                    winkChatDebugFlag = ((loadingLiveData != null) ? loadingLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel != null ? viewModel.getBlocked() : null
                    winkChatDebugblocked = ((viewModel != null) ? viewModel.getProgressVisible() : null);
                    // Slot 3 observes a second ObservableBoolean, and its value drives
                    // overlayFrame below.
                    updateRegistration(3, winkChatDebugblocked);
                    // read viewModel.blocked.get()
                    winkChatDebugblockedGet = (winkChatDebugblocked == null) ? false : winkChatDebugblocked.get();
            }
        }
        // Example: a title LiveData change sets 0x1, and 0x1 & 0x31 is nonzero, so this setText
        // runs. The masks 0x38, 0x20, 0x34 and 0x32 all miss, so only the included binding runs as
        // well.
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdapters.setText(this.titleText, titleTextValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.overlayFrame, winkChatDebugblockedGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Source ids per view are: mboundView10 6, mboundView2 1, mboundView3 2, mboundView4
            // 3, mboundView5 4, mboundView8 5. Listeners are attached once per full invalidate and
            // call whichever view model is current at click time.
            this.mboundView10.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback4);
            // mboundView5 gets a constant true, so it is set only on a full rebind, and this
            // binding does not change it afterwards.
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView5, java.lang.Boolean.TRUE);
            this.mboundView8.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The same Boolean, which may be null, feeds both adapters. mboundView6 and
            // mboundView7 are therefore updated together whenever slot 2 or the view model
            // changes.
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView6, winkChatDebugFlag);
            ViewBindingAdapters.setGoneIfTrue(this.mboundView7, winkChatDebugFlag);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Driven by the slot 1 observable. It falls back to false when the view model or the
            // observable is missing.
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView9, mboundView7Visible);
        }
        // Runs the included loading binding's pending work at the end of every pass, whatever bits
        // were dirty.
        executeBindingsOn(mboundView13);
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Dispatches on the id given to each IndexedClickListener. A null view model turns the
        // click into a no-op, and ids other than 1 to 6 fall through and are ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                profile.EditProfileViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openChangePassword();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                profile.EditProfileViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openVerifyId();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                profile.EditProfileViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onEditProfileClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                profile.EditProfileViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openMyCoupon();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                profile.EditProfileViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openConnectSocial();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                profile.EditProfileViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 4 comes from mboundView5, the view this binding forces visible on every
                    // full rebind.
                    viewModel.onTwoFactorToggled();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): visibleFlag
        flag 2 (0x4L): loading
        flag 3 (0x8L): blocked
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
