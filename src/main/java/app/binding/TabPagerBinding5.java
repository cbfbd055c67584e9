/*
 * Binds a tabbed image-picker header to a ChatImageViewModel. It drives visibility, enabled state,
 * clickability and alpha from three observed sources: an EditingState StateFlow, a LiveData
 * selected count and a LiveData zoom level. Setting the model, or a change in a source, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings then re-reads only the sources whose masks
 * match and updates only the affected views. Three click listeners, attached on the first full
 * pass, call startEditing, emitClear or clearSelection on whichever model is set at tap time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.chatimage.picker.ChatImageViewModel;
import app.chatimage.picker.EditingState;
import kotlinx.coroutines.flow.StateFlow;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;

public class TabPagerBinding5 extends TabPagerBaseBinding  implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts emptyBindings = null;

    // views
    private final LinearLayout rootLayout;
    private final ImageView arrowImage;
    /**
     * Bits: 0x1 editing state changed, 0x2 selected count changed, 0x4 zoom level changed, 0x8
     * model replaced, 0x10 full rebind. Bits 0x20 and 0x40 appear only in the local copy inside
     * executeBindings, where they record whether the count was 1.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener3;

    private static final SparseIntArray viewIdMap;
    static {
        // Four untagged views are found by resource ID into slots 7 through 10, which the
        // constructor casts to the TextView, TabLayout, ViewPager2 and LinearLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364384, 7);
        viewIdMap.put(2131364288, 8);
        viewIdMap.put(2131364658, 9);
        viewIdMap.put(2131362904, 10);
    }

    public TabPagerBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 11, emptyBindings, viewIdMap));
    }
    private TabPagerBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up equals the three sources onFieldChange handles. Each slot cast must
        // match the inflated layout or construction throws ClassCastException.
        super(bindingComponent, root, 3
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[10]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[1]
                , (TabLayout) bindings[8]
                , (TextView) bindings[7]
                , (ViewPager2) bindings[9]);
        // These views were located through their tags, so once the references are stored each tag
        // is reset to null.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.headerView.setTag(null);
        this.footerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowImage = (ImageView) bindings[6];
        this.arrowImage.setTag(null);
        setRootTag(root);
        // Source IDs: listener1 carries 3 (subtitle, clearSelection), listener2 carries 1 (title,
        // startEditing) and listener3 carries 2 (icon, emitClear).
        this.clickListener1 = new IndexedClickListener(this, 3);
        this.clickListener2 = new IndexedClickListener(this, 1);
        this.clickListener3 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone is enough because every mask below includes it, so the next pass
            // recomputes everything and attaches the listeners.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
    // Only variable ID 135 is accepted, the ID that setTabViewModel announces. Any other ID
    // returns false.
    if (135 == variableId) {
            setTabViewModel((ChatImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabViewModel(ChatImageViewModel TabViewModel) {
        this.mTabViewModel = TabViewModel;
        synchronized(this) {
            // Bit 0x8 lies in masks 0x19, 0x1b and 0x1c, so a new model re-reads all three
            // sources. The listeners need no reattaching because clickItem reads mTabViewModel at
            // tap time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change arriving mid-pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StateFlow<EditingState> viewModelEditingStateFlow = null;
        EditingState viewModelEditingState = null;
        boolean viewModelEditingStateFlowEditing = false;
        boolean viewModelEditingStateFlowIdle = false;
        boolean viewModelSelectedCount1 = false;
        boolean viewModelSelectedCount1AndIdle = false;
        boolean zoomLevelIsZero = false;
        boolean zoomLevelIsOne = false;
        float zoomLevel = 0;
        ChatImageViewModel tabViewModel = this.mTabViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {


                    if (tabViewModel != null) {
                        // read tabViewModel.editingStateFlow
                        viewModelEditingStateFlow = tabViewModel.getEditingStateFlow();
                    }
                // Replaces whatever flow was registered as local field 0 with the current one, so
                // a later emission arrives in onFieldChange as field 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelEditingStateFlow);

                    if (viewModelEditingStateFlow != null) {
                        // read tabViewModel.editingStateFlow.getValue()
                        viewModelEditingState = viewModelEditingStateFlow.getValue();
                    }


                    // read tabViewModel.editingStateFlow.getValue() instanceof EditingState.Editing
                    viewModelEditingStateFlowEditing = viewModelEditingState instanceof EditingState.Editing;
                    // read tabViewModel.editingStateFlow.getValue() instanceof EditingState.Idle
                    viewModelEditingStateFlowIdle = viewModelEditingState instanceof EditingState.Idle;
            }
            // Mask 0x1b includes 0x1 as well as 0x2, because the subtitle depends on both the
            // count and the editing state.
            if ((dirtyFlags & 0x1bL) != 0) {
                    LiveData<java.lang.Integer> viewModelSelectedCountLive = null;


                    if (tabViewModel != null) {
                        // read tabViewModel.selectedCountLive
                        viewModelSelectedCountLive = tabViewModel.getSelectedCountLive();
                    }
                updateLiveDataRegistration(1, viewModelSelectedCountLive);


                    // read tabViewModel.selectedCountLive.getValue()
                    java.lang.Integer viewModelSelectedCountLiveGetValue = viewModelSelectedCountLive != null ? viewModelSelectedCountLive.getValue() : null;

                    // read tabViewModel.selectedCountLive.getValue() == 1
                    viewModelSelectedCount1 = safeUnbox(viewModelSelectedCountLiveGetValue) == 1;
                    if((dirtyFlags & 0x1bL) != 0) {
                        if(viewModelSelectedCount1) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    LiveData<java.lang.Float> viewModelZoomLevelLive = null;


                    if (tabViewModel != null) {
                        // read tabViewModel.zoomLevelLive
                        viewModelZoomLevelLive = tabViewModel.getZoomLevelLive();
                    }
                updateLiveDataRegistration(2, viewModelZoomLevelLive);


                    // read tabViewModel.zoomLevelLive.getValue()
                    zoomLevel = safeUnbox(viewModelZoomLevelLive != null ? viewModelZoomLevelLive.getValue() : null);


                    // read tabViewModel.zoomLevelLive.getValue() == 0f
                    zoomLevelIsZero = zoomLevel == 0f;
                    // read tabViewModel.zoomLevelLive.getValue() == 1f
                    zoomLevelIsOne = zoomLevel == 1f;
            }
        }
        // When the count is 1, the subtitle also needs the idle test, but the 0x19 block may have
        // been skipped. If only the count changed (dirty 0x2), viewModelEditingStateFlowIdle would
        // still be false. This block re-reads the flow so the value is current. With a null flow
        // it falls back to the state read above, which is then null, giving false.
        if ((dirtyFlags & 0x40L) != 0) {


                if (tabViewModel != null) {
                    // read tabViewModel.editingStateFlow
                    viewModelEditingStateFlow = tabViewModel.getEditingStateFlow();
                }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelEditingStateFlow);


                // read tabViewModel.editingStateFlow.getValue() instanceof EditingState.Idle
                viewModelEditingStateFlowIdle = (viewModelEditingStateFlow != null ? viewModelEditingStateFlow.getValue() : viewModelEditingState) instanceof EditingState.Idle;
        }
        // selected count == 1 ? editing state is idle : false
        if ((dirtyFlags & 0x1bL) != 0 && viewModelSelectedCount1) {
            viewModelSelectedCount1AndIdle = viewModelEditingStateFlowIdle;
        }
        // The listeners and the arrow's auto-mirroring never change, so they are applied only on a
        // full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.titleView.setOnClickListener(this.clickListener2);
            this.iconView.setOnClickListener(this.clickListener3);
            this.subtitleView.setOnClickListener(this.clickListener1);
            ViewBindingAdapters.setAutoMirrored(this.arrowImage, true);
        }
        // Zoom exactly 1f enables the three controls and makes the footer and root clickable and
        // focusable. Exactly 0f passes true for the header's visibility. For example, 0.5f
        // disables the controls, passes false for the header and draws the footer at half alpha.
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapters.setEnabled(this.titleView, zoomLevelIsOne);
            ViewBindingAdapters.setEnabled(this.iconView, zoomLevelIsOne);
            ViewBindingAdapters.setEnabled(this.subtitleView, zoomLevelIsOne);
            ViewBindingAdapters.setVisible(this.headerView, zoomLevelIsZero);
            this.footerView.setClickable(zoomLevelIsOne);
            this.footerView.setFocusable(zoomLevelIsOne);
            this.rootLayout.setClickable(zoomLevelIsOne);
            this.rootLayout.setFocusable(zoomLevelIsOne);
                // View.setAlpha exists only from API 11, so older builds skip the alpha step.
                if (getBuildSdkInt() >= 11) {
                    this.footerView.setAlpha(zoomLevel);
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The title follows the Editing state and the icon follows the Idle state.
            ViewBindingAdapters.setVisible(this.titleView, viewModelEditingStateFlowEditing);
            ViewBindingAdapters.setVisible(this.iconView, viewModelEditingStateFlowIdle);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            ViewBindingAdapters.setVisible(this.subtitleView, viewModelSelectedCount1AndIdle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field IDs follow registration order: 0 the editing-state flow, 1 the
        // selected-count LiveData, 2 the zoom-level LiveData. Returning true asks the base class
        // for a rebind.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((StateFlow<EditingState>) object, fieldId);
            case 1 :
                return onPageChanged((LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onProgressChanged((LiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(StateFlow<EditingState> State, int fieldId) {
        // Only fieldId 0 sets the bit. Any other ID returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPageChanged(LiveData<java.lang.Integer> Page, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChanged(LiveData<java.lang.Float> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ChatImageViewModel tabViewModel = this.mTabViewModel;


        // With a null model, every tap is dropped.
        boolean tabViewModelJavaLangObjectNull = (tabViewModel) != (null);
        if (tabViewModelJavaLangObjectNull) {



            switch(sourceId) {
                case 1: {

                    tabViewModel.startEditing();
                    break;
                }
                case 3: {

                    tabViewModel.clearSelection();
                    break;
                }
                case 2: {

                    tabViewModel.emitClear();
                    break;
                }
            }
        }
    }
}
