/*
 * Binds a ConsentDescriptionState to a row with a title, a counter text, a progress bar and two
 * clickable areas, and routes those clicks to a ConsentPresenter. The model's loading flag is an
 * ObservableBoolean registered as local field 0. When it changes, bit 0x1 is set and a pass swaps
 * the counter and progress bar visibility without re-reading the description. The presenter and
 * model setters set bits 0x2 and 0x4. A full invalidate sets 0x8 and also attaches the click
 * listeners.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.binding.adapters.ViewBindingAdapters;
import app.consent.ConsentDescriptionState;
import app.consent.ConsentPresenter;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

public class ProgressOptionBinding extends CounterItemBinding implements IndexedClickListener.ClickHandler{

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final RelativeLayout actionRow;
    @NonNull
    private final ProgressBar progressBar;

    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            null;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener cancelClickListener;

    /**
     * Bits: 0x1 means the loading flag changed, 0x2 a new presenter, 0x4 a new model and 0x8 a
     * full rebind.
     */
    private long mDirtyFlags = -1L;
    public ProgressOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ProgressOptionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 matches the single observable registered under id 0 in
        // executeBindings.
        super(bindingComponent, view, 1
                , (TextView) bindings[4]
        );
        this.counterText.setTag(null);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.titleText = ((TextView) bindings[1]);
        this.titleText.setTag(null);
        this.subtitleText = ((TextView) bindings[2]);
        this.subtitleText.setTag(null);
        this.actionRow = ((RelativeLayout) bindings[3]);
        this.actionRow.setTag(null);
        this.progressBar = ((ProgressBar) bindings[5]);
        this.progressBar.setTag(null);
        setRootTag(view);
        // listeners
        actionClickListener = new IndexedClickListener(this, 1);
        // Through clickItem's switch, index 1 ends in onShowConsentDetail and index 2 in
        // onSubmitConsent.
        cancelClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    // callbacks
    @Override
    public final void clickItem(int index, View view) {
        // Only the presenter is null-checked. The model is passed as it is at click time, and it
        // may be null.
        switch (index) {
            case 1: {
                // presenter = firstItem
                ConsentPresenter presenter = this.firstItem;
                // model = secondItem
                ConsentDescriptionState model = this.secondItem;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onShowConsentDetail(model);
                }
                break;
            }
            case 2: {
                // presenter = firstItem
                ConsentPresenter presenter = this.firstItem;
                // model = secondItem
                ConsentDescriptionState model = this.secondItem;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSubmitConsent(model);
                }
                break;
            }
        }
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
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private boolean onObservableChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists. A change with fieldId 0 on the loading flag marks 0x1 and
        // returns true, so a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((ConsentPresenter)variable);
        }
        else if (135 == variableId) {
            setModel((ConsentDescriptionState)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ConsentPresenter presenter) {
        this.firstItem = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Clicks read firstItem at tap time, so this setter only needs the field. Bit 0x2 is in no
        // mask that executeBindings checks.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setModel(@Nullable ConsentDescriptionState model) {
        this.secondItem = model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ConsentDescriptionState model = this.secondItem;

        ObservableBoolean modelInProgress = null;
        Spanned modelDescription = null;
        boolean inProgress = false;
        boolean notInProgress = false;

        // Mask 0xD covers the loading flag, the model and a full rebind. A presenter-only change
        // (0x2) therefore skips the visibility update.
        final boolean hasModel = (dirtyFlags & 0xDL) != 0L;

        if (hasModel && model != null) {
            modelInProgress = model.getLoading();
        }

        if (hasModel) {
            // This runs again on each model-related pass, handing the current model's flag, or
            // null, to the registration under local id 0.
            updateRegistration(0, modelInProgress);
        }

        if (hasModel && modelInProgress != null) {
            // With no model or no flag, inProgress stays false, so the counter shows and the
            // progress bar hides.
            inProgress = modelInProgress.get();
        }
        notInProgress = !inProgress;
        // Mask 0xC leaves out 0x1. When only the loading flag flips, the flags are 0x1: 0x1 & 0xD
        // updates visibility, while 0x1 & 0xC leaves the title untouched.
        if ((dirtyFlags & 0xcL) != 0L) {
            if (hasModel && model != null) {
                modelDescription = model.getDescription();
            }
        }
        if (hasModel) {
            ViewBindingAdapters.setVisibleIfTrue(this.counterText, notInProgress);
            ViewBindingAdapters.setVisibleIfTrue(this.progressBar, inProgress);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            TextBindingAdapter.setText(this.titleText, modelDescription);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // These are attached only on a full rebind. The subtitle text gets the detail action
            // and the action row gets the submit action.
            this.subtitleText.setOnClickListener(this.actionClickListener);
            this.actionRow.setOnClickListener(this.cancelClickListener);
        }
    }
}
