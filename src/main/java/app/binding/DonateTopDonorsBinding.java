/*
 * Data-binding class that connects a TopDonorSection view model to titleText, a recycler list,
 * emptyText and two included donor layouts. Each observable change reaches onFieldChange, which
 * sets one dirty bit per field. setViewModel and invalidateAll set broader bits. executeBindings
 * then takes the dirty mask, re-registers the observables and pushes only the affected values into
 * the views, and after that it runs the included bindings. The dirty mask is shared state, and
 * every access to it synchronizes on the binding itself.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import common.CommonBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.model3.ListItem2;
import format.BindingAdapters;
import topdonor.TopDonorHeader;
import topdonor.TopDonorSection;

import java.util.List;

public class DonateTopDonorsBinding extends AbstractRecyclerTextBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click listener with index 1 that routes back to clickItem. It is attached to emptyText only
     * on a full rebind (bit 0x40).
     */
    private final View.OnClickListener mCallback1;
    // Bits 0x1-0x10 mark the observed fields, 0x20 the view model and 0x40 a full rebind.
    private long mDirtyFlags = -1L;
    /**
     * These are the included layouts in slots 4 and 5. Both receive the header model, and this
     * binding forwards its lifecycle owner, pending-binding checks and invalidation to each of
     * them.
     */
    private final ArticleDetailBinding6 topDonorsBinding;
    private final UserProfileBinding topDonorsAllTimeBinding;
    private final LinearLayout rootLayout;

    static {
        // There are six view slots. The two included layouts fill slots 4 and 5 and are attached
        // under the root view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"top_donate_top_3_donor", "top_donate_top_3_donor_all_time"}, new int[]{4, 5}, new int[]{2131559524, 2131559525});
        // No views are looked up by id, so every bound view comes from the mapped slots.
        sViewsWithIds = null;
    }

    @Override
    public final void clickItem(int position, View view) {
        // With no view model attached the click does nothing. The position argument is never used.
        final TopDonorSection topDonorSection = this.mViewModel;
        if (topDonorSection != null) {
            topDonorSection.sendRefresh();
        }
    }

    public DonateTopDonorsBinding(final DataBindingComponent bindingComponent, final View view) {
        // Maps the inflated hierarchy into a six-element array of views and included bindings,
        // which the private constructor then casts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, DonateTopDonorsBinding.sIncludes, DonateTopDonorsBinding.sViewsWithIds));
    }

    private DonateTopDonorsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 5 is the number of observable slots, which matches onFieldChange cases 0 to 4.
        super(bindingComponent, view, 5, (TextView) array[2], (RecyclerView) array[1], (TextView) array[3]);
        // Clears the tags that were needed only to locate views during mapping.
        this.titleText.setTag(null);
        this.setContainedBinding(this.topDonorsBinding = (ArticleDetailBinding6) array[4]);
        this.rootLayout = (LinearLayout) array[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.topDonorsAllTimeBinding = (UserProfileBinding) array[5]);
        this.itemList.setTag(null);
        this.emptyText.setTag(null);
        this.setRootTag(view);
        this.mCallback1 = new IndexedClickListener(this, 1);
        // Sets only the full-rebind bit 0x40 and schedules the first binding pass, which attaches
        // mCallback1.
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the included bindings observe under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.topDonorsBinding.setLifecycleOwner(lifecycleOwner);
        this.topDonorsAllTimeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 4: {
                return this.onIsVisibleChanged((ObservableBoolean) o, n2);
            }
            case 3: {
                return this.onDonorListChanged((ObservableField<List<ListItem2>>) o, n2);
            }
            case 2: {
                return this.onTitleChanged((ObservableField<String>) o, n2);
            }
            case 1: {
                return this.onIsEmptyChanged((ObservableBoolean) o, n2);
            }
            case 0: {
                return this.onIsLoadingChanged((ObservableBoolean) o, n2);
            }
        }
        return false;
    }

    private boolean onIsLoadingChanged(final ObservableBoolean observableBoolean, final int n) {
        // Only field id 0, meaning the whole value changed, marks the field dirty. Any other
        // property id is ignored and returns false.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onIsEmptyChanged(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onTitleChanged(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onDonorListChanged(final ObservableField<List<ListItem2>> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onIsVisibleChanged(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(final TopDonorSection viewModel) {
        // The model is assigned before the dirty bit is set so executeBindings reads the new one.
        // Bit 0x20 is in every field mask, so each field is re-read from the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        // 135 is the same id that setVariable accepts for this view model.
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        // Any id other than 135 returns false, telling the caller the variable does not belong to
        // this layout.
        if (135 == n) {
            this.setViewModel((TopDonorSection) o);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock. A change that arrives during the pass
        // then sets fresh bits and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TopDonorSection viewModel = this.mViewModel;
        TopDonorHeader itemModel;
        boolean dateRangeVisible;
        String footerText;
        List<ListItem2> items;
        boolean showList;
        boolean hasDonors;
        // 0x7F covers every bit. Bits 0x20 and 0x40 are in every field mask, so a new model or a
        // full rebind re-reads all fields.
        if ((dirtyFlags & 0x7FL) != 0x0L) {
            // This is the header block. For example, dirty 0x10 alone re-reads only
            // dateRangeVisible. A null view model or header leaves itemModel null and the flag
            // false.
            if ((dirtyFlags & 0x70L) != 0x0L) {
                if (viewModel != null) {
                    itemModel = viewModel.getHeader();
                } else {
                    itemModel = null;
                }
                ObservableBoolean observableBoolean;
                if (itemModel != null) {
                    observableBoolean = itemModel.getDateRangeVisible();
                } else {
                    observableBoolean = null;
                }
                // Registration runs on every pass, which moves the listener to the current
                // observable, or drops it when that is null. Slot 4 therefore tracks the header
                // now in use.
                this.updateRegistration(4, observableBoolean);
                if (observableBoolean != null) {
                    dateRangeVisible = observableBoolean.get();
                } else {
                    dateRangeVisible = false;
                }
            } else {
                itemModel = null;
                dateRangeVisible = false;
            }
            // hasDonors in slot 0 drives the visibility of titleText.
            if ((dirtyFlags & 0x61L) != 0x0L) {
                ObservableBoolean observableBoolean;
                if (viewModel != null) {
                    observableBoolean = viewModel.getHasDonors();
                } else {
                    observableBoolean = null;
                }
                this.updateRegistration(0, observableBoolean);
                if (observableBoolean != null) {
                    hasDonors = observableBoolean.get();
                } else {
                    hasDonors = false;
                }
            } else {
                hasDonors = false;
            }
            // showList in slot 1 drives the visibility of emptyText.
            if ((dirtyFlags & 0x62L) != 0x0L) {
                ObservableBoolean observableBoolean;
                if (viewModel != null) {
                    observableBoolean = viewModel.getShowList();
                } else {
                    observableBoolean = null;
                }
                this.updateRegistration(1, observableBoolean);
                if (observableBoolean != null) {
                    showList = observableBoolean.get();
                } else {
                    showList = false;
                }
            } else {
                showList = false;
            }
            // footerText in slot 2 is written into titleText.
            if ((dirtyFlags & 0x64L) != 0x0L) {
                ObservableField<String> observableField;
                if (viewModel != null) {
                    observableField = viewModel.getFooterText();
                } else {
                    observableField = null;
                }
                this.updateRegistration(2, observableField);
                if (observableField != null) {
                    footerText = observableField.get();
                } else {
                    footerText = null;
                }
            } else {
                footerText = null;
            }
            // items in slot 3 feed the recycler view.
            if ((dirtyFlags & 0x68L) != 0x0L) {
                ObservableField<List<ListItem2>> observableField;
                if (viewModel != null) {
                    observableField = viewModel.getItems();
                } else {
                    observableField = null;
                }
                this.updateRegistration(3, observableField);
                if (observableField != null) {
                    items = observableField.get();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
        } else {
            // With no bits set, these defaults only satisfy definite assignment. No view update
            // below runs, because each of them needs a nonzero mask match.
            items = null;
            itemModel = null;
            dateRangeVisible = false;
            hasDonors = false;
            footerText = null;
            showList = false;
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            BindingAdapters.setText(this.titleText, footerText);
        }
        if ((dirtyFlags & 0x61L) != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, hasDonors);
        }
        if ((dirtyFlags & 0x70L) != 0x0L) {
            // Both included roots take the same flag, through setVisibleIfTrue and setGoneIfTrue,
            // so the flag decides which of the two shows.
            ViewBindingAdapters.setVisibleIfTrue(this.topDonorsBinding.getRoot(), dateRangeVisible);
            ViewBindingAdapters.setGoneIfTrue(this.topDonorsAllTimeBinding.getRoot(), dateRangeVisible);
        }
        // Only a new model or a full rebind (0x60) pushes the header down. A change to
        // dateRangeVisible alone does not, because the header object itself is the same.
        if ((dirtyFlags & 0x60L) != 0x0L) {
            this.topDonorsBinding.setItemModel(itemModel);
            this.topDonorsAllTimeBinding.setViewModel(itemModel);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            ViewBindingAdapters.setItems(this.itemList, items, (Object) null);
        }
        // The listener is attached only on a full rebind. Model changes never reattach it.
        if ((dirtyFlags & 0x40L) != 0x0L) {
            this.emptyText.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x62L) != 0x0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.emptyText, showList);
        }
        // The included bindings flush their own pending changes last, including the header just
        // set on them.
        ViewDataBinding.executeBindingsOn(this.topDonorsBinding);
        ViewDataBinding.executeBindingsOn(this.topDonorsAllTimeBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding checks its own dirty bits first and then each included binding. A
            // pending change anywhere in the hierarchy returns true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.topDonorsBinding.hasPendingBindings()) {
            return true;
        }
        if (this.topDonorsAllTimeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces rather than ORs, and 0x40 alone is enough because every field
            // mask includes it.
            this.mDirtyFlags = 64L;
        }
        this.topDonorsBinding.invalidateAll();
        this.topDonorsAllTimeBinding.invalidateAll();
        this.requestRebind();
    }
}
