/*
 * Binds a dialog-style panel (a title, an optional subtitle link and two RawButton views) to a
 * ButtonData item, and routes the two button clicks to a DialogChoiceLifecycle presenter. Setters
 * store the value, mark a dirty bit and request a rebind. executeBindings later reads and clears
 * the bits under the object lock and writes only the views they affect. Bit 1 marks the presenter,
 * bit 2 the item and bit 4 a full invalidation. Each button's click listener is an
 * IndexedClickListener that calls back into clickItem with index 1 or 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listener.IndexedClickListener;
import app.utils.ButtonData;
import app.utils.DialogChoiceLifecycle;
import app.binding.adapters.ViewBindingAdapters;

import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ButtonsPanelBinding extends ItemPanelBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final TextView subtitleView;
    private final RawButton primaryButton;
    private final RawButton secondaryButton;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll immediately replaces this with
     * bit 4, so the first pass binds everything once.
     */
    private long dirtyFlags = -1L;

    public ButtonsPanelBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated layout and returns the five views, in slot order, for the
        // private constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers a local field count of zero, so there is no observable whose
        // change could need a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id this layout does not declare, so the caller can tell the
        // variable was not consumed here.
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((DialogChoiceLifecycle)variable);
        } else if (135 == variableId) {
            this.setItem((ButtonData)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPresenter(DialogChoiceLifecycle presenter) {
        // Bit 1 appears in none of the masks tested by executeBindings, so no view is rewritten
        // for this. The presenter is read only when a button is clicked.
        this.mHeaderItem = presenter;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(ButtonData item) {
        this.mFooterItem = item;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // leaves its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ButtonData buttonData = this.mFooterItem;
        int titleColorRes = 0;
        RawButton.ButtonType primaryButtonType = null;
        String primaryButtonText = null;
        String titleText = null;
        String titleLink = null;
        String secondaryButtonText = null;
        RawButton.ButtonType secondaryButtonType = null;
        boolean shouldShowLink = false;

        // Mask 6 is the item bit plus the full-invalidation bit. For example, setItem on a panel
        // that is already bound leaves the flags at 2; since 2 & 6 is non-zero, every text, color
        // and button type is reread. A null item leaves all values null or zero.
        if ((dirtyFlags & 6L) != 0L) {
            if (buttonData != null) {
                titleColorRes = buttonData.getTextColorRes();
                primaryButtonType = buttonData.getButtonType();
                primaryButtonText = buttonData.getMessage();
                titleText = buttonData.getTitle();
                titleLink = buttonData.getLink();
                secondaryButtonText = buttonData.getFooter();
                secondaryButtonType = buttonData.getBorderType();
            }

            // The link line is shown exactly when the item has a link, so a null item hides it.
            shouldShowLink = titleLink != null;
        }

        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setTextColor(app.binding.adapters.ResourceUtils.getColor(this.titleView.getContext(), titleColorRes));
            TextViewBindingAdapter.setText(this.subtitleView, titleLink);
            ViewBindingAdapters.setVisibleIfTrue(this.subtitleView, shouldShowLink);
            RawButton button = this.primaryButton;
            button.setRawButtonText(primaryButtonText);
            RawButton button2 = this.primaryButton;
            ButtonBindingAdapter.bindListener(button2, primaryButtonType);
            this.secondaryButton.setRawButtonText(secondaryButtonText);
            RawButton button3 = this.secondaryButton;
            ButtonBindingAdapter.bindListener(button3, secondaryButtonType);
        }

        // The listeners never change, so they are attached only on a full invalidation, which
        // happens once after construction.
        if ((dirtyFlags & 4L) != 0L) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        switch(index) {
            case 1:
                DialogChoiceLifecycle presenter = this.mHeaderItem;
                if (presenter != null) {
                    presenter.confirm();
                }
                break;
            case 2:
                DialogChoiceLifecycle presenter2 = this.mHeaderItem;
                if (presenter2 != null) {
                    presenter2.dismiss();
                }
        }

    }

    private ButtonsPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no Observable objects.
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the marker tag that mapBindings used to locate the view.
        this.rootLayout.setTag(null);
        this.titleView = (TextView)bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView)bindings[2];
        this.subtitleView.setTag(null);
        this.primaryButton = (RawButton)bindings[3];
        this.primaryButton.setTag(null);
        this.secondaryButton = (RawButton)bindings[4];
        this.secondaryButton.setTag(null);
        this.setRootTag(root);
        // These indices are the values that clickItem switches on.
        this.primaryClickListener = new IndexedClickListener(this, 1);
        this.secondaryClickListener = new IndexedClickListener(this, 2);
        // Sets the flags to 4 and schedules the first binding pass.
        this.invalidateAll();
    }
}
