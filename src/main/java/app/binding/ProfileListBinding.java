/*
 * Binds an AuthorProfileData to a constraint layout of six framed profile images, seven avatar
 * views, a count label and a badge. setAvatarState stores the state, sets dirty bit 1 and requests
 * a rebind, while invalidateAll sets bit 2 and also invalidates the six included image bindings.
 * executeBindings reads the state once and derives slot visibility from the length of the author
 * image list. It sizes the frames and avatars, gives each included binding its URL and frame view
 * model, and then runs those included bindings in the same pass. Bit 2 alone also reapplies a
 * fixed aspect ratio.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import collaboration.AuthorProfileData;
import format.TextBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;

import java.util.List;

public class ProfileListBinding extends AvatarGridBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 29 slots: 0 to 21 are views of this layout, 22 to 27 are the included image
        // bindings and 28 is the barrier. Each setIncludes call places one included image layout
        // inside the view at its index, so slot 3 holds the included binding at slot 22.
        sIncludes = new IncludedLayouts(29);
        sIncludes.setIncludes(3, new String[] {"new_profile_image_with_frame"},
            new int[] {22}, new int[] {R.layout.new_profile_image_with_frame});
        sIncludes.setIncludes(8, new String[] {"new_profile_image_with_frame"},
            new int[] {23}, new int[] {R.layout.new_profile_image_with_frame});
        sIncludes.setIncludes(11, new String[] {"new_profile_image_with_frame"},
            new int[] {24}, new int[] {R.layout.new_profile_image_with_frame});
        sIncludes.setIncludes(14, new String[] {"new_profile_image_with_frame"},
            new int[] {25}, new int[] {R.layout.new_profile_image_with_frame});
        sIncludes.setIncludes(17, new String[] {"new_profile_image_with_frame"},
            new int[] {26}, new int[] {R.layout.new_profile_image_with_frame});
        sIncludes.setIncludes(20, new String[] {"new_profile_image_with_frame"},
            new int[] {27}, new int[] {R.layout.new_profile_image_with_frame});
        sViewsWithIds = new SparseIntArray();
        // Only the barrier is looked up by resource id, and it goes into slot 28, the last index
        // mapBindings is asked to fill.
        sViewsWithIds.put(R.id.avatar_barrier, 28);
    }

    // views
    @NonNull
    private final ScalableFrameLayout frame1;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ScalableFrameLayout frame2;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final AvatarImageBinding item1;
    @NonNull
    private final ScalableFrameLayout frame3;
    @NonNull
    private final AvatarImageBinding item2;
    @NonNull
    private final ScalableFrameLayout frame4;
    @NonNull
    private final AvatarImageBinding item3;
    @NonNull
    private final ScalableFrameLayout frame5;
    @NonNull
    private final AvatarImageBinding item4;
    @NonNull
    private final ScalableFrameLayout frame6;
    @NonNull
    private final AvatarImageBinding item5;

    private final AvatarImageBinding item6;
    /**
     * Bit 1 marks a new avatar state and bit 2 a full invalidation. executeBindings tests both
     * together with mask 3, and tests bit 2 alone for the ratio.
     */
    private long mDirtyFlags;

    public ProfileListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
            29, sIncludes, sViewsWithIds));
    }

    private ProfileListBinding(DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
        // Each cast index must match the slot that view was mapped to, otherwise the cast fails
        // with a ClassCastException.
        super(bindingComponent, root, 0,
            (Barrier) bindings[28],
            (RelativeLayout) bindings[19],
            (RelativeLayout) bindings[16],
            (RelativeLayout) bindings[13],
            (RelativeLayout) bindings[10],
            (RelativeLayout) bindings[7],
            (RelativeLayout) bindings[2],
            (ShapeableImageView) bindings[18],
            (ShapeableImageView) bindings[15],
            (ShapeableImageView) bindings[12],
            (ShapeableImageView) bindings[9],
            (ShapeableImageView) bindings[6],
            (ShapeableImageView) bindings[1],
            (ShapeableImageView) bindings[4],
            (ImageView) bindings[5]
        );

        // invalidateAll at the end of the constructor resets this to 2, so the first pass runs the
        // full rebind, including the ratio.
        this.mDirtyFlags = -1L;
        this.centerLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.topLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.avatar1.setTag(null);
        this.avatar2.setTag(null);
        this.avatar3.setTag(null);
        this.avatar4.setTag(null);
        this.avatar5.setTag(null);
        this.avatar6.setTag(null);
        this.avatar7.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frame1 = (ScalableFrameLayout) bindings[11];
        this.frame1.setTag(null);
        // Each included binding sits inside a frame: frame1 is slot 11 and its include is slot 24,
        // as in setIncludes(11, ..., 24). Registering it as contained makes this binding its
        // parent.
        this.item1 = (AvatarImageBinding) bindings[24];
        this.setContainedBinding(this.item1);
        this.frame2 = (ScalableFrameLayout) bindings[14];
        this.frame2.setTag(null);
        this.item2 = (AvatarImageBinding) bindings[25];
        this.setContainedBinding(this.item2);
        this.frame3 = (ScalableFrameLayout) bindings[17];
        this.frame3.setTag(null);
        this.item3 = (AvatarImageBinding) bindings[26];
        this.setContainedBinding(this.item3);
        this.frame4 = (ScalableFrameLayout) bindings[20];
        this.frame4.setTag(null);
        this.item4 = (AvatarImageBinding) bindings[27];
        this.setContainedBinding(this.item4);
        this.nameText = (TextView) bindings[21];
        this.nameText.setTag(null);
        this.frame5 = (ScalableFrameLayout) bindings[3];
        this.frame5.setTag(null);
        this.item5 = (AvatarImageBinding) bindings[22];
        this.setContainedBinding(this.item5);
        this.frame6 = (ScalableFrameLayout) bindings[8];
        this.frame6.setTag(null);
        this.item6 = (AvatarImageBinding) bindings[23];
        this.setContainedBinding(this.item6);
        this.badgeImage.setTag(null);
        this.setRootTag(root);
        // This must come after every field is assigned, because invalidateAll calls invalidateAll
        // on each included binding, and those final fields would still be null before this point.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each of the six included bindings is given the same lifecycle owner as this binding.
        this.item5.setLifecycleOwner(lifecycleOwner);
        this.item6.setLifecycleOwner(lifecycleOwner);
        this.item1.setLifecycleOwner(lifecycleOwner);
        this.item2.setLifecycleOwner(lifecycleOwner);
        this.item3.setLifecycleOwner(lifecycleOwner);
        this.item4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean bound = false;
        // Only variable id 135 is handled, which is the same id setAvatarState reports through
        // notifyPropertyChanged. Any other id returns false.
        if (135 == variableId) {
            setAvatarState((AuthorProfileData) variable);
            bound = true;
        }
        return bound;
    }

    @Override
    public void setAvatarState(@Nullable AuthorProfileData avatarState) {
        // The field is written outside the lock and only the dirty bit is set under it.
        // executeBindings reads the field after taking the flags.
        this.mAvatarState = avatarState;
        synchronized (this) {
            // Bit 1 alone refreshes the state-driven views but not the ratio, which only bit 2
            // reapplies.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock. A setAvatarState that
            // arrives during this pass therefore sets them again and schedules another pass
            // instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AuthorProfileData avatarState = this.mAvatarState;
        float frameSize = 0.0F;
        float avatarSize = 0.0F;
        float avatarOffset = 0.0F;
        int textColor = 0;
        List<String> avatars = null;
        String profileImage1 = null;
        String profileImage2 = null;
        String profileImage3 = null;
        String profileImage4 = null;
        String profileImage5 = null;
        String profileImage6 = null;
        FrameProfileViewModel profileFrame1 = null;
        FrameProfileViewModel profileFrame2 = null;
        FrameProfileViewModel profileFrame3 = null;
        FrameProfileViewModel profileFrame4 = null;
        FrameProfileViewModel profileFrame5 = null;
        FrameProfileViewModel profileFrame6 = null;
        String countText = null;
        boolean showItem1 = false;
        boolean showItem2 = false;
        boolean showItem3 = false;
        boolean showItem4 = false;
        boolean showItem5 = false;
        boolean showItem6 = false;
        boolean showItem7 = false;
        // Either a new state (bit 1) or a full invalidation (bit 2) rebuilds every state-driven
        // view. With a null state every value keeps its default: sizes 0, colour 0, null URLs and
        // frame models, and a count of zero.
        long stateDirtyFlags = dirtyFlags & 3L;
        if (stateDirtyFlags != 0L) {
            if (avatarState != null) {
                frameSize = avatarState.getImageWidthPx();
                textColor = avatarState.getCountTextColor();
                profileImage5 = avatarState.getImageUrl5();
                avatarSize = avatarState.getImageWidthSmallPx();
                avatarOffset = avatarState.getImageWidthTinyPx();
                profileFrame4 = avatarState.getFrameViewModel4();
                profileFrame6 = avatarState.getFrameViewModel6();
                profileImage4 = avatarState.getImageUrl4();
                profileImage2 = avatarState.getImageUrl2();
                profileFrame2 = avatarState.getFrameViewModel2();
                profileImage6 = avatarState.getImageUrl6();
                avatars = avatarState.getImageUrlAuthor();
                profileFrame3 = avatarState.getFrameViewModel3();
                profileFrame5 = avatarState.getFrameViewModel5();
                profileImage3 = avatarState.getImageUrl3();
                profileImage1 = avatarState.getImageUrl1();
                profileFrame1 = avatarState.getFrameViewModel1();
            }
            int size;
            // A null list counts as zero entries, which hides every slot, the count label and the
            // badge.
            if (avatars != null) {
                size = avatars.size();
            } else {
                size = 0;
            }
            // each slot is shown once the list has more entries than its index
            showItem2 = size > 1;
            showItem6 = size > 5;
            showItem1 = size > 0;
            showItem5 = size > 4;
            showItem4 = size > 3;
            // Formats a string resource with the entry count as its only argument. It is built
            // even for zero, although the label is then hidden.
            countText = nameText.getResources().getString(2131951835, Integer.valueOf(size));
            showItem3 = size > 2;
            // showItem7 needs seven or more entries and drives both avatar7 and the badge. For
            // example, 3 entries show slots 1 to 3 and hide slots 4 to 7.
            showItem7 = size > 6;
        }
        if (stateDirtyFlags != 0L) {
            ViewBindingAdapters.setVisible(this.centerLayout, showItem1);
            ViewBindingAdapters.setVisible(this.bottomLayout, showItem2);
            ViewBindingAdapters.setVisible(this.leftLayout, showItem3);
            ViewBindingAdapters.setVisible(this.rightLayout, showItem4);
            ViewBindingAdapters.setVisible(this.topLayout, showItem5);
            ViewBindingAdapters.setVisible(this.footerLayout, showItem6);
            // The width takes the float size while the height gets it cast to int, which
            // truncates, so a size of 40.7 gives a height of 40.
            ViewBindingAdapters.setLayoutHeight(this.avatar1, (int) avatarSize);
            ViewBindingAdapters.setLayoutWidth(this.avatar1, avatarSize);
            ViewBindingAdapters.setVisible(this.avatar1, showItem1);
            ViewBindingAdapters.setLayoutWidth(this.avatar2, avatarSize);
            ViewBindingAdapters.setLayoutHeight(this.avatar2, (int) avatarSize);
            // The first avatar gets no start margin, while avatars 2 to 6 are each shifted by the
            // value from getImageWidthTinyPx. avatar7 only has its visibility set, never a size or
            // a margin.
            ViewBindingAdapters.setMarginStart(this.avatar2, avatarOffset);
            ViewBindingAdapters.setVisible(this.avatar2, showItem2);
            ViewBindingAdapters.setLayoutWidth(this.avatar3, avatarSize);
            ViewBindingAdapters.setLayoutHeight(this.avatar3, (int) avatarSize);
            ViewBindingAdapters.setMarginStart(this.avatar3, avatarOffset);
            ViewBindingAdapters.setVisible(this.avatar3, showItem3);
            ViewBindingAdapters.setLayoutWidth(this.avatar4, avatarSize);
            ViewBindingAdapters.setLayoutHeight(this.avatar4, (int) avatarSize);
            ViewBindingAdapters.setMarginStart(this.avatar4, avatarOffset);
            ViewBindingAdapters.setVisible(this.avatar4, showItem4);
            ViewBindingAdapters.setLayoutWidth(this.avatar5, avatarSize);
            ViewBindingAdapters.setLayoutHeight(this.avatar5, (int) avatarSize);
            ViewBindingAdapters.setMarginStart(this.avatar5, avatarOffset);
            ViewBindingAdapters.setVisible(this.avatar5, showItem5);
            ViewBindingAdapters.setLayoutWidth(this.avatar6, avatarSize);
            ViewBindingAdapters.setLayoutHeight(this.avatar6, (int) avatarSize);
            ViewBindingAdapters.setMarginStart(this.avatar6, avatarOffset);
            ViewBindingAdapters.setVisible(this.avatar6, showItem6);
            ViewBindingAdapters.setVisible(this.avatar7, showItem7);
            // Every frame gets the same square size from getImageWidthPx. Its included binding
            // receives the image URL as title and the frame view model as author, so frame1 wraps
            // item1 with image 1 and frame view model 1.
            ViewBindingAdapters.setLayoutWidth(this.frame1, frameSize);
            ViewBindingAdapters.setLayoutHeight(this.frame1, (int) frameSize);
            this.item1.setTitle(profileImage1);
            this.item1.setAuthor(profileFrame1);
            ViewBindingAdapters.setLayoutWidth(this.frame2, frameSize);
            ViewBindingAdapters.setLayoutHeight(this.frame2, (int) frameSize);
            this.item2.setTitle(profileImage2);
            this.item2.setAuthor(profileFrame2);
            ViewBindingAdapters.setLayoutWidth(this.frame3, frameSize);
            ViewBindingAdapters.setLayoutHeight(this.frame3, (int) frameSize);
            this.item3.setTitle(profileImage3);
            this.item3.setAuthor(profileFrame3);
            ViewBindingAdapters.setLayoutWidth(this.frame4, frameSize);
            ViewBindingAdapters.setLayoutHeight(this.frame4, (int) frameSize);
            this.item4.setTitle(profileImage4);
            this.item4.setAuthor(profileFrame4);
            // The count label uses the state's colour and is shown whenever there is at least one
            // entry.
            TextBindingAdapter.setText(this.nameText, countText);
            this.nameText.setTextColor(textColor);
            ViewBindingAdapters.setVisible(this.nameText, showItem1);
            ViewBindingAdapters.setLayoutWidth(this.frame5, frameSize);
            ViewBindingAdapters.setLayoutHeight(this.frame5, (int) frameSize);
            this.item5.setTitle(profileImage5);
            this.item5.setAuthor(profileFrame5);
            ViewBindingAdapters.setLayoutWidth(this.frame6, frameSize);
            ViewBindingAdapters.setLayoutHeight(this.frame6, (int) frameSize);
            this.item6.setTitle(profileImage6);
            this.item6.setAuthor(profileFrame6);
            ViewBindingAdapters.setVisible(this.badgeImage, showItem7);
        }
        // Only invalidateAll sets bit 2, so the 1.6 ratio is pushed to the included bindings at
        // construction and on each full invalidation, but not on a state change.
        if ((dirtyFlags & 2L) != 0L) {
            this.item1.setRatio(1.6F);
            this.item2.setRatio(1.6F);
            this.item3.setRatio(1.6F);
            this.item4.setRatio(1.6F);
            this.item5.setRatio(1.6F);
            this.item6.setRatio(1.6F);
        }
        // Runs the pending work of the included bindings now, so their new titles and frames
        // appear in this pass rather than waiting for their own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.item5);
        ViewDataBinding.executeBindingsOn(this.item6);
        ViewDataBinding.executeBindingsOn(this.item1);
        ViewDataBinding.executeBindingsOn(this.item2);
        ViewDataBinding.executeBindingsOn(this.item3);
        ViewDataBinding.executeBindingsOn(this.item4);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending if it has dirty bits of its own or if any of the six included
        // bindings has pending work. The checks stop at the first one that does.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.item5.hasPendingBindings()) {
            return true;
        }
        if (this.item6.hasPendingBindings()) {
            return true;
        }
        if (this.item1.hasPendingBindings()) {
            return true;
        }
        if (this.item2.hasPendingBindings()) {
            return true;
        }
        if (this.item3.hasPendingBindings()) {
            return true;
        }
        if (this.item4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2. Through mask 3 this covers the state views, and it
            // also covers the ratio, so one pass rewrites everything.
            this.mDirtyFlags = 2L;
        }

        // The included bindings are invalidated before the rebind is requested, so the next pass
        // finds them dirty and executeBindingsOn refreshes them.
        this.item5.invalidateAll();
        this.item6.invalidateAll();
        this.item1.invalidateAll();
        this.item2.invalidateAll();
        this.item3.invalidateAll();
        this.item4.invalidateAll();

        requestRebind();
    }
}
