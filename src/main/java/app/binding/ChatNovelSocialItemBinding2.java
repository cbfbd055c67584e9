/*
 * Binds a ChatNovelSocialMessageModel and a Boolean flag to a chat social item layout: title, time
 * and count text, one shared text color, which of leftContainer or avatarImage is shown, the root
 * background, the avatar image and a color filter on iconImage. The setters and the observable
 * callbacks only set bits in dirtyFlags and ask for a rebind. executeBindings then copies and
 * clears those bits under the lock, reads only the model parts whose bits are set, re-registers
 * the three observables under slots 0–2, and pushes the values to the views. The included oval
 * layout gets the lifecycle owner, invalidation and execution passed down from this binding.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;
import app.model3.ImageItem;
import format.BackgroundBindingAdapter;
import format.TextBindingAdapter;
import imageloader.ImageLoadCallback;

/**
 * The view fields (titleText, avatarImage, iconImage and the rest) and the flag and model
 * variables are inherited from ChatNovelSocialMessageBinding4; this class supplies the logic that
 * fills them.
 */
public class ChatNovelSocialItemBinding2 extends ChatNovelSocialMessageBinding4 {

    /**
     * Declares one include: the FrameLayout at slot 2 hosts chat_novel_no_image_oval, and that
     * layout's binding is stored at index 8 of the 13-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Views found by their id alone (the three barriers and leftContainer), stored at indexes 9 to
     * 12 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(2, new String[]{"chat_novel_no_image_oval"}, new int[]{8}, new int[]{R.layout.chat_novel_no_image_oval});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.topBarrier, 9);
        viewIdMap.put(R.id.startBarrier, 10);
        viewIdMap.put(R.id.leftContainer, 11);
        viewIdMap.put(R.id.iconBarrier, 12);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Binding of the included oval layout; lifecycle owner, invalidation, pending checks and
     * execution are all passed on to it.
     */
    @Nullable
    private final EmptyStateBinding3 includedBinding;
    /**
     * One bit per dependency, as listed in the flag mapping at the end of the class. It starts at
     * -1 (all bits set) until the constructor's invalidateAll replaces it with 0x20. Every read
     * and write happens under synchronized(this).
     */
    private long dirtyFlags = -1;

    public ChatNovelSocialItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 13-slot array: tagged views by index, id-only
        // views at 9–12, and the include's binding at 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }

