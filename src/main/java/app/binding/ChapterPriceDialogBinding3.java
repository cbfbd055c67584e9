/*
 * Binds a chapter-price dialog layout to a ManageChapterPriceDialogViewModel. setDialogData, or
 * setVariable with id 135, stores the model, sets a dirty bit and requests a rebind.
 * executeBindings then copies the model's title and schedule-lock flag onto the text, description
 * and confirm-button views. The included chapter_price_option binding receives the same model and
 * follows this binding's invalidation, lifecycle owner and pending state. Both buttons send clicks
 * through IndexedClickListener into clickItem, which chooses the model action by listener id.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BindingAdapters;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialogViewModel;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;

public class ChapterPriceDialogBinding3 extends ChapterPriceDialogBinding2 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ChapterPriceDialogBinding4 chapterPriceOption;
    /**
     * Listener with id 2. executeBindings attaches it to cancelButton, so clickItem turns these
     * clicks into requestClose.
     */
    private final View.OnClickListener decreaseClickListener;
    /**
     * Listener with id 1. It is attached to confirmButton, and clickItem turns these clicks into
     * onSaveClicked.
     */
    private final View.OnClickListener increaseClickListener;
    /**
     * Bit 1 marks a new dialog model and bit 2 a full invalidation. executeBindings tests mask 3
     * for the views that depend on the model and bit 2 alone for the button wiring.
     */
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    private final LinearLayout optionContainer;

    static {
        // There are eight bound views. Slot 1 hosts the chapter_price_option include at index 6,
        // and optionsLayout is found by id at index 7.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includes;
        includes.setIncludes(1, new String[] {"chapter_price_option"}, new int[] {6}, new int[] {R.layout.chapter_price_option});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.optionsLayout, 7);
    }

    public ChapterPriceDialogBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass is given a local field count
        // of 0, so no field change is ever handled here.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.chapterPriceOption.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Any other id is declined with false. A value of the wrong type for id 135 fails on the
        // cast with a ClassCastException.
        if (135 != variableId) {
            return false;
        }
        setDialogData((ManageChapterPriceDialogViewModel) value);
        return true;
    }

    @Override // app.binding.ChapterPriceDialogBinding2
    public void setDialogData(ManageChapterPriceDialogViewModel dialogViewModel) {
        this.dialogData = dialogViewModel;
        // The bit is set under the same lock executeBindings holds while it snapshots and clears
        // the flags, so a change made during a binding pass is not lost.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        boolean scheduleLocked;
        // The flags are taken and cleared in one locked step, so anything marked dirty after this
        // point schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ManageChapterPriceDialogViewModel dialogViewModel = this.dialogData;
        long dialogFlags = dirtyFlags & 3;
        boolean confirmEnabled = false;
        if (dialogFlags != 0) {
            // A null model binds as unlocked with no title, so the confirm button is enabled and
            // the description hidden. Example: scheduleLocked true gives confirmEnabled false and
            // a visible description.
            if (dialogViewModel != null) {
                scheduleLocked = dialogViewModel.getScheduleLocked();
                title = dialogViewModel.getTitle();
            } else {
                scheduleLocked = false;
                title = null;
            }
            confirmEnabled = !scheduleLocked;
        } else {
            title = null;
            scheduleLocked = false;
        }
        // The listeners and the flat style depend only on bit 2, so they are applied after
        // invalidateAll and skipped on plain model changes.
        if ((dirtyFlags & 2) != 0) {
            this.cancelButton.setOnClickListener(this.decreaseClickListener);
            this.cancelButton.setFlat(true);
            this.confirmButton.setOnClickListener(this.increaseClickListener);
        }
        if (dialogFlags != 0) {
            this.chapterPriceOption.setViewModel(dialogViewModel);
            ButtonBindingAdapter.bindEnabled(this.confirmButton, confirmEnabled);
            BindingAdapters.setText(this.priceText, title);
            ViewBindingAdapters.setVisibleIfTrue(this.descriptionText, scheduleLocked);
        }
        // This runs on every pass, so the include flushes its own pending changes even when this
        // binding had nothing dirty.
        ViewDataBinding.executeBindingsOn(this.chapterPriceOption);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.chapterPriceOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 falls inside both masks in executeBindings, so a full rebind refreshes the
            // model-driven views and the button wiring together.
            this.mDirtyFlags = 2L;
        }
        this.chapterPriceOption.invalidateAll();
        requestRebind();
    }

    @Override // IndexedClickListener.ClickHandler
    public final void clickItem(int listenerId, View view) {
        // Id 1 saves and id 2 asks the model to close. Any other id, or a null model, does
        // nothing.
        if (listenerId != 1) {
            if (listenerId == 2) {
                ManageChapterPriceDialogViewModel dialogViewModel = this.dialogData;
                if (dialogViewModel != null) {
                    dialogViewModel.requestClose();
                    return;
                }
                return;
            }
            return;
        }
        ManageChapterPriceDialogViewModel dialogViewModel2 = this.dialogData;
        if (dialogViewModel2 != null) {
            dialogViewModel2.onSaveClicked();
        }
    }

    private ChapterPriceDialogBinding3(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, 0, (RawButton) boundViews[5], (LinearLayout) boundViews[7], (RawButton) boundViews[4], (TextView) boundViews[3], (TextView) boundViews[2]);
        // All bits are set here, but invalidateAll at the end of the constructor replaces them
        // with 2.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.cancelButton.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) boundViews[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) boundViews[1];
        this.optionContainer = linearLayout;
        linearLayout.setTag(null);
        ChapterPriceDialogBinding4 chapterPriceOption = (ChapterPriceDialogBinding4) boundViews[6];
        this.chapterPriceOption = chapterPriceOption;
        // Registering the include as contained makes its rebind requests go through this binding.
        setContainedBinding(chapterPriceOption);
        this.confirmButton.setTag(null);
        this.priceText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(view);
        // These listener ids must match the cases tested in clickItem.
        this.decreaseClickListener = new IndexedClickListener(this, 2);
        this.increaseClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
