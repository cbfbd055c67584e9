/*
 * Binds one MenuItem2 to a card row and sends taps on its action text back to that item. setModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, reads the item's icon and texts, and writes them into the inherited views.
 * Bit 2 is set only by invalidateAll, and it also attaches the click listener whose taps reach
 * clickItem.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

import app.adapters.TextAdapters;
import app.adapters.ViewAdapters;
import format.BindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.winkprofile.MenuItem2;

public class CardItemBinding2 extends CardTextBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings fills its five slots from binding tags alone.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    public CardItemBinding2(DataBindingComponent parent, View view) {
        this(parent, view, mapBindings(parent, view, 5, INCLUDES, VIEW_IDS));
    }

    private CardItemBinding2(DataBindingComponent parent, View view, Object[] args) {
        // The 0 registers no observable slots, which is why onFieldChange can always return false;
        // slots 1 to 4 go to the inherited view fields.
        super(parent, view, 0, (TextView) args[4], (TextView) args[3], (ShapeableImageView) args[1], (TextView) args[2]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.avatarImage.setTag(null);

        // Views
        this.rootLayout = (ConstraintLayout) args[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);

        setRootTag(view);

        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Sets bit 2, so the first pass attaches the listener. Because 2 & 3 is nonzero, that pass
        // also clears or fills every text view before any model is set.
        invalidateAll();
    }

    public void setModel(MenuItem2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks only the model-dependent views; 135 is the same id that setVariable maps
            // to this model.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 already covers everything that bit 1 drives
            // in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int flags, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (135 == variableId) {
            setModel((MenuItem2) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // synchronize
        synchronized (this) {
            // Snapshot and clear under the lock, so a setModel arriving mid-binding sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // getters for dirty fields
        MenuItem2 viewModel = this.viewModel;
        long modelDirty = dirtyFlags & 3L;
        Drawable itemIcon;
        String actionText;
        String itemTitle;
        String itemDescription;
        boolean hasAction;
        // With no model every value falls back to null or false, so the texts and icon are cleared
        // and the action text is hidden.
        if (modelDirty != 0L && viewModel != null) {
            itemIcon = viewModel.loadIcon(getRoot().getContext());
            actionText = viewModel.getActionText();
            itemTitle = viewModel.getTitle();
            itemDescription = viewModel.getDescription();
            hasAction = viewModel.hasAction();
        } else {
            itemIcon = null;
            hasAction = false;
            actionText = null;
            itemTitle = null;
            itemDescription = null;
        }

        // batch finished
        if ((dirtyFlags & 2L) != 0L) {
            this.titleText.setOnClickListener(this.clickListener);
        }
        if (modelDirty != 0L) {
            TextAdapters.setText(this.titleText, actionText);
            BindingAdapters.setVisible(this.titleText, hasAction);
            TextAdapters.setText(this.subtitleText, itemDescription);
            ViewAdapters.setBackground(this.avatarImage, itemIcon);
            TextAdapters.setText(this.timeText, itemTitle);
        }
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    @Override
    public final void clickItem(int sourceId, View affectedView) {
        MenuItem2 clickModel = this.viewModel;
        if (clickModel != null) {
            clickModel.handleActionClicked(getRoot().getContext());
        }
    }
}
