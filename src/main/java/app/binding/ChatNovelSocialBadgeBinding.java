/*
 * Binds one promoted article item and its click listener to a row of views, repainting only the
 * parts whose inputs changed. Setters and observer callbacks OR bits into mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the lock, re-registers
 * observers on the item's observable fields, reads their values and writes only the views whose
 * mask is hit. The listener is never read during binding: a row click goes through
 * IndexedClickListener into clickItem, which looks it up at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import storearticle.PromotedArticleItem;
import storearticle.PromotedArticleListener;
import format.BindingAdapters;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

/**
 * Binds a promoted-article badge row: an avatar image, name, description and badge text, with
 * colors taken from resource ids on the item.
 */
public class ChatNovelSocialBadgeBinding extends AvatarTextBinding implements IndexedClickListener.ClickHandler {
    /**
     * Both are null because this layout has no included layouts and no id-only views, so
     * mapBindings fills the five slots from tagged views alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView badgeText;
    @Nullable
    private final View.OnClickListener clickListener;

    // Bits 0-3: observed fields, 4-5: variables, 6: full rebind.
    private long mDirtyFlags = -1L;

    public ChatNovelSocialBadgeBinding(DataBindingComponent bindingComponent, View view) {
        // The 5 is the number of view slots, 0-4. The super call's 4 is the number of observable
        // fields that can be listened to.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ChatNovelSocialBadgeBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        super(bindingComponent, view, 4, (FixRatioShapeableImageView)objectArray[1], (TextView)objectArray[3], (TextView)objectArray[2]);
        this.imgComponentImageImage.setTag(null);
        this.rootLayout = (RelativeLayout)objectArray[0];
        this.rootLayout.setTag(null);
        this.badgeText = (TextView)objectArray[4];
        this.badgeText.setTag(null);
        this.tvImageTextDescription.setTag(null);
        this.tvImageTextTitle.setTag(null);
        this.setRootTag(view);
        // The id 1 given here is never checked by clickItem, which handles every click the same
        // way.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        // Ids 69 and 135 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows the variable does not belong to this layout.
        if (69 == n) {
            this.setImageViewModel((PromotedArticleListener) object);
        } else {
            if (135 != n) return false;
            this.setTextViewModel((PromotedArticleItem) object);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // Local ids must match the updateRegistration indexes in executeBindings: 0 badge color, 1
        // saving flag, 2 image, 3 cover color. Case 3 falls out of the switch to the call below,
        // while any other id returns false from default.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeBadgeResId((ObservableInt) object, n2);
            }
            case 1: {
                return this.onChangeInternetSaving((StateFlow<Boolean>) object, n2);
            }
            case 2: {
                return this.onChangeImageItem((ObservableField<ImageItem>) object, n2);
            }
            case 3: 
        }
        return this.onChangeCoverResId((ObservableInt) object, n2);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and zeroed in one locked step, so a bit set by a setter during this
            // pass is kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PromotedArticleItem promotedArticleItem = this.textViewModel;
        Boolean internetSaving;
        ImageItem imageItem;
        int badgeResId;
        String title;
        String badgeLabel;
        int coverResId;
        // 111 is every item-dependent bit. 16 (the listener) is excluded because nothing here
        // reads it.
        if ((111L & dirtyFlags) != 0L) {
            // 97 is bit 1 (badge color) plus 32 (new item) and 64 (full rebind); for example a
            // badge color change gives 1 & 97 = 1, so only this read and the two color writes
            // below run.
            if ((dirtyFlags & 97L) != 0L) {
                ObservableInt badgeResIdField;
                if (promotedArticleItem != null) {
                    badgeResIdField = promotedArticleItem.getBadgeResId();
                } else {
                    badgeResIdField = null;
                }
                // Registration runs even when the field is null, which unhooks the observer left
                // from a previous item.
                this.updateRegistration(0, badgeResIdField);
                if (badgeResIdField != null) {
                    badgeResId = badgeResIdField.get();
                } else {
                    badgeResId = 0;
                }
            } else {
                badgeResId = 0;
            }
            // 102 covers bits 2 and 4 plus the item and full-rebind bits, so a change to either
            // the saving flag or the image rereads both.
            if ((dirtyFlags & 102L) != 0L) {
                StateFlow<Boolean> internetSavingValue;
                ObservableField<ImageItem> imageItemField;
                if (promotedArticleItem != null) {
                    internetSavingValue = promotedArticleItem.getInternetSavingModeFlow();
                    imageItemField = promotedArticleItem.getCoverObservable();
                } else {
                    internetSavingValue = null;
                    imageItemField = null;
                }
                // The saving flag is an StateFlow, so it is registered through the StateFlow
                // path rather than updateRegistration. Both calls still run with null to drop an
                // old item's listeners.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, internetSavingValue);
                this.updateRegistration(2, imageItemField);
                if (internetSavingValue != null) {
                    internetSaving = internetSavingValue.getValue();
                } else {
                    internetSaving = null;
                }
                if (imageItemField != null) {
                    imageItem = imageItemField.get();
                } else {
                    imageItem = null;
                }
            } else {
                internetSaving = null;
                imageItem = null;
            }
            // 104 is bit 8 (cover color) with the item and full-rebind bits.
            if ((dirtyFlags & 104L) != 0L) {
                ObservableInt coverResIdField;
                if (promotedArticleItem != null) {
                    coverResIdField = promotedArticleItem.getCoverResId();
                } else {
                    coverResIdField = null;
                }
                this.updateRegistration(3, coverResIdField);
                if (coverResIdField != null) {
                    coverResId = coverResIdField.get();
                } else {
                    coverResId = 0;
                }
            } else {
                coverResId = 0;
            }
            // Title and badge text are plain getters and refresh only on a new item or a full
            // rebind (96).
            if ((dirtyFlags & 96L) != 0L && promotedArticleItem != null) {
                title = promotedArticleItem.getTitle();
                // The badge view shows the value returned by getAuthor, not a separate badge
                // string.
                badgeLabel = promotedArticleItem.getAuthor();
            } else {
                badgeLabel = null;
                title = null;
            }
        } else {
            // Reached only when no bit is set; every later mask then fails too, so these defaults
            // are never written to a view.
            coverResId = 0;
            title = null;
            badgeResId = 0;
            badgeLabel = null;
            imageItem = null;
            internetSaving = null;
        }
        if ((dirtyFlags & 102L) != 0L) {
            // The image reloads when either the image or the saving flag changes, so both are read
            // under the same mask.
            app.binding.adapters.ImageBindingAdapter.setImage(this.imgComponentImageImage, imageItem, null, null, null, false, internetSaving);
        }
        // The click listener is attached only on a full rebind (64); swapping the listener
        // variable needs no reattach, since clickItem reads it on each click.
        if ((64L & dirtyFlags) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((96L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.badgeText, badgeLabel);
            BindingAdapters.setText(this.tvImageTextTitle, title);
        }
        if ((dirtyFlags & 97L) != 0L) {
            // The badge resource id colors both the badge and the description text, so they change
            // together.
            ViewBindingAdapters.applyColor(this.badgeText, badgeResId);
            ViewBindingAdapters.applyColor(this.tvImageTextDescription, badgeResId);
        }
        // The cover resource id colors only the title, apart from the badge color.
        if ((dirtyFlags & 104L) != 0L) {
            ViewBindingAdapters.applyColor(this.tvImageTextTitle, coverResId);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 16, even though no mask in executeBindings
            // uses it.
            if (this.mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 64 drops the other bits, which loses nothing because 64 is in every mask
            // tested in executeBindings.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    /**
     * This and the three handlers below react only to field id 0, the whole-value change, and each
     * sets its own bit: 1 badge color, 2 saving flag, 4 image, 8 cover color. Any other field id
     * returns false and marks nothing.
     */
    private boolean onChangeBadgeResId(ObservableInt observableInt, int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeInternetSaving(StateFlow<Boolean> internetSavingValue, int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeImageItem(ObservableField<ImageItem> imageItemField, int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeCoverResId(ObservableInt observableInt, int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Bit 16 sits in no mask. The listener is read only when a click arrives.
     */
    public void setImageViewModel(@Nullable PromotedArticleListener promotedArticleListener) {
        this.imageViewModel = promotedArticleListener;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setTextViewModel(@Nullable PromotedArticleItem promotedArticleItem) {
        // Bit 32 is in every item mask, so a new item rereads and reregisters all four observables
        // and rewrites every view except the click listener.
        this.textViewModel = promotedArticleItem;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public final void clickItem(int n, View view) {
        // Both variables are read when the click arrives; a null listener ignores the click, while
        // a null item is passed to the listener as is.
        PromotedArticleListener promotedArticleListener = this.imageViewModel;
        PromotedArticleItem promotedArticleItem = this.textViewModel;
        if (promotedArticleListener == null) return;
        promotedArticleListener.onPromotedItemClick(promotedArticleItem);
    }
}
