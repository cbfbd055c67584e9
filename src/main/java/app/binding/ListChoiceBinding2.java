/*
 * Binds one row of a choice list to a ChoiceItem model: a root LinearLayout, a title TextView from
 * ItemTitleBinding, and an icon ImageView. The dirtyFlags mask records what changed: 1 for the
 * model's selected-choice LiveData, 2 for a new model, and 4 for a full invalidation. Setters and
 * LiveData callbacks set bits and request a rebind, and executeBindings later consumes the mask
 * and pushes recomputed values into the views. Clicks on the row are sent back to the model
 * through an IndexedClickListener.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ImageBindingAdapter;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Objects;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listdialog.ChoiceItem;
import adapters.TextAdapter;

import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.ListDialogFragment;

public class ListChoiceBinding2 extends ItemTitleBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final ImageView iconImage;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    public ListChoiceBinding2(DataBindingComponent bindingComponent, View view) {
        // Finds the layout's three views, indexed 0 for the root, 1 for the title and 2 for the
        // icon, and hands the array to the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ListChoiceBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field is declared because the model's selected-choice LiveData is observed as
        // local field 0.
        super(bindingComponent, view, 1, (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[2];
        this.iconImage = imageView;
        imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        // Source id 1 comes back to clickItem, which ignores it because this is the only listener.
        this.clickListener = new IndexedClickListener(this, 1);
        // Replaces the initial -1 with 4, so the first executeBindings does a full bind, click
        // listener included.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeChoice((androidx.lifecycle.LiveData<ListDialogFragment.Choice>) object, fieldId);
    }

    private boolean onChangeChoice(androidx.lifecycle.LiveData<ListDialogFragment.Choice> selectedChoiceData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; bit 1 makes the next pass recompute
        // selection, colour and icon.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        if (135 != variableId) {
            return false;
        }
        setModel((ChoiceItem) object);
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while binding sets bits
            // for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChoiceItem choiceItem = this.item;
        boolean showSelectedIcon = false;
        Bitmap icon = null;
        // Any of the three change bits means the model or its selection may differ, so every
        // model-derived value is read again.
        long itemFlags = flags & 7L;
        ListDialogFragment.Choice choice;
        Bitmap choiceIcon;
        boolean hasIcon;
        boolean selected;
        int textColor;
        String title;
        if (itemFlags != 0L) {
            androidx.lifecycle.LiveData<ListDialogFragment.Choice> selectedChoiceData;
            if (choiceItem != null) {
                selectedChoiceData = choiceItem.getCurrentItemSelected();
                choice = choiceItem.getChoice();
            } else {
                selectedChoiceData = null;
                choice = null;
            }
            // Moves observation at local id 0 to the current LiveData so later value changes reach
            // onFieldChange; a null model leaves nothing observed.
            updateLiveDataRegistration(0, selectedChoiceData);
            ListDialogFragment.Choice selectedChoice;
            if (selectedChoiceData != null) {
                selectedChoice = selectedChoiceData.getValue();
            } else {
                selectedChoice = null;
            }
            Integer choiceId;
            if (choice != null) {
                choiceId = choice.getId();
                choiceIcon = choice.getIcon();
            } else {
                choiceId = null;
                choiceIcon = null;
            }
            Integer selectedId = selectedChoice != null ? selectedChoice.getId() : null;
            hasIcon = choiceIcon != null;
            if (itemFlags != 0L) {
                flags |= hasIcon ? 16L : 8L;
            }
            // Objects.equals is null-safe: with no choice and no selection, both ids are null and
            // the row counts as selected; choice id 3 against selected id 5 is not selected.
            selected = Objects.equals(choiceId, selectedId);
            textColor = choiceItem != null ? choiceItem.getLabelResource(selected) : 0;
            // The label depends only on the model, so it is recomputed on bits 2 or 4 and left as
            // is when only the selection changed.
            title = (flags & 6L) != 0L && choice != null ? choice.getLabel() : null;
        } else {
            choice = null;
            title = null;
            choiceIcon = null;
            textColor = 0;
            selected = false;
            hasIcon = false;
        }
        long iconFlags = flags & 7L;
        if (iconFlags != 0L) {
            // The alternate icon is used only for a choice that both has an icon and is selected;
            // bit 0x40 then causes the selected bitmap to be fetched.
            if (hasIcon) {
                showSelectedIcon = selected;
            }
            if (iconFlags != 0L) {
                if (showSelectedIcon) {
                    flags |= 0x40L;
                } else {
                    flags |= 0x20L;
                }
            }
        }
        Bitmap selectedIcon = (flags & 0x40L) != 0L && choice != null ? choice.getIconSelected() : null;
        long bindFlags = 7L & flags;
        if (bindFlags != 0L) {
            // A selected choice with an icon draws getIconSelected(), an unselected one draws
            // getIcon(), and a choice without an icon draws nothing.
            icon = showSelectedIcon ? selectedIcon : choiceIcon;
        }
        if ((4L & flags) != 0L) {
            // The listener object never changes, so it is attached only on the full bind.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if (bindFlags != 0L) {
            // The icon image is visible only while the row is selected.
            ViewBindingAdapter.setImageVisibleIfTrue(this.iconImage, selected);
            this.titleView.setTextColor(textColor);
            ImageBindingAdapter.setDrawableBitmap(this.titleView, icon);
        }
        if ((flags & 6L) != 0L) {
            TextAdapter.setText(this.titleView, title);
        }
    }

    public void setModel(ChoiceItem choiceItem) {
        this.item = choiceItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        // Bit 2 makes the next pass re-read the model, including the LiveData it exposes.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // listener.ClickCallbacks.ClickCallback
    public final void clickItem(int sourceId, View view) {
        ChoiceItem choiceItem = this.item;
        // Clicks made before a model is set are ignored; otherwise the model handles the
        // selection.
        if (choiceItem != null) {
            choiceItem.selectItem();
        }
    }
}
