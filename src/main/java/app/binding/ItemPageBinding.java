/*
 * Keeps a bit set of pending changes. The two setters and the four observable callbacks each OR in
 * one bit under the instance lock. executeBindings copies and clears the set, reads only the
 * values whose bits are set, and pushes each to its views. The observables are registered in slots
 * 0 to 3 during executeBindings, which is how later changes reach onFieldChange. Row clicks go
 * through an IndexedClickListener into clickItem.
 */
package app.binding;

import android.text.Spannable;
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

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.listitem.TagSelectItem;
import app.search.SearchSuggestHandler;
import app.ui.listener.IndexedClickListener;
import format.ColorBindingAdapter;
import format.TextBindingAdapter;
import adapters.ViewBackgroundAdapter;

/**
 * Binds one tag row: four observable values from the view model drive title text, title color,
 * image stroke, image background and visibility, and clicks go back to the item listener.
 */
public class ItemPageBinding extends ImageRowBinding3 implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark the background, border, text-colour and tag-text
     * observables. Bit 0x10 marks the listener, 0x20 the view model and 0x40 a full invalidation.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final View.OnClickListener clickListener;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 background, 1 border, 2
        // text colour, 3 tag text. Unknown slots mark nothing and return false.
        switch (localFieldId) {
            case 0:
                return onFirstChanged((ObservableInt) object, fieldId);
            case 1:
                return onSecondChanged((ObservableInt) object, fieldId);
            case 2:
                return onThirdChanged((ObservableInt) object, fieldId);
            case 3:
                return onTitleChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = false;
        // Id 69 carries the listener and id 135 the row's view model. Any other id is ignored and
        // returns false.
        if (69 == variableId) {
            this.setItemListener((SearchSuggestHandler) value);
            handled = true;
        } else if (135 == variableId) {
            this.setViewModel((TagSelectItem) value);
            handled = true;
        }

        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TagSelectItem mRowHandler = this.mRowHandler;
        Spannable tagText = null;
        ObservableField<Spannable> tagTextValue = null;
        ObservableInt backgroundValue = null;
        ObservableInt textValue = null;
        boolean isSelected = false;
        ObservableInt borderValue = null;
        int background = 0;
        int borderColor = 0;
        int textColor = 0;
        // 0x6f is every bit except 0x10, so a listener change alone reads no values.
        if ((0x6fL & dirtyFlags) != 0) {
            // 0x61 joins the background bit with the model and invalidate bits. For example, a new
            // view model sets 0x20, and 0x20 & 0x61 is nonzero, so the background is reread from
            // the new model.
            if ((dirtyFlags & 0x61L) != 0) {
                if (mRowHandler != null) {
                    backgroundValue = mRowHandler.getBackgroundColor();
                }

                // Runs even when the value is null, which drops any observer on the previous
                // model's field, so an old model can no longer mark this row dirty.
                updateRegistration(0, backgroundValue);
                if (backgroundValue != null) {
                    background = backgroundValue.get();
                }
            }

            if ((dirtyFlags & 0x62L) != 0) {
                if (mRowHandler != null) {
                    borderValue = mRowHandler.getBorderColor();
                }

                updateRegistration(1, borderValue);
                if (borderValue != null) {
                    borderColor = borderValue.get();
                }
            }

            if ((dirtyFlags & 0x64L) != 0) {
                if (mRowHandler != null) {
                    textValue = mRowHandler.getTextColor();
                }

                updateRegistration(2, textValue);
                if (textValue != null) {
                    textColor = textValue.get();
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {
                if (mRowHandler != null) {
                    tagTextValue = mRowHandler.getTagText();
                }

                updateRegistration(3, tagTextValue);
                if (tagTextValue != null) {
                    tagText = tagTextValue.get();
                }
            }

            // The selected state comes from a plain getter, not an observable. It refreshes only
            // on a new model or a full invalidation (mask 0x60).
            if ((dirtyFlags & 0x60L) != 0) {
                if (mRowHandler != null) {
                    isSelected = mRowHandler.isSelected();
                }
            }
        }

        // The tag's name takes the row's text colour (its border colour is white, the colour behind it).
        if ((dirtyFlags & 0x64L) != 0) {
            this.titleView.setTextColor(textColor);
        }

        if ((dirtyFlags & 0x68L) != 0) {
            TextBindingAdapter.setText(this.titleView, tagText);
        }

        // The click listener is attached only on full invalidation, which the constructor triggers
        // once.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mRootLayout.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 0x62L) != 0) {
            // The int colour is wrapped as a ColorStateList because the image's setStrokeColor
            // takes one.
            this.mImageView.setStrokeColor(ColorBindingAdapter.toColorStateList(borderColor));
        }

        if ((dirtyFlags & 0x61L) != 0) {
            ViewBackgroundAdapter.setBackground(this.mImageView, ColorBindingAdapter.convertColorToDrawable(background));
        }

        if ((dirtyFlags & 0x60L) != 0) {
            // The image is shown only when the model reports selected. With no model, isSelected
            // stays false and the image is hidden.
            ViewBindingAdapters.setVisibleIfTrue(this.mImageView, isSelected);
        }
    }

    /**
     * Bit 0x10 is tested by no branch in executeBindings. clickItem reads the listener at click
     * time, so no view needs updating.
     */
    public void setItemListener(@Nullable SearchSuggestHandler listener) {
        this.mRowViewModel = listener;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x20 makes executeBindings reread all four observables and the selected flag from the
     * new model and re-register them.
     */
    public void setViewModel(@Nullable TagSelectItem viewModel) {
        this.mRowHandler = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x20L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) return true;
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 passes every mask in executeBindings, so all views refresh and the click
            // listener is set.
            this.dirtyFlags = 64L;
        }

        this.requestRebind();
    }

    /**
     * Hands the current view model, possibly null, to the listener's onItemSelected. With no
     * listener the click has no effect.
     */
    public final void clickItem(int position, View v) {
        SearchSuggestHandler mRowViewModel = this.mRowViewModel;
        TagSelectItem mRowHandler = this.mRowHandler;
        if (mRowViewModel != null) {
            mRowViewModel.onItemSelected(mRowHandler);
        }

    }

    public ItemPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views: 0 the outer layout, 1 and 2 the row layout and image
        // for the superclass, and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 is the number of observable slots that updateRegistration uses, 0 to 3.
        super(bindingComponent, root, 4, (RelativeLayout) bindings[1], (ShapeableImageView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag((Object) null);
        this.mRootLayout.setTag((Object) null);
        this.mImageView.setTag((Object) null);
        this.setRootTag(root);
        // Must exist before invalidateAll, because the first executeBindings pass attaches it to
        // the row layout.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * fieldId 0 is the whole-value change an ObservableInt reports. Only then is background bit 1
     * set and true returned, so a rebind is scheduled.
     */
    private boolean onFirstChanged(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    /**
     * Same pattern for the border slot, setting bit 2.
     */
    private boolean onSecondChanged(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }
    }

    /**
     * Same pattern for the text-colour slot, setting bit 4.
     */
    private boolean onThirdChanged(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        }
    }

    /**
     * Same pattern for the tag-text slot, setting bit 8.
     */
    private boolean onTitleChanged(ObservableField<Spannable> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        }
    }
}
