/*
 * Binds a DonateBookModel and a DonateController to a list page with margins, visibility toggles,
 * images and click targets. Nine observables read from the model are registered at slots 0 to 8,
 * and each change sets its own bit in dirtyFlags; setViewModel, setItem and invalidateAll set bits
 * 1024, 512 and 2048. executeBindings snapshots and clears those bits, re-reads only the
 * observables whose masks hit, and updates just the affected views. Click listeners are wired on a
 * full invalidate and route through clickItem to the controller held in item. The included retry
 * binding is invalidated, given the lifecycle owner, checked for pending work and executed along
 * with this one.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import app.details.DonateBookModel;
import app.donate5.DonateController;
import app.donate5.DonateType;
import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;

public class ProfileDetailBinding2 extends ListPageBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);

    @Nullable
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout;
    private final ImageView avatarImage;
    /**
     * Binding of the layout included at slot 13; invalidate, lifecycle, pending-check and execute
     * calls on this binding are all forwarded to it.
     */
    private final AbstractSettingItemBinding retryInclude;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener refreshClickListener;
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener sendClickListener;
    private final View.OnClickListener menuClickListener;
    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener emptyClickListener;
    /**
     * Bits 1 to 256 mark observable slots 0 to 8, 512 the item, 1024 the view model and 2048 a
     * full invalidate; every read and write happens inside synchronized(this).
     */
    private long dirtyFlags;

    static {
        // The view at slot 7 hosts a single include, whose binding is placed at slot 13 of the
        // mapBindings array.
        includedLayouts.setIncludes(7, new String[]{"tap_to_retry"}, new int[]{13}, new int[]{2131559511});
        viewsWithIds = new SparseIntArray();
        // One more id-tagged view lands at slot 14 and reaches the superclass as a RecyclerView
        // with no expression bound to it.
        viewsWithIds.put(2131363635, 14);
    }

    @Override
    public void setViewModel(@Nullable DonateBookModel donateBookModel) {
        // The model is stored before the bit is set, so the rebind requested below reads the new
        // reference; 135 is the same id that setVariable routes to this setter.
        this.viewModel = donateBookModel;
        synchronized(this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable DonateController donateController) {
        // Bit 512 lies outside the 3583 mask, so a new item alone re-runs no view updates; the
        // controller is only read when a click arrives.
        this.item = donateController;
        synchronized(this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public ProfileDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, includedLayouts, viewsWithIds));
    }

    private ProfileDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The superclass receives the slots in its own parameter order, with null for one
        // parameter; slots 0, 12 and 13 are kept here as the root, the avatar image and the retry
        // include.
        super(bindingComponent, view, 9, (ImageView) objArr[2], (View) objArr[3], (RelativeLayout) objArr[1], (ImageView) objArr[10], (RecyclerView) objArr[14], (LinearLayout) objArr[9], (RelativeLayout) objArr[8], (RecyclerView) objArr[6], null, (View) objArr[5], (ImageView) objArr[11], (View) objArr[4], (RelativeLayout) objArr[7]);
        // -1 marks everything dirty until invalidateAll at the end overwrites it with 2048.
        this.dirtyFlags = -1L;
        this.imageOne.setTag(null);
        this.divider.setTag(null);
        this.panelOne.setTag(null);
        this.imageTwo.setTag(null);
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) objArr[12];
        this.avatarImage.setTag(null);
        this.retryInclude = (AbstractSettingItemBinding) objArr[13];
        setContainedBinding(this.retryInclude);
        this.container.setTag(null);
        this.listOne.setTag(null);
        this.listTwo.setTag(null);
        this.dividerTwo.setTag(null);
        this.imageThree.setTag(null);
        this.dividerThree.setTag(null);
        this.panelThree.setTag(null);
        setRootTag(view);
        // Each listener carries a fixed index that clickItem switches on; the index, not the field
        // name, decides the action, e.g. index 5 on backClickListener calls clearBoundary.
        this.backClickListener = new IndexedClickListener(this, 5);
        this.refreshClickListener = new IndexedClickListener(this, 7);
        this.rootClickListener = new IndexedClickListener(this, 1);
        this.sendClickListener = new IndexedClickListener(this, 3);
        this.menuClickListener = new IndexedClickListener(this, 6);
        this.avatarClickListener = new IndexedClickListener(this, 8);
        this.retryClickListener = new IndexedClickListener(this, 2);
        this.emptyClickListener = new IndexedClickListener(this, 4);
        // Runs last so that every view and listener field is assigned before a rebind can be
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending observable bits are replaced; 2048 is in every
            // mask executeBindings tests, so a full pass still refreshes every view.
            this.dirtyFlags = 2048L;
        }
        // The child keeps its own flags, so it has to be invalidated separately.
        this.retryInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean, so pending work in the child still reports
        // true.
        return this.retryInclude.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        this.retryInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Ids 85 and 135 match the ids that setItem and setViewModel notify; any other id returns
        // false.
        if (85 == i) {
            setItem((DonateController) obj);
        } else {
            if (135 != i) {
                return false;
            }
            setViewModel((DonateBookModel) obj);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        // The switch index is the slot given to updateRegistration in executeBindings, so case n
        // handles the observable registered at slot n and sets bit 1 << n.
        switch (i) {
            case 0:
                return onAlphaChanged((ObservableFloat) obj, i2);
            case 1:
                return onRefreshingChanged((ObservableBoolean) obj, i2);
            case 2:
                return onPlaceholderChanged((ObservableField) obj, i2);
            case 3:
                return onScaleChanged((ObservableFloat) obj, i2);
            case 4:
                return onVisibleChanged((ObservableBoolean) obj, i2);
            case 5:
                return onEmptyChanged((ObservableBoolean) obj, i2);
            case 6:
                return onLoadingChanged((ObservableBoolean) obj, i2);
            case 7:
                return onProgressChanged((ObservableFloat) obj, i2);
            case 8:
                return onAvatarChanged((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    private boolean onAlphaChanged(ObservableFloat observableFloat, int i) {
        // Only a change reported with field id 0 marks the bit; any other id returns false and
        // leaves the flags alone. Returning true makes the library schedule a rebind. The eight
        // handlers below follow the same pattern for bits 2 to 256.
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onRefreshingChanged(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onPlaceholderChanged(ObservableField<Drawable> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onScaleChanged(ObservableFloat observableFloat, int i) {
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onVisibleChanged(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onEmptyChanged(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onLoadingChanged(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onProgressChanged(ObservableFloat observableFloat, int i) {
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onAvatarChanged(ObservableField<Drawable> observableField, int i) {
        // Bit 256 is the highest observable bit; together with 1024 and 2048 it forms mask 3328.
        if (i != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // viewModel may be null; each getter call below is guarded, so a null model registers null
        // at every slot and the locals fall back to 0, false or null.
        DonateBookModel donateBookModel = this.viewModel;
        float progress = 0.0f;
        Drawable avatar = null;
        boolean refreshing;
        boolean visible;
        boolean empty;
        boolean loading;
        Drawable placeholder;
        float scale;
        boolean notLoading;
        float alpha;
        // 3583 is bits 1 to 256 plus 1024 and 2048; when only the item bit 512 is set, the model
        // is not read at all and every local keeps its default.
        if ((3583 & j) != 0) {
            // Each inner mask is one observable bit plus 1024 and 2048, e.g. 3073 = 1 + 1024 +
            // 2048, so a slot is re-read when its observable fired, the model was replaced or
            // everything was invalidated.
            if ((3073 & j) != 0) {
                ObservableFloat c = donateBookModel != null ? donateBookModel.getBottomInset() : null;
                // updateRegistration points slot 0 at the current observable, or drops it when
                // that is null, so a later change on it reaches onFieldChange case 0.
                updateRegistration(0, c);
                // alpha holds the model's bottom inset and later feeds setBottomMargin on listTwo.
                alpha = c != null ? c.get() : 0.0f;
            } else {
                alpha = 0.0f;
            }
            if ((3074 & j) != 0) {
                ObservableBoolean i = donateBookModel != null ? donateBookModel.getAtBoundary() : null;
                updateRegistration(1, i);
                // refreshing holds the atBoundary flag and only drives panelThree's visibility.
                refreshing = i != null ? i.get() : false;
            } else {
                refreshing = false;
            }
            if ((3076 & j) != 0) {
                ObservableField<Drawable> a = donateBookModel != null ? donateBookModel.getPlaceholder() : null;
                updateRegistration(2, a);
                placeholder = a != null ? a.get() : null;
            } else {
                placeholder = null;
            }
            if ((3080 & j) != 0) {
                ObservableFloat d = donateBookModel != null ? donateBookModel.getSideMargin() : null;
                updateRegistration(3, d);
                // scale holds the model's side margin, applied to both the left and the right of
                // listTwo.
                scale = d != null ? d.get() : 0.0f;
            } else {
                scale = 0.0f;
            }
            if ((3088 & j) != 0) {
                ObservableBoolean g = donateBookModel != null ? donateBookModel.getDefaultVisible() : null;
                updateRegistration(4, g);
                visible = g != null ? g.get() : false;
            } else {
                visible = false;
            }
            if ((3104 & j) != 0) {
                ObservableBoolean h = donateBookModel != null ? donateBookModel.getNextEnabled() : null;
                updateRegistration(5, h);
                // empty holds the nextEnabled flag and switches imageThree between visible and
                // invisible.
                empty = h != null ? h.get() : false;
            } else {
                empty = false;
            }
            if ((3136 & j) != 0) {
                ObservableBoolean f = donateBookModel != null ? donateBookModel.getLoading() : null;
                updateRegistration(6, f);
                loading = f != null ? f.get() : false;
                // panelOne and container receive the opposite of what avatarImage receives; e.g.
                // loading true gives notLoading false for both panels and true for the avatar
                // image.
                notLoading = !loading;
            } else {
                loading = false;
                notLoading = false;
            }
            if ((3200 & j) != 0) {
                ObservableFloat e = donateBookModel != null ? donateBookModel.getTopInset() : null;
                updateRegistration(7, e);
                // If the slot-7 observable is null, progress keeps its 0 initializer and the top
                // margin is set from 0.
                if (e != null) {
                    progress = e.get();
                }
            }
            if ((3328 & j) != 0) {
                ObservableField<Drawable> b = donateBookModel != null ? donateBookModel.getBackground() : null;
                updateRegistration(8, b);
                // avatar comes from the model's background field; a null observable leaves it
                // null.
                if (b != null) {
                    avatar = b.get();
                }
            }
        } else {
            // Defaults for a pass with no model-dependent bit set; every view update below uses a
            // mask inside 3583, so none of them runs and these values are never applied.
            placeholder = null;
            avatar = null;
            scale = 0.0f;
            progress = 0.0f;
            refreshing = false;
            alpha = 0.0f;
            notLoading = false;
            visible = false;
            empty = false;
            loading = false;
        }
        // On a full invalidate, applies color filters to four images and attaches all eight click
        // listeners; they are set again only on the next invalidateAll.
        if ((j & 2048) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.imageOne, true);
            // divider gets index 2, which selects the purchase type, so trace each wiring by its
            // index rather than by the field names.
            this.divider.setOnClickListener(this.retryClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.imageTwo, true);
            this.imageTwo.setOnClickListener(this.menuClickListener);
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.avatarImage.setOnClickListener(this.avatarClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.avatarImage, true);
            this.dividerTwo.setOnClickListener(this.emptyClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.imageThree, true);
            this.imageThree.setOnClickListener(this.refreshClickListener);
            this.dividerThree.setOnClickListener(this.sendClickListener);
            this.panelThree.setOnClickListener(this.backClickListener);
        }
        if ((j & 3076) != 0) {
            ImageBindingAdapter.setImageDrawable(this.imageOne, placeholder);
        }
        // 3136 = 64 + 1024 + 2048: loading visibility is re-applied only when the loading flag,
        // the model or everything changed.
        if ((j & 3136) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.panelOne, notLoading);
            ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, loading);
            ViewBindingAdapters.setVisibleIfTrue(this.container, notLoading);
        }
        if ((j & 3328) != 0) {
            // avatarImage takes its drawable from the background observable while its visibility
            // follows loading.
            ImageBindingAdapter.setImageDrawable(this.avatarImage, avatar);
        }
        if ((j & 3088) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.listOne, visible);
        }
        if ((j & 3080) != 0) {
            // The same scale value sets both horizontal margins; the top and bottom margins come
            // from the slot-7 and slot-0 floats under their own masks.
            ViewBindingAdapters.setRightMargin(this.listTwo, scale);
            ViewBindingAdapters.setLeftMargin(this.listTwo, scale);
        }
        if ((j & 3200) != 0) {
            ViewBindingAdapters.setTopMargin(this.listTwo, progress);
        }
        if ((j & 3073) != 0) {
            ViewBindingAdapters.setBottomMargin(this.listTwo, alpha);
        }
        if ((j & 3104) != 0) {
            ViewBindingAdapters.setVisibleOrInvisible(this.imageThree, empty);
        }
        if ((j & 3074) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.panelThree, refreshing);
        }
        // The included retry binding runs last, on every pass, even when no bit here was set.
        ViewDataBinding.executeBindingsOn(this.retryInclude);
    }

    @Override
    public final void clickItem(int i, @Nullable View view) {
        // Each case reads item at click time, so a controller swapped in by setItem takes effect
        // without a rebind, and a null item makes the click do nothing.
        switch (i) {
            case 1:
                DonateController donateController = this.item;
                if (donateController != null) {
                    donateController.reload();
                    return;
                }
                return;
            // Indexes 2, 3 and 4 select the purchase, receive and card donate types; 6 and 7 call
            // previousPage and nextPage.
            case 2:
                DonateController donateController2 = this.item;
                if (donateController2 != null) {
                    donateController2.selectDonateType(DonateType.PurchaseType.INSTANCE);
                    return;
                }
                return;
            case 3:
                DonateController donateController3 = this.item;
                if (donateController3 != null) {
                    donateController3.selectDonateType(DonateType.ReceiveType.INSTANCE);
                    return;
                }
                return;
            case 4:
                DonateController donateController4 = this.item;
                if (donateController4 != null) {
                    donateController4.selectDonateType(DonateType.CardType.INSTANCE);
                    return;
                }
                return;
            case 5:
                DonateController donateController5 = this.item;
                if (donateController5 != null) {
                    donateController5.clearBoundary();
                    return;
                }
                return;
            case 6:
                DonateController donateController6 = this.item;
                if (donateController6 != null) {
                    donateController6.previousPage();
                    return;
                }
                return;
            case 7:
                DonateController donateController7 = this.item;
                if (donateController7 != null) {
                    donateController7.nextPage();
                    return;
                }
                return;
            case 8:
                DonateController donateController8 = this.item;
                if (donateController8 != null) {
                    donateController8.onInfoClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
