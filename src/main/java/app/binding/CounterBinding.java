/*
 * Keeps a title's text color and a content layout's background in step with two ObservableInt
 * values taken from a ColorThemeItem. Setters and observable callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * same lock and redraws only what they cover. Bit 1 follows the color-resource observable, bit 2
 * the color-value observable, bit 4 a new item and bit 8 a full invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import format.ColorBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import app.items.ColorThemeItem;

public class CounterBinding extends ItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts counterInclude;
    private static final SparseIntArray viewIdMap;

    /**
     * Read and written only inside synchronized(this). A bit set while executeBindings runs is
     * kept for the next pass rather than lost.
     */
    private long dirtyFlags;

    static {
        // Both maps are null: the layout has no included layouts and no views located only by id.
        counterInclude = null;
        viewIdMap = null;
    }

    public CounterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two tagged views of the layout into the array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, counterInclude, viewIdMap));
    }

    private CounterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 2, TextView.class.cast(bindings[1]), LinearLayout.class.cast(bindings[0]));
        // invalidateAll overwrites this two lines below, leaving only bit 8 set.
        this.dirtyFlags = -1;
        // Drops the binding tags left on the views once mapBindings has read them.
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean setCountColor(ObservableInt observable, int fieldId) {
        // Only fieldId 0 marks the binding dirty; it is the whole-object notice an ObservableInt
        // sends when set. Any other id reports no change.
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            // Bit 2 is in mask 14 and not in 13, so this change later redraws the background only.
            this.dirtyFlags = this.dirtyFlags | 2;
        }

        return true;
    }

    private boolean setCountValue(ObservableInt observable, int fieldId) {
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            // Bit 1 is in mask 13 and not in 14, so this change later redraws the text color only.
            this.dirtyFlags = this.dirtyFlags | 1;
        }

        return true;
    }

    @Override  // ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is the slot given to updateRegistration in executeBindings: 0 holds
        // the color-resource observable and 1 the color-value observable.
        switch(localFieldId) {
            case 0: {
                return this.setCountValue(ObservableInt.class.cast(object), fieldId);
            }
            case 1: {
                return this.setCountColor(ObservableInt.class.cast(object), fieldId);
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;

        // Any other id returns false. A non-null value of the wrong type makes the cast throw
        // ClassCastException.
        if(135 == variableId) {
            this.setCounter(ColorThemeItem.class.cast(value));
        }
        else {
            result = false;
        }

        return result;
    }

    public void setCounter(@Nullable ColorThemeItem counter) {
        // Stored in the inherited presenter field that executeBindings reads. Bit 4 lies in both
        // masks 13 and 14, so both the text color and the background recompute.
        this.presenter = counter;
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags | 4;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override  // ViewDataBinding
    protected void executeBindings() {
        long flags;
        ObservableInt backgroundObservable;
        ObservableInt textColorObservable;
        int backgroundColor;
        int textColor;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ColorThemeItem counter = this.presenter;
        textColor = 0;
        backgroundColor = 0;
        backgroundObservable = null;
        // Example: invalidateAll leaves 8, which passes 15, 13 and 14, so both observables are
        // fetched, registered and drawn. A lone color-value change leaves 2, which fails 13, so
        // the slot 0 registration is left as it is and only the background updates.
        if((flags & 15) == 0) {
            textColorObservable = null;
        }
        else {
            if((13 & flags) == 0) {
                textColorObservable = null;
            }
            else {
                if(counter != null) {
                    textColorObservable = counter.getColorRes();
                }
                else {
                    textColorObservable = null;
                }

                // Registering slot 0 routes later changes of this observable to onFieldChange.
                // Passing null, as happens when there is no counter, drops the earlier
                // registration.
                this.updateRegistration(0, textColorObservable);
                if(textColorObservable != null) {
                    textColor = textColorObservable.get();
                }
            }

            if((flags & 14) != 0) {
                if(counter != null) {
                    backgroundObservable = counter.getColorValue();
                }

                this.updateRegistration(1, backgroundObservable);
                if(backgroundObservable != null) {
                    backgroundColor = backgroundObservable.get();
                }
            }
        }

        if((flags & 13) != 0) {
            // With no counter or observable, textColor stays 0 and that 0 is applied as the color.
            this.titleView.setTextColor(textColor);
        }

        if((flags & 14) != 0) {
            // The int is wrapped into a ColorStateList before being set as the content layout's
            // background.
            ViewBindingAdapter.setBackgroundFromColor(this.contentLayout, ColorBindingAdapter.toColorStateList(backgroundColor));
        }
    }

    @Override  // ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 written during construction.
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override  // ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits are replaced by the single full-refresh bit
            // 8.
            this.dirtyFlags = 8;
        }

        this.requestRebind();
    }
}
