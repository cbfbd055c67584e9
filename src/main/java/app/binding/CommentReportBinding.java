/*
 * Binds a report dialog's views to a ReportDialogViewModel: it copies the model's LiveData values
 * into text inputs, a radio group, error labels and section visibility, and writes user edits back
 * through inverse listeners. Any change, whether a new model from setCommentData, a LiveData
 * update routed through onFieldChange, or invalidateAll, only ORs a bit into dirtyFlags and asks
 * for a rebind. executeBindings then takes and clears those bits under the lock, refreshes only
 * the views whose mask matches, and finally runs the four included child bindings. Clicks reach
 * clickItem through IndexedClickListener, which calls model actions by a fixed index.
 */
package app.binding;

import app.bindingutil.ViewStateBindings;
import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.comment.ui2.LoadState;
import app.report.ReportTypeItem;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.comment.ReportDialogViewModel;
import com.dorvoza.readawrite.ui.comment.ReportPageType;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import java.util.List;

/**
 * Acts as its own IndexedClickListener.ClickHandler, so the four click listeners below call back
 * into clickItem instead of holding separate lambdas.
 */
public class CommentReportBinding extends CommentEditorBinding implements IndexedClickListener.ClickHandler {
    /**
     * Built once in the static block and shared by every instance; mapBindings uses it to inflate
     * and place the included layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdsSparse;
    /**
     * Two-way binding listeners, one per editable view; each reads the view's current value and
     * pushes it into a model field.
     */
    private androidx.databinding.InverseBindingListener commentTextCallback;
    private androidx.databinding.InverseBindingListener checkedCallback;
    private androidx.databinding.InverseBindingListener titleTextCallback;
    private androidx.databinding.InverseBindingListener subtitleTextCallback;
    private androidx.databinding.InverseBindingListener reasonTextCallback;
    private androidx.databinding.InverseBindingListener detailTextCallback;
    /**
     * Starts with every bit set; the constructor's final invalidateAll replaces this with 0x200000
     * before any pass runs.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final LinearLayout dialogContainer;
    /**
     * Slot 25, which hosts the reader_view include and also receives the retry click listener.
     */
    private final FrameLayout retryContainer;
    /**
     * The child binding placed in slot 29; the class forwards its lifecycle owner, pending checks,
     * invalidation and execution to it.
     */
    private final TapToRetryBinding loadingIndicator;
    /**
     * Each wraps this class with a fixed index (2, 3, 4 and 1 in that order), and clickItem
     * switches on that index.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener fourthClickListener;

    // Included layouts and plain views, mapped to their binding indexes.
    static {
        // The layout names and resource ids at the same positions describe the same include, so
        // the two arrays must keep the same length and order.
        String[] includeLayouts = new String[3];
        includeLayouts[0] = "loading_indicator";
        includeLayouts[1] = "comment_report_binding_2";
        includeLayouts[2] = "comment_report_binding";
        int[] includeLayoutRes = new int[3];
        includeLayoutRes[0] = 2131558889;
        includeLayoutRes[1] = 2131558648;
        includeLayoutRes[2] = 2131558606;
        // The 35 here must match the slot count passed to mapBindings in the public constructor,
        // which is also the bindings array size.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // Places the three includes inside the view at slot 2, filling slots 26, 27 and 28 in
        // array order.
        includes.setIncludes(2, includeLayouts, new int[]{26, 27, 28}, includeLayoutRes);
        // The reader_view include sits inside index 25 and fills slot 29.
        includes.setIncludes(25, new String[]{"reader_view"}, new int[]{29}, new int[]{com.dorvoza.readawrite.R.layout.reader_view});
        // Views with no binding tag are found by resource id and put in slots 30–34, which the
        // superclass constructor then receives.
        SparseIntArray ids = new SparseIntArray();
        ids.put(2131362944, 30);
        ids.put(2131364384, 31);
        ids.put(2131363446, 32);
        ids.put(2131363911, 33);
        ids.put(2131363912, 34);
        viewIdsSparse = ids;
    }

    public CommentReportBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and returns an array of 35 views and child
        // bindings, indexed by slot, which the private constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 35, includes, viewIdsSparse));
    }

    private CommentReportBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The 20 is the number of observable slots, 0 to 19, that onFieldChange dispatches on; the
        // casts fix which slot each superclass field reads.
        super(bindingComponent, view, 20, (RawButton) bindings[23], (ImageView) bindings[1], (LinearLayoutCompat) bindings[6], (EditText) bindings[8], (RadioButton) bindings[15], (RadioButton) bindings[14], (TextView) bindings[12], (RadioGroup) bindings[13], (EditText) bindings[10], (EditText) bindings[19], (ButtonTextBinding2) bindings[28], (RelativeLayout) bindings[30], (LoadingBinding8) bindings[26], (LinearLayout) bindings[3], (ImageView) bindings[32], (EditText) bindings[17], (EditText) bindings[22], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[18], (TextView) bindings[16], (TextView) bindings[21], (Spinner) bindings[33], (TextView) bindings[34], (RelativeLayout) bindings[5], (TextView) bindings[4], (FrameLayout) bindings[2], (RawButton) bindings[24], (ButtonListBinding2) bindings[27], (TextView) bindings[31]);
        this.commentTextCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentInput);
                // From ReportDialogViewModel
                ReportDialogViewModel data = mCommentData;
                if (data != null) {
                    MutableLiveData<String> field = data.getCopyrightLink();
                    if (field != null) {
                        field.setValue(text);
                    }
                }
            }
        };
        // Copies the checked radio id into the owner selection. A value of -1 from
        // getCheckedRadioButtonId, meaning nothing is checked, is stored as given.
        this.checkedCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                int text = optionGroup.getCheckedRadioButtonId();
                // From ReportDialogViewModel
                ReportDialogViewModel data = mCommentData;
                if (data != null) {
                    MutableLiveData<Integer> field = data.getOwnerSelection();
                    if (field != null) {
                        field.setValue(text);
                    }
                }
            }
        };
        // Sends nameInput text to the model's description field, so the view and model names here
        // do not line up one to one.
        this.titleTextCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
                // From ReportDialogViewModel
                ReportDialogViewModel data = mCommentData;
                if (data != null) {
                    MutableLiveData<String> field = data.getDescription();
                    if (field != null) {
                        field.setValue(text);
                    }
                }
            }
        };
        // Sends emailInput text to the model's email field; the echo comes back through slot 3 as
        // bit 0x8.
        this.subtitleTextCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
                // From ReportDialogViewModel
                ReportDialogViewModel data = mCommentData;
                if (data != null) {
                    MutableLiveData<String> field = data.getEmail();
                    if (field != null) {
                        field.setValue(text);
                    }
                }
            }
        };
        // Sends textInput1 text to the model's name field; the echo comes back through slot 8 as
        // bit 0x100.
        this.reasonTextCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInput1);
                // From ReportDialogViewModel
                ReportDialogViewModel data = mCommentData;
                if (data != null) {
                    MutableLiveData<String> field = data.getName();
                    if (field != null) {
                        field.setValue(text);
                    }
                }
            }
        };
        // Sends textInput2 text to the model's phone number field; the echo comes back through
        // slot 17 as bit 0x20000.
        this.detailTextCallback = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInput2);
                // From ReportDialogViewModel
                ReportDialogViewModel data = mCommentData;
                if (data != null) {
                    MutableLiveData<String> field = data.getPhoneNumber();
                    if (field != null) {
                        field.setValue(text);
                    }
                }
            }
        };
        // mapBindings found these views by their binding tags, so the tags are cleared once the
        // views are held in fields.
        sendButton.setTag(null);
        closeIcon.setTag(null);
        inputContainer.setTag(null);
        commentInput.setTag(null);
        optionOne.setTag(null);
        optionTwo.setTag(null);
        titleText.setTag(null);
        RadioGroup optionGroup2 = optionGroup;
        optionGroup2.setTag(null);
        nameInput.setTag(null);
        emailInput.setTag(null);
        // P0 attaches an included binding to this parent, here and for headerView,
        // loadingIndicator and buttonGroup.
        setContainedBinding(toolbarLayout);
        setContainedBinding(headerView);
        footerLayout.setTag(null);
        // rootLayout, titleView, dialogContainer and retryContainer are not superclass fields, so
        // they are read here from slots 0, 11, 20 and 25.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        titleView = (TextView) bindings[11];
        titleView.setTag(null);
        dialogContainer = (LinearLayout) bindings[20];
        dialogContainer.setTag(null);
        retryContainer = (FrameLayout) bindings[25];
        retryContainer.setTag(null);
        loadingIndicator = (TapToRetryBinding) bindings[29];
        setContainedBinding(this.loadingIndicator);
        textInput1.setTag(null);
        textInput2.setTag(null);
        label1.setTag(null);
        label2.setTag(null);
        label3.setTag(null);
        label4.setTag(null);
        label5.setTag(null);
        progressLayout.setTag(null);
        errorText.setTag(null);
        overlayContainer.setTag(null);
        cancelButton.setTag(null);
        setContainedBinding(buttonGroup);
        // Stores this binding on the root view so it can later be looked up from the view itself.
        setRootTag(view);
        // The indexes are fixed: 1 and 2 dismiss the dialog, 3 sends the report and 4 reloads
        // report types, as clickItem defines.
        firstClickListener = new IndexedClickListener(this, 2);
        secondClickListener = new IndexedClickListener(this, 3);
        thirdClickListener = new IndexedClickListener(this, 4);
        fourthClickListener = new IndexedClickListener(this, 1);
        // Must come last: it sets bit 0x200000 so that the first pass attaches every listener and
        // fills every view, and the child bindings must already exist by then.
        invalidateAll();
    }

    /**
     * localFieldId is the registration slot given to updateLiveDataRegistration, or used for a
     * child binding. Each handler sets the bit 1 << slot, and returning true asks the framework to
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onReadyChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onStatusChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onTitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onCommentTextChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onSuccessChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 6:
                return onDataChanged((LoadingBinding8) object, fieldId);
            case 7:
                return onFailedTypeChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 8:
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return onSubmitEnabledChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 10:
                return onExpandedChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 11:
                return onDetailVisibleChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 12:
                return onTypeIdChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13:
                return onHintChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14:
                return onClosedChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 15:
                return onVmStateChanged((ButtonTextBinding2) object, fieldId);
            case 16:
                return onCancelVisibleChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 17:
                return onSummaryChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 18:
                return onAdapterChanged((ButtonListBinding2) object, fieldId);
            case 19:
                return onItemsChanged((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The four child bindings observe LiveData of their own, so they get the same owner; without
     * it their values would not update.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
        buttonGroup.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        loadingIndicator.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * 135 is the only variable id this binding accepts; any other id returns false, so the caller
     * can tell it was not applied.
     */
    @Override
    public boolean setVariable(int variableId, Object object) {
        switch (variableId) {
            case 135:
                setCommentData((ReportDialogViewModel) object);
                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 0x100000 appears in every model mask in executeBindings, so a new model makes every
     * LiveData slot re-register against the new instance and reread its value.
     */
    @Override
    public void setCommentData(ReportDialogViewModel commentData) {
        mCommentData = commentData;
        synchronized (this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Takes the dirty bits and clears them under the lock, so a bit set while the pass runs waits
     * for the next pass. It then reads each needed model value, derives the owner-section flags,
     * and applies the values to views in blocks keyed by the same masks.
     */
    @Override
    protected void executeBindings() {
        String errorMessage2 = null;
        String titleText2 = null;
        int dialogHeight = 0;
        Boolean loadingVisible = null;
        boolean isFail = false;
        boolean idleLoadingState = false;
        boolean hasSuccess = false;
        boolean isInitialFail = false;
        String emailText = null;
        String copyrightLinkText = null;
        Boolean emailError = null;
        boolean isOwnerReport = false;
        String nameText = null;
        Boolean descriptionError = null;
        Boolean phoneError = null;
        Boolean copyrightLinkError = null;
        int ownerSelection = 0;
        String descriptionText = null;
        Boolean nameError = null;
        String phoneNumberText = null;
        boolean hasReportTypes = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ReportDialogViewModel data = mCommentData;
        // The mask leaves out 0x40, 0x8000 and 0x40000, the bits set by the three child-binding
        // slots, so a change that comes only from a child skips every model read here.
        if ((dirtyFlags & 0x3b7fbfL) != 0) {
            if ((dirtyFlags & 0x300001L) != 0) {
                androidx.lifecycle.LiveData<String> errorMessageN2 = null;
                if (data != null) {
                    errorMessageN2 = data.getErrorMessage();
                }
                // Points slot 0 at the current LiveData, dropping the observer on a LiveData from
                // a replaced model; passing null clears the slot.
                updateLiveDataRegistration(0, errorMessageN2);
                if (errorMessageN2 != null) {
                    errorMessage2 = errorMessageN2.getValue();
                }
            }
            // Plain getters that are not observed, so they refresh only for a new model or after
            // invalidateAll, never on their own.
            if ((dirtyFlags & 0x300000L) != 0) {
                if (data != null) {
                    titleText2 = data.getTitleText();
                    dialogHeight = data.getDialogHeight();
                }
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                androidx.lifecycle.LiveData<Boolean> visibilityN2 = null;
                if (data != null) {
                    visibilityN2 = data.getVisibility();
                }
                updateLiveDataRegistration(1, visibilityN2);
                if (visibilityN2 != null) {
                    loadingVisible = visibilityN2.getValue();
                }
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                androidx.lifecycle.LiveData<LoadState> loadingStateN2 = null;
                if (data != null) {
                    loadingStateN2 = data.getLoadingState();
                }
                updateLiveDataRegistration(2, loadingStateN2);
                LoadState loadingState = null;
                if (loadingStateN2 != null) {
                    loadingState = loadingStateN2.getValue();
                }
                // If the state is null, only idleLoadingState is true. If it is FAIL, SUCCESS or
                // INITIAL_FAIL, only the matching flag is true. Any other value leaves all four
                // false.
                isFail = loadingState == LoadState.FAIL;
                idleLoadingState = loadingState == null;
                hasSuccess = loadingState == LoadState.SUCCESS;
                isInitialFail = loadingState == LoadState.INITIAL_FAIL;
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                androidx.lifecycle.LiveData<String> emailN2 = null;
                if (data != null) {
                    emailN2 = data.getEmail();
                }
                updateLiveDataRegistration(3, emailN2);
                if (emailN2 != null) {
                    emailText = emailN2.getValue();
                }
            }
            if ((dirtyFlags & 0x300010L) != 0) {
                androidx.lifecycle.LiveData<String> copyrightLinkN2 = null;
                if (data != null) {
                    copyrightLinkN2 = data.getCopyrightLink();
                }
                updateLiveDataRegistration(4, copyrightLinkN2);
                if (copyrightLinkN2 != null) {
                    copyrightLinkText = copyrightLinkN2.getValue();
                }
            }
            if ((dirtyFlags & 0x300020L) != 0) {
                androidx.lifecycle.LiveData<Boolean> emailErrorN2 = null;
                if (data != null) {
                    emailErrorN2 = data.getEmailError();
                }
                updateLiveDataRegistration(5, emailErrorN2);
                if (emailErrorN2 != null) {
                    emailError = emailErrorN2.getValue();
                }
            }
            // The mask includes 0x10000, the owner-error slot, so an owner-error change also
            // recomputes isOwnerReport; without that, the 0x800000 branch that reads the owner
            // error could not be reached.
            if ((dirtyFlags & 0x310080L) != 0) {
                androidx.lifecycle.LiveData<Integer> reportTypeN2 = null;
                if (data != null) {
                    reportTypeN2 = data.getReasonId();
                }
                updateLiveDataRegistration(7, reportTypeN2);
                // safeUnbox turns a null LiveData or null value into 0. For example, a reason id
                // of null or 2 gives false, and only 3 gives true.
                isOwnerReport = ViewDataBinding.safeUnbox(reportTypeN2 != null ? reportTypeN2.getValue() : null) == 3;
                // Picks which page-type branch is evaluated below
                if ((dirtyFlags & 0x310080L) != 0) {
                    // 0x2000000 enables the page-type check below; the other bit, 0x1000000, is
                    // not tested anywhere later.
                    dirtyFlags = isOwnerReport ? (dirtyFlags | 0x2000000L) : (dirtyFlags | 0x1000000L);
                }
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                androidx.lifecycle.LiveData<String> nameN2 = null;
                if (data != null) {
                    nameN2 = data.getName();
                }
                updateLiveDataRegistration(8, nameN2);
                if (nameN2 != null) {
                    nameText = nameN2.getValue();
                }
            }
            if ((dirtyFlags & 0x300200L) != 0) {
                androidx.lifecycle.LiveData<Boolean> descriptionErrorN2 = null;
                if (data != null) {
                    descriptionErrorN2 = data.getDescriptionError();
                }
                updateLiveDataRegistration(9, descriptionErrorN2);
                if (descriptionErrorN2 != null) {
                    descriptionError = descriptionErrorN2.getValue();
                }
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                androidx.lifecycle.LiveData<Boolean> phoneErrorN2 = null;
                if (data != null) {
                    phoneErrorN2 = data.getPhoneError();
                }
                updateLiveDataRegistration(10, phoneErrorN2);
                if (phoneErrorN2 != null) {
                    phoneError = phoneErrorN2.getValue();
                }
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                androidx.lifecycle.LiveData<Boolean> copyrightLinkErrorN2 = null;
                if (data != null) {
                    copyrightLinkErrorN2 = data.getCopyrightLinkError();
                }
                updateLiveDataRegistration(11, copyrightLinkErrorN2);
                if (copyrightLinkErrorN2 != null) {
                    copyrightLinkError = copyrightLinkErrorN2.getValue();
                }
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                androidx.lifecycle.LiveData<Integer> ownerSelectionN2 = null;
                if (data != null) {
                    ownerSelectionN2 = data.getOwnerSelection();
                }
                updateLiveDataRegistration(12, ownerSelectionN2);
                // A missing LiveData or null value becomes 0 before it is passed to
                // setCheckedButton.
                ownerSelection = ViewDataBinding.safeUnbox(ownerSelectionN2 != null ? ownerSelectionN2.getValue() : null);
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                androidx.lifecycle.LiveData<String> descriptionN2 = null;
                if (data != null) {
                    descriptionN2 = data.getDescription();
                }
                updateLiveDataRegistration(13, descriptionN2);
                if (descriptionN2 != null) {
                    descriptionText = descriptionN2.getValue();
                }
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                androidx.lifecycle.LiveData<Boolean> nameErrorN2 = null;
                if (data != null) {
                    nameErrorN2 = data.getNameError();
                }
                updateLiveDataRegistration(14, nameErrorN2);
                if (nameErrorN2 != null) {
                    nameError = nameErrorN2.getValue();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                androidx.lifecycle.LiveData<String> phoneNumberN2 = null;
                if (data != null) {
                    phoneNumberN2 = data.getPhoneNumber();
                }
                updateLiveDataRegistration(17, phoneNumberN2);
                if (phoneNumberN2 != null) {
                    phoneNumberText = phoneNumberN2.getValue();
                }
            }
            if ((dirtyFlags & 0x380000L) != 0) {
                androidx.lifecycle.LiveData<List<ReportTypeItem>> reportTypesN2 = null;
                if (data != null) {
                    reportTypesN2 = data.getReportTypes();
                }
                updateLiveDataRegistration(19, reportTypesN2);
                // True whenever the LiveData holds a list, even an empty one; only a null list or
                // a missing LiveData gives false.
                hasReportTypes = (reportTypesN2 != null ? reportTypesN2.getValue() : null) != null;
            }
        }

        // Owner section shows only for report type 3 on an article page
        boolean showOwnerSection = false;
        if ((dirtyFlags & 0x2000000L) != 0) {
            ReportPageType pageType = data != null ? data.getReportType() : null;
            showOwnerSection = pageType instanceof ReportPageType.Article;
        }
        // Worked case: reason id 3 with an Article page type sets 0x800000 and reads the owner
        // error; reason id 3 with any other page type, or any other reason id, leaves the section
        // false and never registers slot 16.
        if ((dirtyFlags & 0x310080L) != 0) {
            if (!isOwnerReport) {
                showOwnerSection = false;
            }
            if ((dirtyFlags & 0x310080L) != 0) {
                dirtyFlags = showOwnerSection ? (dirtyFlags | 0x800000L) : (dirtyFlags | 0x400000L);
            }
        } else {
            showOwnerSection = false;
        }
        boolean ownerError = false;
        // Slot 16 is registered only on this path, so an owner-error change reaches the view only
        // while the owner section is shown.
        if ((dirtyFlags & 0x800000L) != 0) {
            androidx.lifecycle.LiveData<Boolean> ownerErrorN2 = null;
            if (data != null) {
                ownerErrorN2 = data.getOwnerError();
            }
            updateLiveDataRegistration(16, ownerErrorN2);
            ownerError = ViewDataBinding.safeUnbox(ownerErrorN2 != null ? ownerErrorN2.getValue() : null);
        }
        long reportTypeDirty = dirtyFlags & 0x310080L;
        // The error label follows the owner error only while the section is shown; in every other
        // case it is set to false.
        boolean showOwnerError = reportTypeDirty != 0 && showOwnerSection ? ownerError : false;
        // Runs only after invalidateAll, so listeners and watchers are attached once; replacing
        // the model through setCommentData does not set this bit, and the same listeners stay in
        // place.
        if ((dirtyFlags & 0x200000L) != 0) {
            sendButton.setOnClickListener(firstClickListener);
            closeIcon.setOnClickListener(fourthClickListener);
            // The watcher calls the inverse listener after each text change, which is how typing
            // reaches the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(commentInput, null, null, null, commentTextCallback);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(optionGroup, null, this.checkedCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, titleTextCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, subtitleTextCallback);
            ViewStateBindings.bindFlag(dialogContainer, Boolean.FALSE);
            retryContainer.setOnClickListener(thirdClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(textInput1, null, null, null, reasonTextCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(textInput2, null, null, null, detailTextCallback);
            cancelButton.setOnClickListener(secondClickListener);
        }
        // Uses the reason and model bits but not 0x10000, so an owner-error change alone leaves
        // these three views as they are.
        if ((dirtyFlags & 0x300080L) != 0) {
            ViewBindingAdapter.setVisible(inputContainer, showOwnerSection);
            ViewBindingAdapter.setVisible(optionGroup, showOwnerSection);
            ViewBindingAdapter.setVisible(titleView, showOwnerSection);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
            // This library setter returns early when the text is unchanged, so the echo of a value
            // just typed does not reset the cursor or loop back through the watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(commentInput, copyrightLinkText);
        }
        // The child bindings receive the model itself here, so their own bindings run off the same
        // model; this happens only for a new model or after invalidateAll.
        if ((dirtyFlags & 0x300000L) != 0) {
            ImageBindingAdapter.setMinHeight(optionOne, dialogHeight);
            ImageBindingAdapter.setMinHeight(optionTwo, dialogHeight);
            toolbarLayout.setButtonState(data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(errorText, titleText2);
            buttonGroup.setButtonData(data);
        }
        if (reportTypeDirty != 0) {
            ViewBindingAdapter.setVisible(titleText, showOwnerError);
        }
        // Sets the checked radio button from the model; the radio group's inverse listener then
        // writes it back through getOwnerSelection.
        if ((dirtyFlags & 0x301000L) != 0) {
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(optionGroup, ownerSelection);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameInput, descriptionText);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(emailInput, emailText);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            toolbarLayout.setButtonText(errorMessage2);
        }
        // The loading state chooses which area shows: toolbarLayout on FAIL, retryContainer on
        // INITIAL_FAIL, buttonGroup on SUCCESS, and footerLayout goes through setShown while the
        // state is null.
        if ((dirtyFlags & 0x300004L) != 0) {
            ViewBindingAdapter.setVisible(toolbarLayout.getRoot(), isFail);
            ViewBindingAdapter.setShown(footerLayout, idleLoadingState);
            ViewBindingAdapter.setVisible(retryContainer, isInitialFail);
            ViewBindingAdapter.setVisible(buttonGroup.getRoot(), hasSuccess);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            ViewBindingAdapter.setVisible(headerView.getRoot(), loadingVisible);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textInput1, nameText);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textInput2, phoneNumberText);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            ViewBindingAdapter.setVisible(label1, copyrightLinkError);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            ViewBindingAdapter.setVisible(label2, descriptionError);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            ViewBindingAdapter.setVisible(label3, emailError);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            ViewBindingAdapter.setVisible(label4, nameError);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            ViewBindingAdapter.setVisible(label5, phoneError);
        }
        // progressLayout is shown whenever the report type list exists, even when that list is
        // empty.
        if ((dirtyFlags & 0x380000L) != 0) {
            ViewBindingAdapter.setVisible(progressLayout, hasReportTypes);
        }
        // The child bindings run after the model has been passed to them above, so values from
        // setButtonState, setButtonData and setButtonText apply in this same pass.
        ViewDataBinding.executeBindingsOn(headerView);
        ViewDataBinding.executeBindingsOn(buttonGroup);
        ViewDataBinding.executeBindingsOn(toolbarLayout);
        ViewDataBinding.executeBindingsOn(loadingIndicator);
    }

    /**
     * Reports work pending if any bit is set here or in any of the four child bindings; only this
     * binding's own flags are read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        if (headerView.hasPendingBindings()) return true;
        if (buttonGroup.hasPendingBindings()) return true;
        if (toolbarLayout.hasPendingBindings()) return true;
        if (loadingIndicator.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, dropping other pending bits. That is enough because every block
        // mask in executeBindings includes 0x200000, so the next pass redoes all of them.
        synchronized (this) {
            dirtyFlags = 0x200000L;
        }
        headerView.invalidateAll();
        buttonGroup.invalidateAll();
        toolbarLayout.invalidateAll();
        loadingIndicator.invalidateAll();
        requestRebind();
    }

    /**
     * Every case first checks that a model is set, so a click before setCommentData or after it is
     * cleared does nothing; an unknown index is ignored.
     */
    @Override
    public final void clickItem(int indexer, View view) {
        switch (indexer) {
            case 1: {
                ReportDialogViewModel data = mCommentData;
                if (data != null) {
                    data.dismiss();
                }
                break;
            }
            case 2: {
                ReportDialogViewModel data = mCommentData;
                if (data != null) {
                    data.dismiss();
                }
                break;
            }
            case 3: {
                ReportDialogViewModel data = mCommentData;
                if (data != null) {
                    data.sendReport();
                }
                break;
            }
            case 4: {
                ReportDialogViewModel data = mCommentData;
                if (data != null) {
                    data.loadReportTypes2();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Slot 15 is the ButtonTextBinding2 child. Bit 0x8000 is outside every mask in
     * executeBindings, so this only schedules a pass that reaches executeBindingsOn for the
     * children.
     */
    private boolean onVmStateChanged(ButtonTextBinding2 buttonTextBinding2, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        return true;
    }

    /**
     * Slot 6 is the LoadingBinding8 child; bit 0x40 is also outside every mask, so it only
     * schedules a pass.
     */
    private boolean onDataChanged(LoadingBinding8 loadingIndicatorBinding, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Slot 18 is the ButtonListBinding2 child; bit 0x40000, which is 1 << 18, is likewise only a
     * rebind trigger.
     */
    private boolean onAdapterChanged(ButtonListBinding2 buttonListBinding2, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x40000L;
        }
        return true;
    }

    /**
     * Slot 12 holds getOwnerSelection; bit 0x1000 is 1 << 12 and reapplies the checked radio
     * button.
     */
    private boolean onTypeIdChanged(MutableLiveData<Integer> t_2Typeid, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Slot 4 holds getCopyrightLink; bit 0x10 refreshes commentInput's text.
     */
    private boolean onCommentTextChanged(MutableLiveData<String> t_2CommentText, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Slot 7 holds getReasonId; bit 0x80 drives the owner-section decision and the visibility of
     * the three owner views.
     */
    private boolean onFailedTypeChanged(androidx.lifecycle.LiveData<Integer> n_2FailedType, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Slot 13 holds getDescription; bit 0x2000 refreshes nameInput.
     */
    private boolean onHintChanged(MutableLiveData<String> t_2Hint, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        return true;
    }

    /**
     * Slot 0 holds getErrorMessage; bit 1 updates the toolbarLayout button text.
     */
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<String> n_2Loading, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 3 holds getEmail; bit 0x8 refreshes emailInput.
     */
    private boolean onTitleChanged(MutableLiveData<String> t_2Title, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Slot 1 holds getVisibility; bit 2 updates headerView's root visibility.
     */
    private boolean onReadyChanged(androidx.lifecycle.LiveData<Boolean> n_2Ready, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 8 holds getName; bit 0x100 refreshes textInput1.
     */
    private boolean onSubtitleChanged(MutableLiveData<String> t_2Subtitle, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Slot 17 holds getPhoneNumber; bit 0x20000 refreshes textInput2.
     */
    private boolean onSummaryChanged(MutableLiveData<String> t_2Summary, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        return true;
    }

    /**
     * Slot 19 holds getReportTypes; bit 0x80000 updates progressLayout's visibility.
     */
    private boolean onItemsChanged(androidx.lifecycle.LiveData<List<ReportTypeItem>> n_2Items, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x80000L;
        }
        return true;
    }

    /**
     * Slot 2 holds getLoadingState; bit 4 updates the four state-driven areas together.
     */
    private boolean onStatusChanged(androidx.lifecycle.LiveData<LoadState> n_2Status, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Slot 11 holds getCopyrightLinkError; bit 0x800 updates label1.
     */
    private boolean onDetailVisibleChanged(androidx.lifecycle.LiveData<Boolean> n_2DetailVisible, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Slot 16 holds getOwnerError; bit 0x10000 is part of the 0x310080 mask, so the owner-section
     * decision is made again before the error is read.
     */
    private boolean onCancelVisibleChanged(androidx.lifecycle.LiveData<Boolean> n_2CancelVisible, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        return true;
    }

    /**
     * Slot 9 holds getDescriptionError; bit 0x200 updates label2.
     */
    private boolean onSubmitEnabledChanged(androidx.lifecycle.LiveData<Boolean> n_2SubmitEnabled, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Slot 5 holds getEmailError; bit 0x20 updates label3.
     */
    private boolean onSuccessChanged(androidx.lifecycle.LiveData<Boolean> n_2Success, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Slot 14 holds getNameError; bit 0x4000 updates label4.
     */
    private boolean onClosedChanged(androidx.lifecycle.LiveData<Boolean> n_2Closed, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        return true;
    }

    /**
     * Slot 10 holds getPhoneError; bit 0x400 updates label5.
     */
    private boolean onExpandedChanged(androidx.lifecycle.LiveData<Boolean> n_2Expanded, int localFieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        return true;
    }
}
