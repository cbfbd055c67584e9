/*
 * Binds a donor section made of a title text, an image, a donor list and two included top-three
 * layouts, all fed from one section model set as variable 135. Four observables read from that
 * model occupy slots 0–3 and set dirty bits 0x1 to 0x8: the show-list flag, the footer text, the
 * item list and the header's date-range flag. setItemModel sets 0x10 and invalidateAll sets 0x20.
 * executeBindings snapshots and clears the bits, re-reads and re-registers only the matching
 * observables, updates the views, and then runs both includes.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import topdonor.TopDonorHeader;
import topdonor.TopDonorSection;
import app.model3.ListItem2;
import format.BindingAdapters;

import java.util.List;

public class TopDonorBinding extends ImageTitleListBindingBase {
    /**
     * Slot 3 wraps two includes bound to slots 7 and 8, which the constructor casts to the two
     * donor bindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEW_IDS;
    private final ShapeableImageView donorAvatarImage;
    private final ShapeableImageView donorBadgeImage;
    private final LinearLayout donorInfoLayout;
    private final RelativeLayout donorRootLayout;
    private long dirtyFlags;
    private final UserProfileBinding topDonorAllTimeBinding;
    private final ArticleDetailBinding6 topDonorFirstBinding;

    public TopDonorBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, SPARSE_VIEW_IDS));
    }

    /**
     * Slot 1 holds the footer text. Only fieldId 0 counts, and it sets 0x2 so the title text is
     * refreshed.
     */
    private boolean onChangeDonorName(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 0 holds the show-list flag. Bit 0x1 drives only the title's visibility.
     */
    private boolean onChangeLoading(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 3 holds the header's date-range flag. Bit 0x8 re-evaluates the two view pairs that
     * depend on it.
     */
    private boolean onChangeVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 2 holds the donor list. Bit 0x4 resubmits it to the list view.
     */
    private boolean onChangeDonorList(ObservableField<List<ListItem2>> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(3, new String[]{"top_donate_top_3_donor", "top_donate_top_3_donor_all_time"}, new int[]{7, 8}, new int[]{2131559524, 2131559525});
        // No views are looked up by id. Slots 0 to 6 are cast in the constructor, and slots 7 and
        // 8 come from INCLUDES.
        SPARSE_VIEW_IDS = null;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the updateRegistration indices in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeDonorName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeDonorList((ObservableField<List<ListItem2>>) object, fieldId);
            case 3:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topDonorFirstBinding.setLifecycleOwner(lifecycleOwner);
        this.topDonorAllTimeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 135 returns false and leaves the model untouched.
        if (135 != variableId) {
            return false;
        }
        setItemModel((TopDonorSection) variable);
        return true;
    }

    @Override
    public void setItemModel(TopDonorSection itemModel) {
        // The model is stored before 0x10 is set. 0x10 is in every mask except the image-only one,
        // so the next pass reads all four observables from the new model.
        this.itemModel = itemModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot-and-clear under the lock keeps changes that arrive during the pass for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopDonorSection itemModel = this.itemModel;
        boolean titleVisible = false;
        TopDonorHeader header;
        boolean topThreeVisible;
        String title;
        List<ListItem2> donors;
        // 0x3f covers every source bit. When none is set, the locals fall back to null and false
        // in the else branch.
        if ((0x3fL & dirtyFlags) != 0) {
            // A null model or header leaves topThreeVisible false, and the null header is still
            // passed to both includes.
            if ((dirtyFlags & 0x38L) != 0) {
                if (itemModel != null) {
                    header = itemModel.getHeader();
                } else {
                    header = null;
                }
                ObservableBoolean topThreeFlag;
                if (header != null) {
                    topThreeFlag = header.getDateRangeVisible();
                } else {
                    topThreeFlag = null;
                }
                // Re-registering slot 3 moves the listener to the current header's flag, or drops
                // it when the flag is null.
                updateRegistration(3, topThreeFlag);
                if (topThreeFlag != null) {
                    topThreeVisible = topThreeFlag.get();
                } else {
                    topThreeVisible = false;
                }
            } else {
                header = null;
                topThreeVisible = false;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean titleVisibleFlag;
                if (itemModel != null) {
                    titleVisibleFlag = itemModel.getShowList();
                } else {
                    titleVisibleFlag = null;
                }
                updateRegistration(0, titleVisibleFlag);
                if (titleVisibleFlag != null) {
                    // When the flag is null, titleVisible keeps its initial false.
                    titleVisible = titleVisibleFlag.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> titleField;
                if (itemModel != null) {
                    titleField = itemModel.getFooterText();
                } else {
                    titleField = null;
                }
                updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<List<ListItem2>> donorsField;
                if (itemModel != null) {
                    donorsField = itemModel.getItems();
                } else {
                    donorsField = null;
                }
                updateRegistration(2, donorsField);
                if (donorsField != null) {
                    donors = donorsField.get();
                } else {
                    donors = null;
                }
            } else {
                donors = null;
            }
        } else {
            donors = null;
            header = null;
            topThreeVisible = false;
            title = null;
        }
        if ((0x20L & dirtyFlags) != 0) {
            // Runs only on a full refresh, with the constant 20.
            ListBindingAdapters.setImageResource(this.imageView, 20);
        }
        if ((0x32L & dirtyFlags) != 0) {
            BindingAdapters.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The title's visibility depends on the show-list flag, not on whether any footer text
            // exists.
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, titleVisible);
        }
        if ((0x38L & dirtyFlags) != 0) {
            // One flag feeds both pairs through opposite adapters. The avatar and the first
            // include get setVisibleIfTrue, while the badge and the all-time include get
            // setGoneIfTrue with the same value.
            ViewBindingAdapters.setVisibleIfTrue(this.donorAvatarImage, topThreeVisible);
            ViewBindingAdapters.setGoneIfTrue(this.donorBadgeImage, topThreeVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.topDonorFirstBinding.getRoot(), topThreeVisible);
            ViewBindingAdapters.setGoneIfTrue(this.topDonorAllTimeBinding.getRoot(), topThreeVisible);
        }
        if ((0x30L & dirtyFlags) != 0) {
            // Both includes receive the same header, possibly null, on a full refresh or a new
            // model.
            this.topDonorFirstBinding.setItemModel(header);
            this.topDonorAllTimeBinding.setViewModel(header);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null list is passed through when the model or its items field is null.
            ViewBindingAdapters.setItems(this.itemList, donors, (Object) null);
        }
        // Includes run after their header was set above, so they bind with this pass's value.
        executeBindingsOn(this.topDonorFirstBinding);
        executeBindingsOn(this.topDonorAllTimeBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.topDonorFirstBinding.hasPendingBindings()) {
            return true;
        }
        if (this.topDonorAllTimeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 replaces pending bits. Every mask checked in executeBindings contains
            // 0x20, so the next pass recomputes everything.
            this.dirtyFlags = 32;
        }
        this.topDonorFirstBinding.invalidateAll();
        this.topDonorAllTimeBinding.invalidateAll();
        requestRebind();
    }

    private TopDonorBinding(DataBindingComponent bindingComponent, View view, Object[] object) {
        // Four local slots match onFieldChange. Array positions 4 to 6 go to the base class, and
        // positions 0 to 3, 7 and 8 go to the fields below.
        super(bindingComponent, view, 4, (ImageView) object[6], (TextView) object[5], (RecyclerView) object[4]);
        // -1 marks all bits until invalidateAll narrows it to 0x20 and requests the first rebind.
        this.dirtyFlags = -1;
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.donorRootLayout = (RelativeLayout) object[0];
        this.donorRootLayout.setTag(null);
        this.donorAvatarImage = (ShapeableImageView) object[1];
        this.donorAvatarImage.setTag(null);
        this.donorBadgeImage = (ShapeableImageView) object[2];
        this.donorBadgeImage.setTag(null);
        this.donorInfoLayout = (LinearLayout) object[3];
        this.donorInfoLayout.setTag(null);
        this.topDonorFirstBinding = (ArticleDetailBinding6) object[7];
        setContainedBinding(this.topDonorFirstBinding);
        this.topDonorAllTimeBinding = (UserProfileBinding) object[8];
        setContainedBinding(this.topDonorAllTimeBinding);
        this.itemList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
