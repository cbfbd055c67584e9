/*
 * Binds a SettingItemState and a SettingPresenter onto a scrolling settings panel. Three
 * observable fields of the state (titleText, showAllCover, fontName) feed a text view, a switch
 * and a second text view; the presenter is used only by four click handlers. Setters and observers
 * set bits in mDirtyFlags under the object's lock, and executeBindings clears them and re-reads
 * only the observables whose masks hit. The initial bind attaches the listeners and makes a fixed
 * set of views visible. After that, only the observed fields and a new state object cause view
 * updates.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;
import app.sectionicon.SettingItemState;
import app.sectionicon.SettingPresenter;

public class SettingsScrollBinding extends DetailBinding5 implements IndexedClickListener.ClickHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These ids take slots 11 to 21; slots 0 to 10 hold the root and the views bound in this class
     * or passed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_0, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.layout_1, 13);
        sViewsWithIds.put(R.id.container_option, 14);
        sViewsWithIds.put(R.id.layout_option_1, 15);
        sViewsWithIds.put(R.id.layout_option_3, 16);
        sViewsWithIds.put(R.id.main, 17);
        sViewsWithIds.put(R.id.layout_2, 18);
        sViewsWithIds.put(R.id.layout_3, 19);
        sViewsWithIds.put(R.id.layout_4, 20);
        sViewsWithIds.put(R.id.layout_5, 21);
    }
    private final ScrollView mboundView0;
    private final SwitchButton mboundView10;
    private final TextView mboundView2;
    private final FrameLayout mboundView5;
    private final TextView mboundView7;
    private final FrameLayout mboundView8;
    private final RelativeLayout mboundView9;
    private final FrameLayout mboundView3;
    private final RelativeLayout mboundView6;
    /**
     * Each listener carries the sourceId that clickItem switches on, and all of them use this
     * binding as their handler.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;

    // bits 0-2: summaryModel fields, bit 3: detailModel, bit 4: summaryModel, bit 5: initial bind
    private long mDirtyFlags = -1L;

    public SettingsScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots: the largest index, 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SettingsScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, one for each observable of summaryModel, in the slot order used
        // by executeBindings.
        super(bindingComponent, root, 3
            , (View) bindings[12]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[18]
            , (View) bindings[11]
            , (ImageView) bindings[19]
            , (ImageView) bindings[14]
            , (ImageView) bindings[17]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            );
        this.headerLayout.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
                this.mboundView0.setTag(null);
        this.mboundView10 = (SwitchButton) bindings[10];
                this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
                this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
                this.mboundView3.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
                this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
                this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
                this.mboundView7.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
                this.mboundView8.setTag(null);
        this.mboundView9 = (RelativeLayout) bindings[9];
                this.mboundView9.setTag(null);
        this.bodyLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 5 is set; every mask in executeBindings includes 0x20, so the first
                // pass reads all three fields and runs the one-time setup.
                mDirtyFlags = 32L;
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
        // 85 routes to setDetailModel and 135 to setSummaryModel; any other id returns false.
        if (85 == variableId) {
            setDetailModel((SettingPresenter) variable);
        }
        else if (135 == variableId) {
            setSummaryModel((SettingItemState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailModel(SettingPresenter DetailModel) {
        this.detailModel = DetailModel;
        synchronized(this) {
            // Bit 3 is in none of the masks in executeBindings. No view reads the presenter, and
            // clickItem reads detailModel at tap time, so a new presenter changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setSummaryModel(SettingItemState SummaryModel) {
        this.summaryModel = SummaryModel;
        synchronized(this) {
            // Bit 4 is in all three field masks (0x31, 0x32, 0x34), so a new state re-registers
            // and re-reads every field.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: slot 0 is the ObservableInt titleText, 1 is
        // the ObservableBoolean showAllCover and 2 is the ObservableField fontName.
        switch (localFieldId) {
            case 0 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        // Only fieldId 0, the whole-value notification of these observables, is acted on.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked(ObservableBoolean Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the bits under the lock, so a change during this pass schedules
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingItemState summaryModel = this.summaryModel;
        // titleGet is the only value left null when its branch is skipped; it is read only under
        // the same mask 0x34.
        java.lang.String titleGet = null;
        int countTitleGet;
        boolean checkedGet;

        // 0x37 covers the three field bits plus the state and initial-bind bits; a dirty value of
        // only bit 3 (detailModel) skips all reads.
        if ((dirtyFlags & 0x37L) != 0) {
                // Mask 0x31 means titleText changed, a new state, or the initial bind. For
                // example, if titleText is set, onChangeCount sets bit 0 and dirty is 0x1, so only
                // this branch and the setText step run.
                if ((dirtyFlags & 0x31L) != 0) {
                    ObservableInt count;
                    if (summaryModel != null) {
                        // read summaryModel.count
                        count = summaryModel.titleText;
                    }
                    else {
                        count = null;
                    }
                    // Re-registering moves the observer to the current state's field; a null state
                    // drops the observer and the value reads as 0.
                    updateRegistration(0, count);
                    if (count != null) {
                        countTitleGet = count.get();
                    }
                    else {
                        countTitleGet = 0;
                    }
                }
                else {
                    countTitleGet = 0;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    ObservableBoolean checked;
                    if (summaryModel != null) {
                        // read summaryModel.checked
                        checked = summaryModel.showAllCover;
                    }
                    else {
                        checked = null;
                    }
                    updateRegistration(1, checked);
                    if (checked != null) {
                        checkedGet = checked.get();
                    }
                    else {
                        checkedGet = false;
                    }
                }
                else {
                    checkedGet = false;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    ObservableField<java.lang.String> title;
                    if (summaryModel != null) {
                        // read summaryModel.title
                        title = summaryModel.fontName;
                    }
                    else {
                        title = null;
                    }
                    updateRegistration(2, title);
                    // With a null state or field, titleGet stays null and is passed to
                    // BindingAdapters.setText as null.
                    if (title != null) {
                        titleGet = title.get();
                    }
                }
        }
        else {
                countTitleGet = 0;
                checkedGet = false;
        }
        // One-time setup on the initial bind: it attaches four listeners whose handlers read the
        // models at tap time and makes a fixed set of views visible with Boolean.TRUE.
        if ((dirtyFlags & 0x20L) != 0) {
                this.headerLayout.setOnClickListener(mCallback2);
                ViewBindingAdapters.setVisibleIfTrue(this.headerLayout, Boolean.TRUE);
                ViewBindingAdapters.setVisibleIfTrue(this.mboundView3, Boolean.TRUE);
                ViewBindingAdapters.setVisibleIfTrue(this.mboundView5, Boolean.TRUE);
                this.mboundView6.setOnClickListener(mCallback3);
                ViewBindingAdapters.setVisibleIfTrue(this.mboundView6, Boolean.TRUE);
                ViewBindingAdapters.setVisibleIfTrue(this.mboundView8, Boolean.TRUE);
                this.mboundView9.setOnClickListener(mCallback4);
                ViewBindingAdapters.setVisibleIfTrue(this.mboundView9, Boolean.TRUE);
                this.bodyLayout.setOnClickListener(mCallback1);
                ViewBindingAdapters.setVisibleIfTrue(this.bodyLayout, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // The switch state follows showAllCover; a null state or field gives false.
                this.mboundView10.setCheckedImmediately(checkedGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // The int goes to TextView.setText(int), which expects a string resource id. 0 is
                // never a valid id, so a zero or missing value leaves the previous text in place.
                if (countTitleGet != 0) {
                        this.mboundView2.setText(countTitleGet);
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                BindingAdapters.setText(this.mboundView7, titleGet);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {

                // Each case reads the models at tap time and does nothing without a presenter;
                // cases 3 and 4 pass summaryModel even when it is null. Source 1 is bodyLayout, 2
                // is headerLayout, 3 is mboundView6 and 4 is mboundView9.
                switch(sourceId) {
                case 1: {
                        SettingPresenter detailModel = this.detailModel;
                        if (detailModel != null) {
                                detailModel.showTitleSizePicker();
                        }
                        break;
                }

                case 2: {
                        SettingPresenter detailModel = this.detailModel;
                        if (detailModel != null) {
                                detailModel.onMoreClicked();
                        }
                        break;
                }

                case 3: {
                        SettingPresenter detailModel = this.detailModel;
                        SettingItemState summaryModel = this.summaryModel;
                        if (detailModel != null) {
                            detailModel.showFontPicker(summaryModel);
                        }
                        break;
                }

                case 4: {
                        SettingPresenter detailModel = this.detailModel;
                        SettingItemState summaryModel = this.summaryModel;
                        if (detailModel != null) {
                            detailModel.toggleShowAllCover(summaryModel);
                        }
                        break;
                }

        }
    }
}
