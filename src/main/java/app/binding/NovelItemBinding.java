/*
 * Fills a top-donor header card from a TopDonorHeader: a header text and up to three donors, each
 * with a name, an amount, a profile image and visibility flags. Each donor and the header text is
 * an ObservableField with its own listener slot (0–3) and its own dirty bit, so a change to one
 * redraws only that group's views. Setting the header raises bit 0x10, and invalidateAll raises
 * 0x20. Both bits are in every group mask, so either one reloads all four groups. Image color
 * filters are applied only on a full rebind.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;

import app.model3.ImageItem;
import topdonor.TopDonorHeader;
import topdonor.TopDonorItem;

public class NovelItemBinding extends ArticleDetailBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Views listed here are found by resource id and land at indexes 14–24 of the bindings
        // array. Indexes 0–13 are found by their binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.book_image, 14);
        viewsWithIds.put(R.id.status_icon, 15);
        viewsWithIds.put(R.id.icon_second, 16);
        viewsWithIds.put(R.id.like_icon, 17);
        viewsWithIds.put(R.id.like_text, 18);
        viewsWithIds.put(R.id.shell_status, 19);
        viewsWithIds.put(R.id.page_icon, 20);
        viewsWithIds.put(R.id.page_text, 21);
        viewsWithIds.put(R.id.read_status, 22);
        viewsWithIds.put(R.id.view_icon, 23);
        viewsWithIds.put(R.id.view_text, 24);
    }

    @NonNull
    private final FrameLayout rootLayout;
    // Dirty bits: first 0x1, second 0x2, name text 0x4, third 0x8, item model 0x10, full rebind 0x20
    private long mDirtyFlags = -1;

    public NovelItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the 14 tag-located views plus the 11 id-mapped views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts, viewsWithIds));
    }


    private NovelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: first donor 0, second donor 1, header text 2, third donor 3.
        // These match onFieldChange and the updateRegistration calls. The views follow the order
        // the superclass constructor takes them in.
        super(bindingComponent, root, 4
                , (ImageView) bindings[17]
                , (ImageView) bindings[20]
                , (ImageView) bindings[23]
                , (TextView) bindings[18]
                , (TextView) bindings[21]
                , (TextView) bindings[24]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                , (ImageView) bindings[13]
                , (TextView) bindings[1]
                , (ShapeableImageView) bindings[2]
                , (ShapeableImageView) bindings[6]
                , (ShapeableImageView) bindings[10]
                , (TextView) bindings[14]
                , (ImageView) bindings[15]
                , (ShapeableImageView) bindings[16]
                , (ShapeableImageView) bindings[19]
                , (ShapeableImageView) bindings[22]
        );
        // The fourteen views whose tags are cleared here, root included, are exactly the ones this
        // class writes to in executeBindings. The id-mapped views are left as they are.
        this.authorText.setTag(null);
        this.tagText.setTag(null);
        this.statusText.setTag(null);
        this.countText.setTag(null);
        this.rankText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.badgeImage.setTag(null);
        this.footerText.setTag(null);
        this.avatarImage.setTag(null);
        this.firstDonorAvatar.setTag(null);
        this.secondDonorAvatar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with only the full-rebind bit 0x20, which every mask
        // in executeBindings includes.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each slot raises only its own bit,
        // so one donor changing leaves the other donors' views untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((ObservableField<TopDonorItem>) object, fieldId);
            case 1 :
                return onChangeSecondItem((ObservableField<TopDonorItem>) object, fieldId);
            case 2 :
                return onChangeNameText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeThirdItem((ObservableField<TopDonorItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstItem(ObservableField<TopDonorItem> FirstItem, int fieldId) {
        // Only a whole-value change (fieldId 0, as ObservableField.set reports it) marks this
        // donor dirty. The three sibling handlers follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItem(ObservableField<TopDonorItem> SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameText(ObservableField<String> NameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdItem(ObservableField<TopDonorItem> ThirdItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 135 is the only id accepted; any other id returns false so the caller knows the variable
        // was not consumed.
        if (135 == variableId) {
            setItemModel((TopDonorHeader) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable TopDonorHeader ItemModel) {
        // Bit 0x10 is in all four group masks (0x31, 0x32, 0x34, 0x38), so a new header reloads
        // every donor and the header text and moves all four registrations to its observables.
        this.mHeader = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change during the pass raises new bits for a
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopDonorHeader itemModel = this.mHeader;
        ObservableField<TopDonorItem> firstItem = null;
        TopDonorItem firstItemGet = null;
        String firstItemGetName = null;
        String firstItemGetNumber = null;
        ImageItem firstItemGetImage = null;
        boolean firstItemNotNull = false;
        ObservableField<TopDonorItem> secondItem = null;
        TopDonorItem secondItemGet = null;
        String secondItemGetName = null;
        String secondItemGetNumber = null;
        ImageItem secondItemGetImage = null;
        boolean secondItemNotNull = false;
        ObservableField<TopDonorItem> thirdItem = null;
        TopDonorItem thirdItemGet = null;
        String thirdItemGetName = null;
        String thirdItemGetNumber = null;
        ImageItem thirdItemGetImage = null;
        boolean thirdItemNotNull = false;
        ObservableField<String> nameText = null;
        String nameTextGet = null;

        // 0x3f is the union of every bit. Each inner mask pairs one observable bit with the header
        // bit 0x10 and the full-rebind bit 0x20. Example: the third donor changing alone gives
        // 0x8, which only 0x38 matches, so only that donor's name, amount, image and flag are
        // read.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (itemModel != null) {
                    firstItem = itemModel.getFirstDonor();
                }
                // Registering the current observable, or null when there is no header, replaces
                // whatever slot 0 watched before, so an older header's donor stops triggering
                // rebinds.
                updateRegistration(0, firstItem);
                if (firstItem != null) {
                    firstItemGet = firstItem.get();
                }
                // With no donor, the name, amount and image stay null and firstItemNotNull is
                // false. The text and avatar then receive null, and the visibility adapter
                // receives false.
                if (firstItemGet != null) {
                    firstItemGetNumber = firstItemGet.getDonateAmount();
                    firstItemGetName = firstItemGet.getDisplayName();
                    firstItemGetImage = firstItemGet.getProfileImage();
                }
                firstItemNotNull = (firstItemGet) != (null);
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (itemModel != null) {
                    secondItem = itemModel.getSecondDonor();
                }
                updateRegistration(1, secondItem);
                if (secondItem != null) {
                    secondItemGet = secondItem.get();
                }
                secondItemNotNull = (secondItemGet) != (null);
                if (secondItemGet != null) {
                    secondItemGetImage = secondItemGet.getProfileImage();
                    secondItemGetNumber = secondItemGet.getDonateAmount();
                    secondItemGetName = secondItemGet.getDisplayName();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (itemModel != null) {
                    nameText = itemModel.getHeaderText();
                }
                updateRegistration(2, nameText);
                if (nameText != null) {
                    nameTextGet = nameText.get();
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (itemModel != null) {
                    thirdItem = itemModel.getThirdDonor();
                }
                updateRegistration(3, thirdItem);
                if (thirdItem != null) {
                    thirdItemGet = thirdItem.get();
                }
                thirdItemNotNull = (thirdItemGet) != (null);
                if (thirdItemGet != null) {
                    thirdItemGetImage = thirdItemGet.getProfileImage();
                    thirdItemGetName = thirdItemGet.getDisplayName();
                    thirdItemGetNumber = thirdItemGet.getDonateAmount();
                }
            }
        }
        // The first donor feeds authorText, countText, coverImage and avatarImage. The next two
        // blocks do the same for the second and third donors with their own views.
        if ((dirtyFlags & 0x31L) != 0) {
            format.BindingAdapters.setText(this.authorText, firstItemGetName);
            format.BindingAdapters.setText(this.countText, firstItemGetNumber);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.countText, firstItemNotNull);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.coverImage, firstItemNotNull);
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, firstItemGetImage, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            format.BindingAdapters.setText(this.tagText, secondItemGetName);
            format.BindingAdapters.setText(this.rankText, secondItemGetNumber);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.rankText, secondItemNotNull);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.thumbnailImage, secondItemNotNull);
            // The second donor's image goes into firstDonorAvatar, and the third's goes into
            // secondDonorAvatar below.
            app.binding.adapters.ImageBindingAdapter.setImage(this.firstDonorAvatar, secondItemGetImage, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            format.BindingAdapters.setText(this.statusText, thirdItemGetName);
            format.BindingAdapters.setText(this.priceText, thirdItemGetNumber);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.priceText, thirdItemNotNull);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.badgeImage, thirdItemNotNull);
            app.binding.adapters.ImageBindingAdapter.setImage(this.secondDonorAvatar, thirdItemGetImage, null, null, null, false, null);
        }
        // The filter argument is a constant, so it is set once per full rebind and not on data
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.coverImage, true);
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.thumbnailImage, true);
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.badgeImage, true);
        }
        // The footer runs on the header-text bit 0x4 as well as on a new header or a full rebind.
        if ((dirtyFlags & 0x34L) != 0) {
            format.BindingAdapters.setText(this.footerText, nameTextGet);
        }
    }
}
