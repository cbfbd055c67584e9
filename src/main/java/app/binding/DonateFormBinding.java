/*
 * Binds a DonateDialogViewModel to a donation sheet built from icons, an input field, an image
 * preview and two included child bindings. setContent stores the model and sets bit 0x4. A full
 * invalidate (0x8) also fixes listeners, color filters and constant flags on the children. Each
 * pass hands the model to both children when 0x4 or 0x8 is set, then runs the children's own
 * pending bindings. Clicks on the icons reach clickItem by index and call the model's donate or
 * dismiss action.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;
import app.donate4.DonateDialogViewModel;
import app.ui.listener.IndexedClickListener;

public class DonateFormBinding extends ChatNovelEditorBinding implements IndexedClickListener.ClickHandler{

    @NonNull
    private final ConstraintLayout root;

    /**
     * Index 1 holds two included layouts, bound at indices 6 and 7. Indices 8 to 13 come from view
     * ids, giving 14 slots in all.
     */
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, new String[]{"donate_detail", "donate_button"}, new int[]{6, 7}, new int[]{R.layout.donate_detail, R.layout.donate_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconPrimary, 8);
        sViewsWithIds.put(R.id.inputField, 9);
        sViewsWithIds.put(R.id.dragBar, 10);
        sViewsWithIds.put(R.id.iconSecondary, 11);
        sViewsWithIds.put(R.id.imagePreview, 12);
        sViewsWithIds.put(R.id.footerLayout, 13);
    }
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener submitClickListener;

    /**
     * Bits: 0x1 means the options child changed, 0x2 the checklist child changed, 0x4 new content
     * and 0x8 a full rebind. The value -1 keeps every bit set until invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public DonateFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private DonateFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (EditText) bindings[3]
                , (ConstraintLayout) bindings[9]
                , (ChatNovelOptionsBinding) bindings[7]
                , (TextView) bindings[10]
                , (ChecklistItemBinding) bindings[6]
                , (ImageView) bindings[2]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[1]
                , (ProgressBar) bindings[12]
                , (TextView) bindings[13]
        );
        this.iconPrimary.setTag(null);
        this.iconSecondary.setTag(null);
        this.inputField.setTag(null);
        setContainedBinding(this.bindingSection);
        setContainedBinding(this.actionSection);
        this.imagePreview.setTag(null);
        this.root = ((ConstraintLayout) bindings[0]);
        this.root.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(view);
        // listeners
        cancelClickListener = new IndexedClickListener(this, 2);
        // Index 1 is the donate path and index 2 the dismiss path. clickItem switches on these
        // same numbers, so the two must stay in step.
        submitClickListener = new IndexedClickListener(this, 1);
        // This call comes last because it also invalidates both children, which must already be
        // assigned.
        invalidateAll();
    }

    // callbacks
    @Override
    public final void clickItem(int index, View view) {
        // Both cases read content into a local and do nothing while it is null, so taps before
        // setContent are ignored.
        switch (index) {
            case 1: {
                // content = content
                DonateDialogViewModel content = this.content;
                // content != null
                boolean contentJavaLangObjectNull = false;
                contentJavaLangObjectNull = (content) != (null);
                if (contentJavaLangObjectNull) {
                    content.onClickDonateButton();
                }
                break;
            }
            case 2: {
                // content = content
                DonateDialogViewModel content = this.content;
                // content != null
                boolean contentJavaLangObjectNull = false;
                contentJavaLangObjectNull = (content) != (null);
                if (contentJavaLangObjectNull) {
                    content.fireDismissEvent();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, since this binding's pass is what
        // executes them.
        if (actionSection.hasPendingBindings()) {
            return true;
        }
        if (bindingSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x8 alone still selects everything, because both masks
            // used in executeBindings include it.
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so their next pass re-applies every value the parent
        // forwards.
        actionSection.invalidateAll();
        bindingSection.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionSection.setLifecycleOwner(lifecycleOwner);
        bindingSection.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onDetailChanged(ChatNovelOptionsBinding bindingSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    private boolean onButtonChanged(ChecklistItemBinding actionSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the options binding and 1 the checklist binding. Bits 0x1 and 0x2 only
        // force a pass, because executeBindings reads just 0x4 and 0x8; that pass then runs the
        // children.
        switch (localFieldId) {
            case 0 :
                return onDetailChanged((ChatNovelOptionsBinding) object, fieldId);
            case 1 :
                return onButtonChanged((ChecklistItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 135 is accepted. Any other id returns false, so the caller knows the variable
        // was not set here.
        if (135 == variableId) {
            setContent((DonateDialogViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContent(@Nullable DonateDialogViewModel content) {
        this.content = content;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DonateDialogViewModel content = this.content;

        // Mask 0xC means new content or a full rebind. After only setContent the flags are 0x4, so
        // both children get the model but the fixed setup under 0x8 is skipped.
        final boolean hasContent = (dirtyFlags & 0xCL) != 0L;

        // The fixed setup runs only on a full rebind. The donate listener goes on the primary icon
        // and the dismiss listener on the secondary icon. The children's flags and checked state
        // are reset to constants.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.iconPrimary.setOnClickListener(this.submitClickListener);
            this.iconSecondary.setOnClickListener(this.cancelClickListener);
            ViewBindingAdapters.applyColorFilterText(this.inputField, true);
            this.bindingSection.setThirdFlag(false);
            this.bindingSection.setFirstFlag(true);
            this.bindingSection.setSecondFlag(true);
            this.actionSection.setChecked(false);
            ViewBindingAdapters.applyColorFilterImage(this.imagePreview, true);
        }
        if (hasContent) {
            // The same model goes to one child as content and to the other as listener, even when
            // it is null.
            this.bindingSection.setContent(content);
            this.actionSection.setListener(content);
        }
        // These run on every pass, so changes the children recorded themselves are flushed through
        // the parent.
        executeBindingsOn(this.actionSection);
        executeBindingsOn(this.bindingSection);
    }
}
