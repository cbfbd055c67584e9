/*
 * Binds a ToggleModel whose three observable fields drive one layout: an enabled flag sets the
 * first image's visibility, a visible flag the second image's, and a title field the text view.
 * Each observable is registered under its own local field and has its own dirty bit, while
 * replacing the model or invalidating sets bits that every mask shares. executeBindings reads,
 * re-registers and applies only the parts whose masks overlap the pending bits, so one flag
 * changing leaves the other views untouched.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.utils.ToggleModel;
import app.binding.adapters.ViewBindingAdapter;

public class ToggleItemBinding2 extends ShapedImageBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 enabled flag changed, 2 title changed, 4 visible flag changed, 8 model replaced, 16
     * full invalidation; -1 until invalidateAll sets 16.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The shapeable image is found by id into slot 4; the other four slots come from tagged
        // views.
        sViewsWithIds.put(2131363308, 4);
    }

    public ToggleItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToggleItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3, one registration slot per observable in the model.
        super(
                bindingComponent,
                root,
                3,
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (ShapeableImageView) bindings[4],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[3]);

        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.container.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Local field 2: field id 0 sets bit 4 and returns true so a rebind follows; other field ids
     * are ignored.
     */
    private boolean onChangeVisibleFlag(ObservableBoolean flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
    }

    /**
     * Local field 0, setting bit 1.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Local field 1, setting bit 2.
     */
    private boolean onChangeTitleField(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * Local field ids match the updateRegistration calls in executeBindings: 0 enabled, 1 title, 2
     * visible.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = this.onChangeEnabledFlag((ObservableBoolean) object, fieldId);
                break;
            case 1:
                result = this.onChangeTitleField((ObservableField<String>) object, fieldId);
                break;
            case 2:
                result = this.onChangeVisibleFlag((ObservableBoolean) object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        // Id 135 must be a ToggleModel or the cast throws; other ids return false.
        if (135 == variableId) {
            this.setToggleModel((ToggleModel) variable);
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ToggleModel toggleModel = this.model;
        ObservableBoolean visibleFlag = null;
        String title = null;
        boolean visible;
        boolean enabled;
        // Mask 31 is every bit; with none pending, no view is written.
        if ((dirty & 31L) != 0L) {
            // Mask 25 is bit 1, 8 or 16: the enabled flag itself changed, the model was replaced,
            // or everything was invalidated.
            if ((dirty & 25L) != 0L) {
                ObservableBoolean enabledFlag;
                if (toggleModel != null) {
                    enabledFlag = toggleModel.getEnabledFlag();
                } else {
                    enabledFlag = null;
                }

                // Moves the local field 0 listener to the current model's flag; a null flag drops
                // the registration.
                this.updateRegistration(0, enabledFlag);
                if (enabledFlag != null) {
                    enabled = enabledFlag.get();
                } else {
                    // A missing model or flag counts as false.
                    enabled = false;
                }
            } else {
                enabled = false;
            }

            // Mask 26 pairs the title's bit 2 with bits 8 and 16.
            if ((dirty & 26L) != 0L) {
                ObservableField<String> titleField;
                if (toggleModel != null) {
                    titleField = toggleModel.getTitle();
                } else {
                    titleField = null;
                }

                this.updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            // Mask 28 pairs the visible flag's bit 4 with bits 8 and 16.
            if ((dirty & 28L) != 0L) {
                if (toggleModel != null) {
                    visibleFlag = toggleModel.getVisibleFlag();
                }

                this.updateRegistration(2, visibleFlag);
                if (visibleFlag != null) {
                    visible = visibleFlag.get();
                } else {
                    visible = false;
                }
            } else {
                visible = false;
            }
        } else {
            enabled = false;
            visible = false;
        }

        // Each write reuses the mask its value was read under, so a default false from a skipped
        // branch never reaches a view. Example: only the visible flag flips and dirty is 4; 4 & 28
        // is 4, so the second image updates, while 4 & 25 and 4 & 26 are 0 and the first image and
        // text keep their state.
        if ((dirty & 25L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.firstImage, enabled);
        }

        if ((dirty & 28L) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(this.secondImage, visible);
        }

        if ((dirty & 26L) != 0L) {
            format.BindingAdapters.setText(this.textView, title);
        }
    }

    public void setToggleModel(@Nullable ToggleModel toggleModel) {
        // Setting the model marks bit 8, which all three masks include, so every observable is
        // re-read and re-registered on the next pass.
        this.model = toggleModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is also in every mask, giving the same full refresh as a model swap.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }
}
