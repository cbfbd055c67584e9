/*
 * Binds an image-with-label row to two variables: a settings model that receives the click and a
 * speed item that supplies the label text. Setters store the value, set a dirty bit under the
 * instance lock and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Bit 0x1 marks the settings model, 0x2 the item and
 * 0x4 a full refresh. A click on the image reads both fields at click time and hands the item to
 * the model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.chapter.AutoPlaySpeedModel;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.reader.chapter.SpeedSettingsModel;

public class ImageOverlayBinding3 extends ShapeImageBinding5 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView nameView;
    @Nullable
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public ImageOverlayBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * The superclass is given 0 observable slots, so no field change can arrive and false is
     * always returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setChapter((SpeedSettingsModel) variable);
        } else if (135 == variableId) {
            setItem((AutoPlaySpeedModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChapter(@Nullable SpeedSettingsModel Chapter) {
        this.chapter = Chapter;
        // Bit 0x1 is not tested in executeBindings, because the settings model is only read when
        // the image is clicked; the rebind still runs but changes no view.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable AutoPlaySpeedModel Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AutoPlaySpeedModel ItemRight = this.item;
        String nameStringDisplayValue = null;

        // Mask 0x6 joins the item bit and the full-refresh bit; for example setItem leaves 0x2,
        // and 0x2 & 0x6 is nonzero, so the label is recomputed. A null item gives a null label.
        if ((dirtyFlags & 0x6L) != 0) {
            if (ItemRight != null) {
                nameStringDisplayValue = ItemRight.getDisplayTextInDialog();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.image.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.nameView, nameStringDisplayValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The flag is ignored because only the image is clickable; with no settings model the click
     * does nothing, and a null item is still passed through when a model is present.
     */
    @Override
    public final void clickItem(int flag, @Nullable View view) {
        SpeedSettingsModel finalChapter1 = this.chapter;
        AutoPlaySpeedModel item1 = this.item;
        if (finalChapter1 != null) {
            finalChapter1.selectChoice(item1);

        }

    }

    private ImageOverlayBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShapeableImageView) bindings[1]
        );
        this.image.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first full pass has a listener to attach.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
