/*
 * Binds one series card. An ArticleDetailItem model supplies a cover ObservableField, an
 * internet-saving StateFlow, a title, a subtitle and a cover width, and a ResultCallback presenter
 * receives the card's click. Setters and observable callbacks set bits in dirtyFlags and request a
 * rebind. executeBindings snapshots and clears the bits, re-registers both observables and updates
 * only the views whose masks match. The container's click listener is attached once, on the pass
 * after invalidateAll.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBindingKtx;

import format.BindingAdapters;
import app.articlelist4.ArticleDetailItem;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;
import kotlinx.coroutines.flow.StateFlow;
import app.readinghistory.ResultCallback;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;

public class SeriesItemBinding extends FixRatioImageItemBinding implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickListener;
    // Bits 0-1: observed fields, 2-3: variables, 4: initial binding
    private long dirtyFlags;

    static {
        // There are no included layouts. The id map lets mapBindings put the view with
        // R.id.subtitle into slot 4 of the five-slot array.
        IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.subtitle, 4);
    }

    public SeriesItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SeriesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local field ids, matching the two cases of
        // onFieldChange.
        super(bindingComponent, root, 2, (FixRatioShapeableImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[0]);
        this.dirtyFlags = -1;
        this.image.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.container.setTag(null);
        this.setRootTag(root);
        // Reports id 1, the only id this binding uses, so clickItem does not check it.
        this.clickListener = new IndexedClickListener(this, 1);
        // Replaces the -1 above with 16 only. Bit 16 falls inside every mask in executeBindings,
        // so the first pass does all the work.
        invalidateAll();
    }

    /**
     * Slot 1, the cover ObservableField, sets bit 2, but only when fieldId is 0.
     */
    private boolean onChangeItemList(ObservableField<ImageItem> listEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, the StateFlow from getInternetSavingModeFlow, sets bit 1, but only when fieldId is
     * 0.
     */
    private boolean onChangeItemVisible(StateFlow<Boolean> itemVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemVisible((StateFlow)object, fieldId);
            case 1:
                return onChangeItemList((ObservableField<ImageItem>)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable ids 69 and 135 are accepted; any other id returns false.
        if (69 == variableId) {
            this.setSeriesViewModel((ResultCallback)variable);
        } else {
            if (135 != variableId) {
                return false;
            }

            this.setItemViewModel((ArticleDetailItem)variable);
        }

        return true;
    }

    /**
     * Bit 4 appears in none of masks 27, 24 or 16, so a new presenter causes no view work;
     * clickItem reads it when a click arrives.
     */
    public void setSeriesViewModel(ResultCallback seriesViewModel) {
        this.mPresenter = seriesViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Copying and zeroing under the lock keeps a change made during binding as a fresh bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        float containerWidth = 0.0F;
        ArticleDetailItem mModel = this.mModel;
        Boolean isPromoted = null;
        ImageItem itemModel = null;
        String title1 = null;
        String subtitle = null;
        // 27 is 16 + 8 + 2 + 1 (initial, model, cover, StateFlow). Both observables are
        // re-registered and re-read together, so a change to either refreshes the image with both
        // current values.
        if (((dirtyFlags & 27)) != 0L) {
            StateFlow<Boolean> visibleField;
            ObservableField<ImageItem> listEntityField;
            if (mModel != null) {
                visibleField = mModel.getInternetSavingModeFlow();
                listEntityField = mModel.getCoverObservable();
            } else {
                listEntityField = null;
                visibleField = null;
            }

            // The StateFlow goes through ViewDataBindingKtx, which provides StateFlow support,
            // while the ObservableField uses the ordinary registration.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, visibleField);
            this.updateRegistration(1, listEntityField);
            if (visibleField != null) {
                isPromoted = visibleField.getValue();
            }

            if (listEntityField != null) {
                itemModel = listEntityField.get();
            }

            // 24 is 16 + 8. These plain getters have no observable slot, so they refresh only on
            // the first pass or when a model is set; a null model leaves null text and a width of
            // 0.0F.
            if ((dirtyFlags & 24) != 0L && mModel != null) {
                title1 = mModel.getTitle();
                Context context = this.getRoot().getContext();
                containerWidth = mModel.getCoverWidth(context);
                subtitle = mModel.getSubtitle();
            }
        }

        if (((dirtyFlags & 27)) != 0L) {
            // With a null model both values stay null, so the image is set with a null item and a
            // null flag.
            app.binding.adapters.ImageBindingAdapter.setImage(this.image, itemModel, null, null, null, false, isPromoted);
        }

        // This runs under the same mask 24 that filled title1, subtitle and containerWidth, so
        // their defaults are never applied on a pass that only changed an observable.
        if (((dirtyFlags & 24)) != 0L) {
            BindingAdapters.setText(this.title, title1);
            BindingAdapters.setText(this.subtitle, subtitle);
            ViewBindingAdapters.setWidthPx(this.container, containerWidth);
        }

        // Bit 16 is set only by invalidateAll, so the listener is attached once per invalidation.
        if (((dirtyFlags & 16)) != 0L) {
            this.container.setOnClickListener(this.clickListener);
        }
    }

    public void setItemViewModel(ArticleDetailItem itemViewModel) {
        this.mModel = itemViewModel;
        synchronized (this) {
            // Bit 8 is part of masks 27 and 24, so a new model re-registers both observables and
            // rewrites every view.
            this.dirtyFlags |= 8;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no child binding, so only this binding's own bits decide.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, so pending bits are dropped; bit 16 alone already selects
            // every block.
            this.dirtyFlags = 16;
        }

        this.requestRebind();
    }

    @Override
    public final void clickItem(int id, View view) {
        // The model is passed even when it is null; without a presenter the click does nothing.
        ResultCallback viewModel = this.mPresenter;
        ArticleDetailItem itemModel = this.mModel;
        if (viewModel != null) {
            viewModel.onResultReceived(itemModel);
        }

    }
}