    private ChatNovelSocialItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots (local field ids 0–2) that onFieldChange handles.
        // The casts hand the mapped views to the superclass in the order its constructor expects.
        super(bindingComponent, root, 3
                , (TextView) bindings[4]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[11]
                , (Barrier) bindings[10]
                , (ImageView) bindings[1]
                , (Barrier) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (Barrier) bindings[12]
                , (ImageView) bindings[7]
                , (TextView) bindings[3]
        );
        // The binding markers kept in these views' tags are cleared now that the views are held in
        // fields.
        this.titleText.setTag(null);
        this.leftContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedBinding = (EmptyStateBinding3) bindings[8];
        // Registers the include as a child binding so the framework tracks it together with this
        // one.
        setContainedBinding(this.includedBinding);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.iconImage.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Forces the first full pass by setting only bit 0x20, which every mask in executeBindings
        // includes.
        invalidateAll();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot given to
     * updateRegistration: 0 for the text-color ObservableInt, 1 for the avatar-load-failed
     * ObservableBoolean, 2 for the frame drawable. Returning true requests a rebind; any other
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeImage((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        // fieldId 0 means the observable's whole value changed; any other property id is ignored
        // and reports no change. The two handlers below follow the same rule for bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImage(ObservableField<Drawable> Image, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The include must follow the same lifecycle, so the owner is passed down after the superclass
     * stores it.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Id 35 selects flag and id 135 the model. Any other id is left unset and reports false. A
     * value of the wrong type fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setFlag((Boolean) variable);
        } else if (135 == variableId) {
            setModel((ChatNovelSocialMessageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x8. That bit is only in mask 0x38, so changing the flag reloads the avatar image
     * and nothing else. It then notifies listeners of property 35 and schedules a rebind.
     */
    @Override
    public void setFlag(@Nullable Boolean Flag) {
        this.flag = Flag;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is in every mask except the icon-filter one (0x20). Replacing the model therefore
     * refreshes every model-derived view and moves all three observable registrations to the new
     * model's fields.
     */
    @Override
    public void setModel(@Nullable ChatNovelSocialMessageModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<Drawable> modelImage = null;
        Drawable modelImageValue = null;
        String modelUsername = null;
        ImageLoadCallback<Drawable> modelImageCallback = null;
        int modelCountValue = 0;
        ImageItem modelImageImageItem = null;
        boolean visibleValueInvert = false;
        String modelDateText = null;
        ChatNovelSocialItemModel modelUserModel = null;
        ObservableInt modelCount = null;
        String modelUserModelGetShareCountText = null;
        Boolean flag = this.flag;
        ObservableBoolean modelVisible = null;
        ChatNovelSocialMessageModel model = this.model;
        boolean visibleValue = false;

        // 0x3f covers all six bits; if none is set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // The color is read on a model change, a full invalidate or a change of the color
            // observable. Example: if only that ObservableInt changes, dirtyFlags is 0x1. Then 0x1
            // & 0x31 is nonzero, so the four text views are recolored, while 0x1 & 0x30 is zero,
            // so their text is left alone.
            if ((dirtyFlags & 0x31L) != 0) {

                if (model != null) {
                    // read model.TextColor
                    modelCount = model.getTextColor();
                }
                // Re-registering slot 0 moves the listener to the current observable. With a null
                // model, null is registered and the earlier listener is dropped.
                updateRegistration(0, modelCount);

                if (modelCount != null) {
                    // read model.TextColor.Value
                    modelCountValue = modelCount.get();
                }
            }
            // The avatar reloads when the flag, the model or a full invalidate is dirty. The
            // callback and ImageItem are plain getter results and are not observed.
            if (((dirtyFlags & 0x38L) != 0)) {

                if (model != null) {
                    // read imageloader.ImageLoadCallback
                    modelImageCallback = model.getAvatarImageListener();
                    // read app.model3.ImageItem
                    modelImageImageItem = model.getContentModel();
                }
            }
            // Content, share-count text and location text come from plain getters. They refresh
            // only when the model is replaced or invalidateAll runs, not when values inside the
            // model change.
            if (((dirtyFlags & 0x30L) != 0)) {

                if (model != null) {
                    // read model.Content
                    modelUsername = model.getContent();
                    // read model.user
                    modelUserModel = model.getModel();
                    // read model.DateText
                    modelDateText = model.getModel().getLocationText();
                }

                // A null inner model leaves the share-count text null.
                if (modelUserModel != null) {
                    // read model.user.ShareCountText
                    modelUserModelGetShareCountText = modelUserModel.getShareCountText();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (model != null) {
                    // read model.Visible
                    modelVisible = model.getAvatarLoadFailed();
                }
                updateRegistration(1, modelVisible);

                if (modelVisible != null) {
                    // read model.Visible.Value
                    visibleValue = modelVisible.get();
                }

                // read !model.Visible.Value
                visibleValueInvert = !visibleValue;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (model != null) {
                    // read model.Background
                    modelImage = model.getFrameDrawable();
                }
                // Slot 2 tracks the frame drawable, so assigning a new drawable to it sets bit 0x4
                // and updates only the root background.
                updateRegistration(2, modelImage);

                if (modelImage != null) {
                    // read model.Background.Value
                    modelImageValue = modelImage.get();
                }
            }
        }
        // titleText shows the content, timeText the share-count text and countText the location
        // text.
        if ((dirtyFlags & 0x30L) != 0) {
            TextBindingAdapter.setText(this.titleText, modelUsername);
            TextBindingAdapter.setText(this.timeText, modelUserModelGetShareCountText);
            TextBindingAdapter.setText(this.countText, modelDateText);
        }
        // With a null model or observable, modelCountValue stays 0 and is passed to setTextColor
        // unchanged.
        if ((dirtyFlags & 0x31L) != 0) {
            this.titleText.setTextColor(modelCountValue);
            this.nameText.setTextColor(modelCountValue);
            this.timeText.setTextColor(modelCountValue);
            this.countText.setTextColor(modelCountValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.leftContainer, visibleValue);
            ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, visibleValueInvert);
        }
        // A null model or an empty observable passes a null drawable to the background adapter.
        if ((dirtyFlags & 0x34L) != 0) {
            BackgroundBindingAdapter.setBackground(this.rootLayout, modelImageValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The flag goes to the image adapter together with the ImageItem and its load
            // callback; the nulls and false fill the adapter's remaining options.
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, modelImageImageItem, null, flag, modelImageCallback, false, null);
        }

        // Bit 0x20 is set only by invalidateAll, so iconImage's color filter is applied once per
        // full invalidate and never on data changes.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);
        }
        // Runs the include's pending bindings in this same pass, so it is updated together with
        // this layout.
        ViewDataBinding.executeBindingsOn(includedBinding);
    }
    /**
     * Reports pending work if any bit of its own is set or the include still has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 is inside every mask, so any earlier bits would add
            // nothing.
            dirtyFlags = 0x20L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): model.TextColor
        flag 1 (0x2L): model.Visible
        flag 2 (0x4L): model.Background
        flag 3 (0x8L): flag
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
