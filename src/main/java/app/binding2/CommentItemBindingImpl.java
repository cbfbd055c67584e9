/*
 * Ties three LiveData values of a CommentItemViewModel to views inside a ScrollView root: title
 * goes to messageInput, subtitle to replyInput and enabled to checkBox. Each source has its own
 * dirty bit (1 title, 2 subtitle, 4 enabled), and bit 8 marks a new view model while bit 16 marks
 * full invalidation; all bits are guarded by the instance lock. LiveData notifications arrive
 * through onFieldChange as local field 0, 1 or 2 and set the matching bit. executeBindings then
 * refreshes only the views whose mask matches the snapshot.
 */
package app.binding2;

import format.CheckedBindingAdapter;
import format.TextBindingAdapter;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import app.profile.edit.CommentItemViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CommentItemBindingImpl extends CommentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final ScrollView mboundView0;

    private long mDirtyFlags = -1;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4 to 15 are found by view ID, slots 1 to 3 hold the tagged views bound below, and
        // slot 0 is the root, which makes 16 slots.
        sViewsWithIds.put(R.id.hint_text, 4);
        sViewsWithIds.put(R.id.separator_view, 5);
        sViewsWithIds.put(R.id.label_text, 6);
        sViewsWithIds.put(R.id.count_text, 7);
        sViewsWithIds.put(R.id.divider_view, 8);
        sViewsWithIds.put(R.id.author_text, 9);
        sViewsWithIds.put(R.id.date_text, 10);
        sViewsWithIds.put(R.id.title_text, 11);
        sViewsWithIds.put(R.id.overlay_view, 12);
        sViewsWithIds.put(R.id.container_layout, 13);
        sViewsWithIds.put(R.id.footer_text, 14);
        sViewsWithIds.put(R.id.subtitle_text, 15);
    }

    public CommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (View) bindings[12], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[7],
                (View) bindings[8], (EditText) bindings[2], (TextView) bindings[6], (View) bindings[5], (EditText) bindings[1], (TextView) bindings[4], (TextView) bindings[15], (CheckBox) bindings[3], (ConstraintLayout) bindings[13], (TextView) bindings[14]);
        // Clears the binding tags that mapBindings used to find the bound views and the root.
        this.replyInput.setTag(null);
        ScrollView scrollView = (ScrollView) bindings[0];
        this.mboundView0 = scrollView;
        scrollView.setTag(null);
        this.messageInput.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelEnabled(MutableLiveData<Boolean> enabledData, int fieldId) {
        // Only BR._all notifications count; any other field ID returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(MutableLiveData<String> subtitleData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> titleData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String titleValue;
        String subtitleValue;
        long dirtyFlags;
        boolean enabledValue;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CommentItemViewModel commentItemViewModel = this.viewModel;
        String replyText = null;
        boolean enabled = false;
        // Mask 31 covers every bit. Each mask below is its own bit plus 8 and 16, so a new model
        // or a full invalidation refreshes all three views: 25 = 1|8|16, 26 = 2|8|16 and 28 =
        // 4|8|16.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData<String> titleData = commentItemViewModel != null ? commentItemViewModel.getTitle() : null;
                // Registering again with the current LiveData keeps local field 0 on the right
                // object after a model swap, and stops observing when the model or LiveData is
                // null.
                updateLiveDataRegistration(0, titleData);
                titleValue = titleData != null ? titleData.getValue() : null;
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData<String> subtitleData = commentItemViewModel != null ? commentItemViewModel.getSubtitle() : null;
                updateLiveDataRegistration(1, subtitleData);
                subtitleValue = subtitleData != null ? subtitleData.getValue() : null;
            } else {
                subtitleValue = null;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData<Boolean> enabledData = commentItemViewModel != null ? commentItemViewModel.getEnabled() : null;
                updateLiveDataRegistration(2, enabledData);
                // safeUnbox turns a null Boolean into false, so a missing model or unset value
                // leaves the box unchecked.
                enabledValue = ViewDataBinding.safeUnbox(enabledData != null ? enabledData.getValue() : null);
            } else {
                enabledValue = false;
            }
            // These values carry the results out of the branch; they stay null and false when no
            // bit in 31 is set.
            replyText = subtitleValue;
            enabled = enabledValue;
        } else {
            titleValue = null;
        }
        // Example: a subtitle change sets only bit 2. Because 2 & 25 and 2 & 28 are both 0, only
        // replyInput is rewritten; titleValue is null but is not applied.
        if ((26 & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.replyInput, replyText);
        }
        if ((dirtyFlags & 25) != 0) {
            TextBindingAdapter.setText(this.messageInput, titleValue);
        }
        if ((dirtyFlags & 28) != 0) {
            CheckedBindingAdapter.setChecked(this.checkBox, enabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModelTitle((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelSubtitle((MutableLiveData) object, fieldId);
        }
        // Field IDs other than 0, 1 and 2 are not tracked and return false.
        if (localFieldId != 2) {
            return false;
        }
        return onChangeViewModelEnabled((MutableLiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((CommentItemViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable CommentItemViewModel commentItemViewModel) {
        this.viewModel = commentItemViewModel;
        synchronized (this) {
            // Bit 8 makes all three LiveData be fetched again from the new model; a null model
            // clears both texts and unchecks the box.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by 16, which on its
            // own matches every mask.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }
}
