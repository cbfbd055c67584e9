/*
 * Binds one selectable tag row: a model supplies the tag name plus observable text colour, text
 * size, background and bottom margin, and the check icon forwards clicks to a search callback.
 * Setters and observable listeners record changes as bits in dirtyFlags and a rebind is requested;
 * executeBindings later snapshots the bits and re-reads only the properties whose masks they hit.
 * Bits 1, 2, 4 and 16 are observable slots 0, 1, 2 and 4, bit 8 is the model (slot 3), bit 32 the
 * callback and bit 64 a full invalidation.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.block.SearchBlockTagViewModel;
import app.binding.adapters.ListBindingAdapters;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;
import com.dorvoza.readawrite.ui.settings.privacy.SelectedBlockTagItemViewModel;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;

public class BlockTagItemBinding extends SelectedBlockTagItemBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDE_LAYOUT = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final ImageView checkIcon;

    @Nullable
    private final View.OnClickListener rowClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 64.
     */
    private long dirtyFlags = -1L;

    public BlockTagItemBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // mapBindings collects the layout's 4 bound views into an array indexed 0 to 3, which the
        // private constructor unpacks.
        this(component, view, mapBindings(component, view, 4, INCLUDE_LAYOUT, VIEW_IDS));
    }

    private BlockTagItemBinding(DataBindingComponent component, View view, Object[] os) {
        // Five observable slots (0 to 4); the superclass stores os[2] as the tag text and os[1] as
        // the tag container.
        super(component, view, 5, (TextView) os[2], (RelativeLayout) os[1]);
        this.rootLayout = (RelativeLayout) os[0];
        // Once mapped, each view's tag is cleared so no leftover binding tag stays on it.
        this.rootLayout.setTag(null);
        this.checkIcon = (ImageView) os[3];
        this.checkIcon.setTag(null);
        this.tagText.setTag(null);
        this.tagContainer.setTag(null);
        setRootTag(view);
        // The 1 comes back to clickItem as switchCase, which this binding ignores because it has a
        // single click target.
        this.rowClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reached through slot 3 when the model reports a change; only property id 0 sets bit 8 and
     * returns true, and any other id returns false, so no rebind follows.
     */
    private boolean onModelChanged(SelectedBlockTagItemViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through slot 4, which executeBindings registers with the bottom-margin observable;
     * bit 16 re-runs only the margin step.
     */
    private boolean onColorChanged(ObservableInt color, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the background observable; bit 4 re-runs only the background step.
     */
    private boolean onIconChanged(ObservableField<Drawable> icon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the text-colour observable; bit 1 re-runs only the colour step.
     */
    private boolean onIndexChanged(ObservableInt index, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the text-size observable; bit 2 re-runs only the size step.
     */
    private boolean onCountChanged(ObservableInt count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        // Routes by registration slot; each cast relies on executeBindings having registered that
        // type in that slot.
        switch (fieldId) {
            default:
                return false;
            case 0:
                return onIndexChanged((ObservableInt) object, fieldId2);
            case 1:
                return onCountChanged((ObservableInt) object, fieldId2);
            case 2:
                return onIconChanged((ObservableField<Drawable>) object, fieldId2);
            case 3:
                return onModelChanged((SelectedBlockTagItemViewModel) object, fieldId2);
            case 4:
                return onColorChanged((ObservableInt) object, fieldId2);
        }
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object variable) {
        switch (fieldId) {
            default:
                return false;
            case 69:
                setCallback((SearchBlockTagViewModel) variable);
                return true;
            case 135:
                setModel((SelectedBlockTagItemViewModel) variable);
                return true;
        }
    }

    /**
     * Bit 32 is in none of executeBindings' masks; clickItem reads tagHandler at click time, so a
     * new callback changes no view.
     */
    public void setCallback(@Nullable SearchBlockTagViewModel callback) {
        this.tagHandler = callback;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setModel(@Nullable SelectedBlockTagItemViewModel model) {
        // Registering slot 3 first moves the change listener from the old model to the new one,
        // and a null model just drops it.
        updateRegistration(3, model);
        this.viewModel = model;
        synchronized (this) {
            // Bit 8 sits in every property mask, so a new model re-reads and re-registers all five
            // values.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 64 is in every mask and makes any pending bits
            // redundant.
            dirtyFlags = 64;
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
    protected void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so changes arriving during this pass set fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        String text = null;
        Drawable background = null;
        TagViewModel viewModel = this.viewModel;
        int textColor = 0;
        int textSize = 0;
        int bottomMargin = 0;
        // 95 is 1+2+4+8+16+64: every bit except the callback's 32.
        long dirty = flags & 95;
        if (dirty != 0) {
            // 73 = 64|8|1. With a null model or observable the colour stays 0 and is still
            // applied.
            if ((flags & 73) != 0) {
                // retrieve member from a view model
                ObservableInt colorObs = null;
                if (viewModel != null) {
                    colorObs = viewModel.getTextColor();
                }
                // trigger change listener
                updateRegistration(0, colorObs);
                if (colorObs != null) {
                    textColor = colorObs.get();
                }
            }

            // 74 = 64|8|2. Worked case: only the size observable fires, so flags = 2 and dirty =
            // 2, and just this block and the size setter below run.
            if ((flags & 74) != 0) {
                // retrieve member from a view model
                ObservableInt sizeObs = null;
                if (viewModel != null) {
                    sizeObs = viewModel.getTextSize();
                }
                // trigger change listener
                updateRegistration(1, sizeObs);
                if (sizeObs != null) {
                    textSize = sizeObs.get();
                }
            }

            // 76 = 64|8|4; a null background is passed to the adapter as is.
            if ((flags & 76) != 0) {
                // retrieve member from a view model
                ObservableField<Drawable> backgroundObs = null;
                if (viewModel != null) {
                    backgroundObs = viewModel.getBackground();
                }
                // trigger change listener
                updateRegistration(2, backgroundObs);
                if (backgroundObs != null) {
                    background = backgroundObs.get();
                }
            }

            // 72 = 64|8: the name comes from a plain getter and is not observed, so it is re-read
            // only for a new model or a full rebind.
            if ((flags & 72) != 0 && viewModel != null) {
                text = viewModel.getName();
            }

            if ((flags & 88) != 0) {
                // retrieve member from a view model
                ObservableInt marginObs = null;
                if (viewModel != null) {
                    marginObs = viewModel.getBottomMarginRes();
                }
                // trigger change listener
                updateRegistration(4, marginObs);
                if (marginObs != null) {
                    bottomMargin = marginObs.get();
                }
            }
        }

        // the click listener is only attached on the first binding pass
        if ((64 & flags) != 0) {
            this.checkIcon.setOnClickListener(this.rowClickListener);
        }

        // Each apply step uses the same mask as its read step, so a view is touched only when its
        // value was just read.
        if ((72 & flags) != 0) {
            BindingAdapters.setText(this.tagText, text);
        }
        if ((73 & flags) != 0) {
            this.tagText.setTextColor(textColor);
        }
        if ((74 & flags) != 0) {
            BindingAdapters.setTextSize(this.tagText, textSize);
        }
        if ((76 & flags) != 0) {
            BackgroundBindingAdapter.setBackground(this.tagContainer, background);
        }
        if ((88 & flags) != 0) {
            ViewBindingAdapters.setBottomMarginRes(this.tagContainer, bottomMargin);
        }
    }

    @Override
    public final void clickItem(int switchCase, View view) {
        // switchCase and view are ignored; with no callback set, the click does nothing.
        SearchBlockTagViewModel handler = this.tagHandler;
        if (handler != null) {
            handler.resetAndSearch();
        }
    }
}
