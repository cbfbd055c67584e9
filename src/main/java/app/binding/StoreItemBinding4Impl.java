/*
 * Turns one collaborator item into a row: the constructor casts the mapped views into the base
 * class fields and attaches three click listeners, and executeBindings fills text, avatar and
 * visibilities from the item. One dirty bit, 0x1, stands for every input: invalidateAll and both
 * variables set it and call requestRebind, and executeBindings clears it before reading. Taps
 * reach the callback only while both the item and the callback are set, so a row tapped before
 * binding does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ImageBindingAdapter;
import collaboration.CollaboratorItem;
import collaboration.ItemViewModel;

/**
 * Binds a co-author row (collaborator_item) to its CollaboratorItem, set as the list's item, and
 * hands its taps to the list's ItemViewModel, set as its callback: a waiting request (not
 * isPublisher) shows approve and decline to the host (isSelected), a member the host's menu, the
 * owner's row (isDefault) its badge.
 */
public class StoreItemBinding4Impl extends StoreItemBinding4 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is an index into the Object array that mapBindings fills and the private
        // constructor casts back, for example collabApprove at 6 becomes primaryButton and
        // collabMenu at 5 becomes coverIcon.
        sViewsWithIds.put(R.id.collabAvatar, 1);
        sViewsWithIds.put(R.id.collabAuthorName, 2);
        sViewsWithIds.put(R.id.collabDisplayName, 3);
        sViewsWithIds.put(R.id.collabOwnerBadge, 4);
        sViewsWithIds.put(R.id.collabMenu, 5);
        sViewsWithIds.put(R.id.collabApprove, 6);
        sViewsWithIds.put(R.id.collabDecline, 7);
    }

    /**
     * Starts with every bit set so hasPendingBindings is true before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public StoreItemBinding4Impl(DataBindingComponent bindingComponent, View view) {
        // 8 is the array size, covering the seven ids above at indexes 1 to 7 plus index 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private StoreItemBinding4Impl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RawButton) bindings[6], null, (RawButton) bindings[7], (TextView) bindings[2],
                (TextView) bindings[3], (ImageView) bindings[5], null, null, (ShapeableImageView) bindings[1], null, (TextView) bindings[4]);
        setRootTag(view);
        // The listeners read the fields at tap time, so they follow later setVariable calls
        // without being attached again.
        primaryButton.setOnClickListener(v -> {
            if (itemViewModel != null && listViewModel != null) itemViewModel.onMemberClick(listViewModel);
        });
        secondaryButton.setOnClickListener(v -> {
            if (itemViewModel != null && listViewModel != null) itemViewModel.onMemberRemoved(listViewModel);
        });
        coverIcon.setOnClickListener(v -> {
            if (itemViewModel != null && listViewModel != null) itemViewModel.onMemberMenuClick(v, listViewModel);
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            // Any other value, null included, clears the item; executeBindings then returns early
            // and the row keeps what it showed last.
            listViewModel = variable instanceof CollaboratorItem ? (CollaboratorItem) variable : null;
        } else if (BR.callback == variableId) {
            itemViewModel = variable instanceof ItemViewModel ? (ItemViewModel) variable : null;
        } else {
            // An id this layout does not use returns false and schedules no rebind.
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the item is read, so a variable set during this pass sets the bit
            // again and schedules another pass.
            dirtyFlags = 0;
        }
        CollaboratorItem member = listViewModel;
        if (member == null) return;
        titleText.setText(member.getAuthorName());
        subtitleText.setText(member.getLabel());
        ImageBindingAdapter.loadImageUrl(avatarImage, member.getThumbnailKey());
        badgeText.setText(R.string.collaboration_user_owner);
        badgeText.setVisibility(member.isDefault() ? View.VISIBLE : View.GONE);
        // For example a row with isPublisher false and isSelected true shows approve and decline
        // and hides the menu, while isPublisher true, isDefault false and isSelected true shows
        // only the menu.
        boolean request = !member.isPublisher() && member.isSelected();
        primaryButton.setRawButtonText(primaryButton.getResources().getString(R.string.default_approve_button));
        primaryButton.setVisibility(request ? View.VISIBLE : View.GONE);
        secondaryButton.setRawButtonText(secondaryButton.getResources().getString(R.string.alert_remove_invite_title));
        secondaryButton.setVisibility(request ? View.VISIBLE : View.GONE);
        coverIcon.setVisibility(member.isPublisher() && !member.isDefault() && member.isSelected() ? View.VISIBLE : View.GONE);
    }
}
