/*
 * Binds an edit form to a NoticeViewModel with two-way text binding, and sends submit clicks to a
 * NoticeListener. Setters and observable callbacks only set bits in mDirtyFlags under the object
 * lock and request a rebind. executeBindings later takes a snapshot of those bits and clears them.
 * It then reads only the view-model values whose bits are set, registers them as observed slots 0
 * to 3 and writes them into the views. Text typed into the three EditTexts flows back through the
 * three InverseBindingListeners into the view model's ObservableFields. Their change callbacks
 * then set dirty bits again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import app.mynovel.NoticeListener;
import app.mynovel.NoticeViewModel;
import format.BindingAdapters;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Dirty bits: 1 is slot 0 (title field), 2 is slot 1 (button field), 4 is slot 2 (subtitle field),
 * 8 is slot 3 (checked state), 16 is the listener, 32 is the view model and 64 is a full
 * invalidation. Masks in executeBindings combine these, for example 0x61 = 1 | 32 | 64.
 */
public class EditFormBinding2 extends EditorFormBinding3 implements IndexedClickListener.ClickHandler {
    /**
     * Built in the static block: one include inside view slot 1, and ids for slots 8 to 15 that
     * mapBindings looks up.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickListener;
    /**
     * Copies summaryInput's text into the view model's title field. If presenter or that field is
     * null, the edit is not stored anywhere.
     */
    private InverseBindingListener emailChangedListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String textString = BindingAdapters.getTextString(EditFormBinding2.this.summaryInput);
            NoticeViewModel noticeViewModel = EditFormBinding2.this.presenter;
            if (noticeViewModel != null) {
                ObservableField<String> titleText = noticeViewModel.getTitleText();
                if (titleText != null) {
                    titleText.set(textString);
                }
            }
        }
    };
    /**
     * -1 marks every bit, but the constructor's invalidateAll replaces it with 64.
     */
    private long mDirtyFlags = -1;
    /**
     * Copies titleInput's text into the subtitle field, which executeBindings writes back into
     * titleInput under bit 4.
     */
    private InverseBindingListener nameChangedListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String textString = BindingAdapters.getTextString(EditFormBinding2.this.titleInput);
            NoticeViewModel noticeViewModel = EditFormBinding2.this.presenter;
            if (noticeViewModel != null) {
                ObservableField<String> subtitleText = noticeViewModel.getSubtitleText();
                if (subtitleText != null) {
                    subtitleText.set(textString);
                }
            }
        }
    };
    /**
     * Copies contentInput's text into the button field, which executeBindings writes back into
     * contentInput under bit 2.
     */
    private InverseBindingListener phoneChangedListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String textString = BindingAdapters.getTextString(EditFormBinding2.this.contentInput);
            NoticeViewModel noticeViewModel = EditFormBinding2.this.presenter;
            if (noticeViewModel != null) {
                ObservableField<String> buttonText = noticeViewModel.getButtonText();
                if (buttonText != null) {
                    buttonText.set(textString);
                }
            }
        }
    };
    private final LoadingProgressBinding2 loadingIndicator;
    private final NestedScrollView scrollView;
    private final ConstraintLayout rootLayout;

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeDescription((ObservableField<String>) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeIsLoading((ObservableBoolean) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        if (85 == variableId) {
            setHandler((NoticeListener) object);
            return true;
        } else if (135 != variableId) {
            return false;
        } else {
            setViewModel((NoticeViewModel) object);
            return true;
        }
    }

    /**
     * Bit 16 is in none of the masks in executeBindings, so no view is rewritten. clickItem reads
     * this.viewModel at click time instead.
     */
    public void setHandler(NoticeListener noticeListener) {
        this.viewModel = noticeListener;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    /**
     * Bit 32 is in every value mask except 0x40. A new view model therefore re-reads and
     * re-registers all four observables and recomputes the ratio, but does not re-attach
     * listeners.
     */
    public void setViewModel(NoticeViewModel noticeViewModel) {
        this.presenter = noticeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String titleText;
        String buttonText;
        String subtitleText;
        boolean checked;
        // Bits are copied and cleared in one locked step, so a change arriving during the pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NoticeViewModel noticeViewModel = this.presenter;
        float ratio = 0.0f;
        // 0x6f is every bit except 16, so a pass triggered only by setHandler skips all reads.
        if ((0x6fL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> titleField = noticeViewModel != null ? noticeViewModel.getTitleText() : null;
                // Replaces whatever slot 0 observed before, so switching from view model A to B
                // moves the observation to B's title field. Passing null drops it.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    titleText = titleField.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> buttonField = noticeViewModel != null ? noticeViewModel.getButtonText() : null;
                updateRegistration(1, buttonField);
                if (buttonField != null) {
                    buttonText = buttonField.get();
                } else {
                    buttonText = null;
                }
            } else {
                buttonText = null;
            }
            // The ratio is not observable, so it is refreshed only for a new view model or a full
            // invalidation. It needs the root view's Context.
            if ((dirtyFlags & 0x60L) != 0 && noticeViewModel != null) {
                ratio = noticeViewModel.getRatio(getRoot().getContext());
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> subtitleField = noticeViewModel != null ? noticeViewModel.getSubtitleText() : null;
                updateRegistration(2, subtitleField);
                if (subtitleField != null) {
                    subtitleText = subtitleField.get();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean checkedState = noticeViewModel != null ? noticeViewModel.getCheckedState() : null;
                updateRegistration(3, checkedState);
                if (checkedState != null) {
                    checked = checkedState.get();
                } else {
                    checked = false;
                }
            } else {
                checked = false;
            }
        } else {
            // These defaults never reach a view, because every write below is gated by the same
            // mask that produced its value.
            titleText = null;
            buttonText = null;
            subtitleText = null;
            ratio = 0.0f;
            checked = false;
        }
        if ((0x60L & dirtyFlags) != 0) {
            this.coverImage.setRatio(ratio);
        }
        // Slot 2's value goes to titleInput, which pairs with nameChangedListener writing
        // titleInput back into that same field.
        if ((0x64L & dirtyFlags) != 0) {
            BindingAdapters.setText(this.titleInput, subtitleText);
        }
        // Bit 64 is set only by invalidateAll, so the text watchers and click listener are
        // attached on the first pass after construction, not on every change.
        if ((0x40L & dirtyFlags) != 0) {
            BindingAdapters.setTextWatcher(this.titleInput, null, null, null, this.nameChangedListener);
            BindingAdapters.setTextWatcher(this.summaryInput, null, null, null, this.emailChangedListener);
            this.submitButton.setOnClickListener(this.clickListener);
            BindingAdapters.setTextWatcher(this.contentInput, null, null, null, this.phoneChangedListener);
        }
        if ((0x68L & dirtyFlags) != 0) {
            // A true checked state shows the included indicator's root; false or a missing
            // observable hides it.
            ViewBindingAdapters.setVisibleIfTrue(this.loadingIndicator.getRoot(), checked);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapters.setText(this.summaryInput, titleText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setText(this.contentInput, buttonText);
        }
        // Runs the child binding in this same pass, so its pending changes apply together with
        // this layout's.
        executeBindingsOn(this.loadingIndicator);
    }

    private boolean onChangeIsLoading(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0, the whole-value notification, counts; other property ids leave the flags
        // alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeDescription(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSubtitle(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.loadingIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        this.loadingIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        NoticeListener noticeListener = this.viewModel;
        NoticeViewModel noticeViewModel2 = this.presenter;
        if (noticeListener != null) {
            noticeListener.onNotice(noticeViewModel2);
        }
    }

    static {
        // Sixteen slots match the count given to mapBindings. The include inside slot 1
        // (rootLayout) puts the loading indicator binding in slot 7, and the last array holds its
        // layout resource id.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"loading_indicator"}, new int[]{7}, new int[]{2131558889});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These views are found by id and land in slots 8 to 15, which the private constructor
        // casts to TextViews for the superclass.
        sparseIntArray.put(R.id.signUp, 8);
        sViewsWithIds.put(R.id.signBottomLine, 9);
        sViewsWithIds.put(R.id.phone_title, 10);
        sViewsWithIds.put(R.id.signStar, 11);
        sViewsWithIds.put(R.id.email_title, 12);
        sViewsWithIds.put(R.id.password_title, 13);
        sViewsWithIds.put(R.id.term_title, 14);
        sViewsWithIds.put(R.id.term_hint, 15);
    }

    public EditFormBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree once and returns the slot array the private
        // constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private EditFormBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 4 is the number of observed slots, matching the four cases in onFieldChange. Each objArr
        // index is the slot mapBindings filled for that view.
        super(bindingComponent, view, 4, (FixRatioImageView) objArr[2], (EditText) objArr[4], (EditText) objArr[3], (TextView) objArr[12], (TextView) objArr[10], (TextView) objArr[14], (RawButton) objArr[6], (EditText) objArr[5], (TextView) objArr[11], (TextView) objArr[9], (TextView) objArr[8], (TextView) objArr[15], (TextView) objArr[13]);
        this.mDirtyFlags = -1;
        // Clears the tag data binding used to locate this view, leaving the tag free for other
        // code.
        this.coverImage.setTag(null);
        this.titleInput.setTag(null);
        NestedScrollView nestedScrollView = (NestedScrollView) objArr[0];
        this.scrollView = nestedScrollView;
        nestedScrollView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[1];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        LoadingProgressBinding2 loadingProgressBinding2 = (LoadingProgressBinding2) objArr[7];
        this.loadingIndicator = loadingProgressBinding2;
        // Registering the child lets this binding forward rebinds and lifecycle to it.
        setContainedBinding(loadingProgressBinding2);
        this.summaryInput.setTag(null);
        this.submitButton.setTag(null);
        this.contentInput.setTag(null);
        setRootTag(view);
        // The handler is registered with id 1, although clickItem does not look at the id.
        this.clickListener = new IndexedClickListener(this, 1);
        // Sets bit 64 and requests the first full pass, which also attaches the listeners.
        invalidateAll();
    }
}
