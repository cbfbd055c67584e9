/*
 * Binds a layout rooted in a ScrollView to a ConfirmEditViewModel. The model's title sets
 * subtitleView's text, and six boolean StateFlows toggle the visibility of titleView3, leftPanel,
 * centerPanel, rightPanel, bottomPanel and titleView. Each flow is registered under a local field
 * id 0 to 5; when one emits, onFieldChange routes that id to a handler that sets its own bit, 0x1
 * to 0x20, while setPanelData sets 0x40 and invalidateAll sets 0x80. executeBindings snapshots and
 * clears the flags, then tests each flow against a mask of its own bit plus 0x40 and 0x80. It
 * re-reads and re-registers only the flows whose value or owning model changed, and updates only
 * the matching views.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;
import kotlinx.coroutines.flow.StateFlow;
import viewmodel.ConfirmEditViewModel;

public class DetailBinding4 extends ReaderPanelBinding4 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id rather than by tag take slots 8 to 20 of the bindings array; slots 0
        // to 7 hold the tagged views.
        sViewsWithIds.put(R.id.detailTitle, 8);
        sViewsWithIds.put(R.id.browseMore, 9);
        sViewsWithIds.put(R.id.topPanel, 10);
        sViewsWithIds.put(R.id.searchAction, 11);
        sViewsWithIds.put(R.id.rightControl, 12);
        sViewsWithIds.put(R.id.searchTitleView, 13);
        sViewsWithIds.put(R.id.leftPanel, 14);
        sViewsWithIds.put(R.id.detailView, 15);
        sViewsWithIds.put(R.id.infoPanel, 16);
        sViewsWithIds.put(R.id.infoSubtitle, 17);
        sViewsWithIds.put(R.id.relativeContainer, 18);
        sViewsWithIds.put(R.id.viewPager, 19);
        sViewsWithIds.put(R.id.staticBorder, 20);
    }
    // views
    private final ScrollView scrollRoot;
    private final LinearLayout leftPanel;
    private final LinearLayout bottomPanel;
    private final LinearLayout rightPanel;
    private final LinearLayout centerPanel;
    private final TextView titleView3;

    public DetailBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 slots, one for each index 0 to 20 that the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DetailBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching the StateFlow ids 0 to 5 used in
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 6
            , (TextView) bindings[15], (ImageView) bindings[9], (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[10], (RelativeLayout) bindings[16], (RelativeLayout) bindings[12]
            , (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[13]
            , (RelativeLayout) bindings[18], (LinearLayout) bindings[1], (ProgressBar) bindings[19]
            , (TextView) bindings[20], (TextView) bindings[2], (View) bindings[8]);
        this.linearContainer.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.titleView3 = (TextView) bindings[3];
        this.titleView3.setTag(null);
        this.leftPanel = (LinearLayout) bindings[4];
        this.leftPanel.setTag(null);
        this.centerPanel = (LinearLayout) bindings[5];
        this.centerPanel.setTag(null);
        this.rightPanel = (LinearLayout) bindings[6];
        this.rightPanel.setTag(null);
        this.bottomPanel = (LinearLayout) bindings[7];
        this.bottomPanel.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // This sets only bit 0x80, which every update mask includes, so the first pass reads all
        // six flows and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        // 135 is the variable id for the model; any other id is rejected with false.
        if (135 == variableId) {
            setPanelData((ConfirmEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPanelData(ConfirmEditViewModel PanelData) {
        this.mPanelData = PanelData;
        synchronized(this) {
            // Replacing the model sets 0x40, which every mask in executeBindings contains. The
            // next pass therefore re-reads the title and all six flows from the new model and
            // moves each registration onto its new flow.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids are the ones passed to updateStateFlowRegistration in executeBindings; the
        // casts rely on each id being registered with a StateFlow<Boolean>.
        switch (localFieldId) {
            case 0 :
                return onVisibleChanged((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onTitleChanged((StateFlow<Boolean>) object, fieldId);
            case 2 :
                return onSubtitleChanged((StateFlow<Boolean>) object, fieldId);
            case 3 :
                return onBusyChanged((StateFlow<Boolean>) object, fieldId);
            case 4 :
                return onIconChanged((StateFlow<Boolean>) object, fieldId);
            case 5 :
                return onEnabledChanged((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibleChanged(StateFlow<Boolean> PanelDataShowOrText, int fieldId) {
        // Only field id 0 marks the bit; returning true tells the base class to schedule a rebind,
        // while any other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 is the fourthCheck flow, so bit 0x2 reaches only bottomPanel's visibility.
     */
    private boolean onTitleChanged(StateFlow<Boolean> PanelDataFourthCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 is secondCheck: bit 0x4 updates centerPanel.
     */
    private boolean onSubtitleChanged(StateFlow<Boolean> PanelDataSecondCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3 is thirdCheck: bit 0x8 updates rightPanel.
     */
    private boolean onBusyChanged(StateFlow<Boolean> PanelDataThirdCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4 is fifthCheck: bit 0x10 updates titleView.
     */
    private boolean onIconChanged(StateFlow<Boolean> PanelDataFifthCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 is firstCheck: bit 0x20 updates leftPanel.
     */
    private boolean onEnabledChanged(StateFlow<Boolean> PanelDataFirstCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StateFlow<java.lang.Boolean> panelDataShowOrText = null;
        java.lang.Boolean panelDataShowOrTextGetValue = null;
        StateFlow<java.lang.Boolean> panelDataFirstCheck = null;
        java.lang.Boolean panelDataFirstCheckGetValue = null;
        StateFlow<java.lang.Boolean> panelDataSecondCheck = null;
        java.lang.Boolean panelDataSecondCheckGetValue = null;
        StateFlow<java.lang.Boolean> panelDataFifthCheck = null;
        java.lang.Boolean panelDataFifthCheckGetValue = null;
        ConfirmEditViewModel panelData = mPanelData;
        StateFlow<java.lang.Boolean> panelDataFourthCheck = null;
        java.lang.Boolean panelDataFourthCheckGetValue = null;
        StateFlow<java.lang.Boolean> panelDataThirdCheck = null;
        java.lang.Boolean panelDataThirdCheckGetValue = null;
        java.lang.String panelDataTitle = null;

        // 0xff is the union of all eight bits, so this outer test passes whenever anything is
        // dirty; each inner block still checks its own mask.
        if ((dirtyFlags & 0xffL) != 0) {


            // title is a plain String with no registration, so it is re-read only when panelData
            // is replaced (0x40) or on a full rebind (0x80). A title change inside the same model
            // reaches subtitleView only when one of those happens.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (panelData != null) {
                        // read PanelData.title
                        panelDataTitle = panelData.getTitle();
                    }
            }
            // 0xc1 is showOrText's own bit plus 0x40 and 0x80. Example: if only firstCheck emits,
            // dirtyFlags is 0x20, so this mask gives 0 and the flow is neither read nor
            // re-registered; only the 0xe0 blocks run.
            if (((dirtyFlags & 0xc1L) != 0)) {

                    if (panelData != null) {
                        // read PanelData.showOrText
                        panelDataShowOrText = panelData.getShowOrText();
                    }

                    // Registering under id 0 makes later emissions of this flow come back through
                    // onFieldChange as local id 0; with a null model the flow is null and its
                    // value stays null.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, panelDataShowOrText);


                    if (panelDataShowOrText != null) {
                        // read PanelData.showOrText.getValue()
                        panelDataShowOrTextGetValue = panelDataShowOrText.getValue();
                    }
            }
            // The same pattern applies to fourthCheck under id 1 and bit 0x2; in each block the
            // flow, the id and the bit belong together and must change together.
            if (((dirtyFlags & 0xc2L) != 0)) {

                    if (panelData != null) {
                        // read PanelData.fourthCheck
                        panelDataFourthCheck = panelData.getFourthCheck();
                    }

                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, panelDataFourthCheck);


                    if (panelDataFourthCheck != null) {
                        // read PanelData.fourthCheck.getValue()
                        panelDataFourthCheckGetValue = panelDataFourthCheck.getValue();
                    }
            }
            // secondCheck is registered under id 2 and guarded by mask 0xc4.
            if (((dirtyFlags & 0xc4L) != 0)) {

                    if (panelData != null) {
                        // read PanelData.secondCheck
                        panelDataSecondCheck = panelData.getSecondCheck();
                    }

                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, panelDataSecondCheck);


                    if (panelDataSecondCheck != null) {
                        // read PanelData.secondCheck.getValue()
                        panelDataSecondCheckGetValue = panelDataSecondCheck.getValue();
                    }
            }
            // thirdCheck is registered under id 3 and guarded by mask 0xc8.
            if (((dirtyFlags & 0xc8L) != 0)) {

                    if (panelData != null) {
                        // read PanelData.thirdCheck
                        panelDataThirdCheck = panelData.getThirdCheck();
                    }

                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, panelDataThirdCheck);


                    if (panelDataThirdCheck != null) {
                        // read PanelData.thirdCheck.getValue()
                        panelDataThirdCheckGetValue = panelDataThirdCheck.getValue();
                    }
            }
            // fifthCheck is registered under id 4 and guarded by mask 0xd0.
            if (((dirtyFlags & 0xd0L) != 0)) {

                    if (panelData != null) {
                        // read PanelData.fifthCheck
                        panelDataFifthCheck = panelData.getFifthCheck();
                    }

                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, panelDataFifthCheck);


                    if (panelDataFifthCheck != null) {
                        // read PanelData.fifthCheck.getValue()
                        panelDataFifthCheckGetValue = panelDataFifthCheck.getValue();
                    }
            }
            // firstCheck is registered under id 5 and guarded by mask 0xe0.
            if (((dirtyFlags & 0xe0L) != 0)) {

                    if (panelData != null) {
                        // read PanelData.firstCheck
                        panelDataFirstCheck = panelData.getFirstCheck();
                    }

                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, panelDataFirstCheck);


                    if (panelDataFirstCheck != null) {
                        // read PanelData.firstCheck.getValue()
                        panelDataFirstCheckGetValue = panelDataFirstCheck.getValue();
                    }
            }
        }
        // Each view update uses the same mask as the block that read its value, so a view changes
        // only when its value was re-read this pass; otherwise its local would still be null here.
        if ((dirtyFlags & 0xc1L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.titleView3, panelDataShowOrTextGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.leftPanel, panelDataFirstCheckGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.centerPanel, panelDataSecondCheckGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.rightPanel, panelDataThirdCheckGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.bottomPanel, panelDataFourthCheckGetValue);
        }
        // subtitleView takes panelData.title rather than a flow, which is why its mask has no flow
        // bit.
        if ((dirtyFlags & 0xc0L) != 0) {

            BindingAdapters.setText(this.subtitleView, panelDataTitle);
        }
        // titleView, an inherited view, follows fifthCheck (bit 0x10).
        if ((dirtyFlags & 0xd0L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.titleView, panelDataFifthCheckGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): panelData.showOrText
        flag 1 (0x2L): panelData.fourthCheck
        flag 2 (0x4L): panelData.secondCheck
        flag 3 (0x8L): panelData.thirdCheck
        flag 4 (0x10L): panelData.fifthCheck
        flag 5 (0x20L): panelData.firstCheck
        flag 6 (0x40L): panelData
        flag 7 (0x80L): null
    flag mapping end*/
}
