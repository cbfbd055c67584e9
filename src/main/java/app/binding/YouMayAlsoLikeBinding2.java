/*
 * Drives six included item bindings from two variables: a YouMayAlsoLikeItemHandler and a
 * SixYouMayAlsoLikeRow whose six items and isArticleSpecies flag fill the row. Each of the six
 * YouMayAlsoLikeItem objects is watched in its own slot. A change to one item sets one dirty bit,
 * so executeBindings re-reads and re-pushes only that item. isArticleSpecies picks the bottom
 * margin of the button container. The included bindings are forwarded the lifecycle owner,
 * invalidation and pending checks, and they run their own bindings at the end of every pass.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.store.youmayalsolike.SixYouMayAlsoLikeRow;
import app.binding.adapters.ViewBindingAdapters;
import app.store.youmayalsolike.YouMayAlsoLikeItem;
import app.store.youmayalsolike.YouMayAlsoLikeItemHandler;

/**
 * Binds a row of six included item layouts. Each item takes the shared YouMayAlsoLikeItemHandler as its first
 * model and one slot of the SixYouMayAlsoLikeRow as its second model.
 */
public class YouMayAlsoLikeBinding2 extends ActionRowBinding {

    /**
     * Frames at indices 1 to 6 each host the same included layout, and the included bindings land
     * at indices 7 to 12, for 13 slots in total.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mItemFrame1;
    @NonNull
    private final FrameLayout mItemFrame2;
    @NonNull
    private final FrameLayout mItemFrame3;
    @NonNull
    private final FrameLayout mItemFrame4;
    @NonNull
    private final FrameLayout mItemFrame5;
    @NonNull
    private final FrameLayout mItemFrame6;
    // Bit set of bindings that changed since the last executeBindings()
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1,
                new String[]{"recyclerview_item_you_may_also_like"}, new int[]{7},
                new int[]{2131559445});
        sIncludes.setIncludes(2,
                new String[]{"recyclerview_item_you_may_also_like"}, new int[]{8},
                new int[]{2131559445});
        sIncludes.setIncludes(3,
                new String[]{"recyclerview_item_you_may_also_like"}, new int[]{9},
                new int[]{2131559445});
        sIncludes.setIncludes(4,
                new String[]{"recyclerview_item_you_may_also_like"}, new int[]{10},
                new int[]{2131559445});
        sIncludes.setIncludes(5,
                new String[]{"recyclerview_item_you_may_also_like"}, new int[]{11},
                new int[]{2131559445});
        sIncludes.setIncludes(6,
                new String[]{"recyclerview_item_you_may_also_like"}, new int[]{12},
                new int[]{2131559445});
        sViewsWithIds = null;
    }

    /**
     * 13 matches the slot count set up in sIncludes.
     */
    public YouMayAlsoLikeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,
                view, 13, sIncludes, sViewsWithIds));
    }

    private YouMayAlsoLikeBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 12 is the number of observed slots, matching cases 0 to 11 in onFieldChange. The
        // included bindings are passed in index order 7 to 12, and the LinearLayout at index 0 is
        // passed last.
        super(bindingComponent, view,
                12,
                (ImageTextBinding4) bindings[7],
                (ImageTextBinding4) bindings[8],
                (ImageTextBinding4) bindings[9],
                (ImageTextBinding4) bindings[10],
                (ImageTextBinding4) bindings[11],
                (ImageTextBinding4) bindings[12],
                (LinearLayout) bindings[0]);
        // Marks each included binding as contained by this one, so a rebind the child requests
        // goes through this binding.
        this.setContainedBinding(this.firstButton);
        this.setContainedBinding(this.secondButton);
        this.setContainedBinding(this.thirdButton);
        this.setContainedBinding(this.fourthButton);
        this.setContainedBinding(this.fifthButton);
        this.setContainedBinding(this.sixthButton);
        // buttonContainer comes from the superclass. Like the frames, its mapping tag is cleared
        // here.
        this.buttonContainer.setTag(null);
        this.mItemFrame1 = (FrameLayout)bindings[1];
        this.mItemFrame1.setTag(null);
        this.mItemFrame2 = (FrameLayout)bindings[2];
        this.mItemFrame2.setTag(null);
        this.mItemFrame3 = (FrameLayout)bindings[3];
        this.mItemFrame3.setTag(null);
        this.mItemFrame4 = (FrameLayout)bindings[4];
        this.mItemFrame4.setTag(null);
        this.mItemFrame5 = (FrameLayout)bindings[5];
        this.mItemFrame5.setTag(null);
        this.mItemFrame6 = (FrameLayout)bindings[6];
        this.mItemFrame6.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        this.setRootTag(view);
        // Sets the flags to 16384 and invalidates every child, so the first pass is a full bind.
        this.invalidateAll();
    }

    /**
     * Slots 3, 5, 6, 7, 10 and 11 take ImageTextBinding4 objects and set bits 8, 32, 64, 128, 1024
     * and 2048. None of these bits is in any mask in executeBindings, so such a change only
     * reaches the six executeBindingsOn calls at the end of the pass.
     */
    private boolean onChangeItemFlag11(ImageTextBinding4 item, int bindingVariable) {
        if(bindingVariable == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2048L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemFlag6(ImageTextBinding4 item, int bindingVariable) {
        if(bindingVariable == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemFlag7(ImageTextBinding4 item, int bindingVariable) {
        if(bindingVariable == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemFlag3(ImageTextBinding4 item, int bindingVariable) {
        if(bindingVariable == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemFlag5(ImageTextBinding4 item, int bindingVariable) {
        if(bindingVariable == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemFlag10(ImageTextBinding4 item, int bindingVariable) {
        if(bindingVariable == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1024L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slots 0, 1, 2, 4, 8 and 9 hold the row's fifth, third, first, fourth, sixth and second items
     * and set bits 1, 2, 4, 16, 256 and 512. Only field id 0 counts, and returning true makes the
     * binding request a rebind.
     */
    private boolean onChangeItemFlag0(YouMayAlsoLikeItem item, int bindingVariable) {
        if(bindingVariable == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemFlag2(YouMayAlsoLikeItem item, int bindingVariable) {
        if(bindingVariable == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemFlag4(YouMayAlsoLikeItem item, int bindingVariable) {
        if(bindingVariable == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemFlag9(YouMayAlsoLikeItem item, int bindingVariable) {
        if(bindingVariable == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemFlag8(YouMayAlsoLikeItem item, int bindingVariable) {
        if(bindingVariable == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemFlag1(YouMayAlsoLikeItem item, int bindingVariable) {
        if(bindingVariable == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Dispatches on the slot number that was given to updateRegistration. Unknown slots report no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeItemFlag0((YouMayAlsoLikeItem)object, fieldId);
            case 1:
                return this.onChangeItemFlag1((YouMayAlsoLikeItem)object, fieldId);
            case 2:
                return this.onChangeItemFlag2((YouMayAlsoLikeItem)object, fieldId);
            case 3:
                return this.onChangeItemFlag3((ImageTextBinding4)object, fieldId);
            case 4:
                return this.onChangeItemFlag4((YouMayAlsoLikeItem)object, fieldId);
            case 5:
                return this.onChangeItemFlag5((ImageTextBinding4)object, fieldId);
            case 6:
                return this.onChangeItemFlag6((ImageTextBinding4)object, fieldId);
            case 7:
                return this.onChangeItemFlag7((ImageTextBinding4)object, fieldId);
            case 8:
                return this.onChangeItemFlag8((YouMayAlsoLikeItem)object, fieldId);
            case 9:
                return this.onChangeItemFlag9((YouMayAlsoLikeItem)object, fieldId);
            case 10:
                return this.onChangeItemFlag10((ImageTextBinding4)object, fieldId);
            case 11:
                return this.onChangeItemFlag11((ImageTextBinding4)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed on to each of the six included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstButton.setLifecycleOwner(lifecycleOwner);
        this.secondButton.setLifecycleOwner(lifecycleOwner);
        this.thirdButton.setLifecycleOwner(lifecycleOwner);
        this.fourthButton.setLifecycleOwner(lifecycleOwner);
        this.fifthButton.setLifecycleOwner(lifecycleOwner);
        this.sixthButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable 69 carries the handler and 135 the row. Any other id returns false so the
        // caller knows it was not used.
        if(69 == variableId) {
            this.setItem((YouMayAlsoLikeItemHandler)variable);
        } else {
            if(135 != variableId) {
                return false;
            }

            this.setViewModel((SixYouMayAlsoLikeRow)variable);
        }
        return true;
    }

    /**
     * Besides the item bits, 4096 marks a new handler, 8192 a new row and 16384 full invalidation.
     * 24576 = 8192 + 16384 means the row was set or everything was invalidated. Each item mask is
     * 24576 plus that item's own bit, for example 24577 = 24576 + 1 for the fifth item.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under the lock keeps bits set during this pass for the next
            // one.
            this.mDirtyFlags = 0L;
        }

        YouMayAlsoLikeItem categoryModel = null;
        YouMayAlsoLikeItem authorModel = null;
        YouMayAlsoLikeItem imageModel = null;
        YouMayAlsoLikeItem galleryModel = null;
        YouMayAlsoLikeItem titleModel = null;
        YouMayAlsoLikeItem imageUrlModel = null;
        boolean isArticleSpecies = false;
        float dimension = 0.0F;

        YouMayAlsoLikeItemHandler itemViewModel = this.itemViewModel;
        SixYouMayAlsoLikeRow sectionViewModel = this.sectionViewModel;
        // 25367 is 24576 plus the six item bits 1, 2, 4, 16, 256 and 512, so this block runs
        // whenever any row value may need re-reading.
        if((25367L & dirtyFlags) != 0L) {
            // Example: a change reported in slot 0 leaves the flags at 1. 25367 & 1 and 24577 & 1
            // are non-zero, so the fifth item is re-read, re-registered and later handed to
            // fifthButton, while 24576 & 1 = 0 skips the margin and every other item.
            if((dirtyFlags & 24577L) != 0L) {
                if(sectionViewModel != null) {
                    galleryModel = sectionViewModel.fifthItem;
                }
                // Registering again points slot 0 at the row's current fifth item. A null item, as
                // when there is no row, clears the watch.
                this.updateRegistration(0, galleryModel);
            }

            // Only a new row or full invalidation recomputes the margin.
            if((24576L & dirtyFlags) != 0L) {
                if(sectionViewModel != null) {
                    isArticleSpecies = sectionViewModel.isArticleSpecies;
                }

                if((24576L & dirtyFlags) != 0L) {
                    if(isArticleSpecies) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }

                // The flag picks one of two dimension resources, and getDimension returns that
                // value in pixels. With no row the flag stays false and the second resource is
                // used.
                Resources resources = this.buttonContainer.getResources();
                int dimensionResId;
                if(isArticleSpecies) {
                    dimensionResId = 2131167136;
                } else {
                    dimensionResId = 2131166788;
                }

                dimension = resources.getDimension(dimensionResId);
            }

            if((dirtyFlags & 24578L) != 0L) {
                if(sectionViewModel != null) {
                    titleModel = sectionViewModel.thirdItem;
                }
                this.updateRegistration(1, titleModel);
            }

            if((dirtyFlags & 24580L) != 0L) {
                if(sectionViewModel != null) {
                    authorModel = sectionViewModel.firstItem;
                }
                this.updateRegistration(2, authorModel);
            }

            if((dirtyFlags & 24592L) != 0L) {
                if(sectionViewModel != null) {
                    imageModel = sectionViewModel.fourthItem;
                }
                this.updateRegistration(4, imageModel);
            }

            if((dirtyFlags & 24832L) != 0L) {
                if(sectionViewModel != null) {
                    imageUrlModel = sectionViewModel.sixthItem;
                }
                this.updateRegistration(8, imageUrlModel);
            }

            if((dirtyFlags & 25088L) != 0L) {
                if(sectionViewModel != null) {
                    categoryModel = sectionViewModel.secondItem;
                }
                this.updateRegistration(9, categoryModel);
            }
        }

        // 20480 = 16384 + 4096. All six items share the YouMayAlsoLikeItemHandler set through setItem.
        if((20480L & dirtyFlags) != 0L) {
            // setItem alone sets 4096, which is in 20480 but in no item mask, so only the first
            // models are pushed. setViewModel alone sets 8192, which is not in 20480, so the
            // handler is not pushed again.
            this.firstButton.setFirstModel(itemViewModel);
            this.secondButton.setFirstModel(itemViewModel);
            this.thirdButton.setFirstModel(itemViewModel);
            this.fourthButton.setFirstModel(itemViewModel);
            this.fifthButton.setFirstModel(itemViewModel);
            this.sixthButton.setFirstModel(itemViewModel);
        }

        // A new row or invalidation matches all six item masks and pushes every second model. A
        // single item change matches only its own button's mask.
        if((dirtyFlags & 24580L) != 0L) {
            this.firstButton.setSecondModel(authorModel);
        }

        if((dirtyFlags & 25088L) != 0L) {
            this.secondButton.setSecondModel(categoryModel);
        }

        if((dirtyFlags & 24578L) != 0L) {
            this.thirdButton.setSecondModel(titleModel);
        }

        if((dirtyFlags & 24592L) != 0L) {
            this.fourthButton.setSecondModel(imageModel);
        }

        if((dirtyFlags & 24577L) != 0L) {
            this.fifthButton.setSecondModel(galleryModel);
        }

        if((dirtyFlags & 24832L) != 0L) {
            this.sixthButton.setSecondModel(imageUrlModel);
        }

        if((dirtyFlags & 24576L) != 0L) {
            // dimension is computed under this same 24576 mask, so the 0 default is never applied.
            ViewBindingAdapters.setBottomMargin(buttonContainer, dimension);
        }

        // These run on every pass, after the models are set, so each included binding applies its
        // new models in the same pass.
        ViewDataBinding.executeBindingsOn(this.firstButton);
        ViewDataBinding.executeBindingsOn(this.secondButton);
        ViewDataBinding.executeBindingsOn(this.thirdButton);
        ViewDataBinding.executeBindingsOn(this.fourthButton);
        ViewDataBinding.executeBindingsOn(this.fifthButton);
        ViewDataBinding.executeBindingsOn(this.sixthButton);
    }

    /**
     * A new handler only re-pushes the first models of the six items.
     */
    public void setItem(@Nullable YouMayAlsoLikeItemHandler item) {
        this.itemViewModel = item;
        synchronized(this) {
            this.mDirtyFlags |= 4096L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * A new row re-reads all six items, re-registers their slots and recomputes the margin. The
     * handler is not pushed again.
     */
    public void setViewModel(@Nullable SixYouMayAlsoLikeRow viewModel) {
        this.sectionViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 8192L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while this binding or any of the six included bindings has unapplied changes.
        // The checks stop at the first binding that has some.
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if(this.firstButton.hasPendingBindings()) {
            return true;
        } else if(this.secondButton.hasPendingBindings()) {
            return true;
        } else if(this.thirdButton.hasPendingBindings()) {
            return true;
        } else if(this.fourthButton.hasPendingBindings()) {
            return true;
        } else if(this.fifthButton.hasPendingBindings()) {
            return true;
        } else if(this.sixthButton.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed. 16384 lies in 20480, in 24576 and in every item mask, so
            // the next pass rebinds everything.
            this.mDirtyFlags = 16384L;
        }

        this.firstButton.invalidateAll();
        this.secondButton.invalidateAll();
        this.thirdButton.invalidateAll();
        this.fourthButton.invalidateAll();
        this.fifthButton.invalidateAll();
        this.sixthButton.invalidateAll();
        this.requestRebind();
    }

}
