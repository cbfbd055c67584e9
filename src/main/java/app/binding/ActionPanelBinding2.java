/*
 * Binds an action panel layout (an icon container, two text views and two RawButton views) to a
 * ButtonData model and a DialogChoiceLifecycle callbacks object. The setters store the value, mark
 * a dirty bit and request a rebind. executeBindings later copies and clears the bits, then pushes
 * the model's strings into the views. The icon background and click listeners are applied only on
 * a full invalidation. Clicks come back through IndexedClickListener into clickItem, which reads
 * the callbacks at click time and calls dismiss or confirm.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewadapters.BackgroundAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ResourceUtils;
import app.utils.ButtonData;
import app.utils.DialogChoiceLifecycle;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ActionPanelBinding2 extends SectionBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * Both are null, so mapBindings finds the six views through their binding tags, with no
     * included layouts and no views mapped by id.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final RelativeLayout rootLayout;
    private final LinearLayout iconContainer;
    private final TextView titleView;
    private final TextView subtitleView;
    private final RawButton primaryButton;
    private final RawButton secondaryButton;
    /**
     * Dirty bits are 0x1 for callbacks, 0x2 for the view model and 0x4 for a full invalidation;
     * bits 0x8 to 0x40 only exist on the local copy inside executeBindings. The field starts at
     * -1, but the constructor replaces that with 0x4 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;

    /**
     * Maps the root's view tree into a six-slot array and hands that array to the private
     * constructor.
     */
    public ActionPanelBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActionPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconContainer = (LinearLayout) bindings[1];
        this.iconContainer.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.primaryButton = (RawButton) bindings[4];
        this.primaryButton.setTag(null);
        this.secondaryButton = (RawButton) bindings[5];
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new IndexedClickListener(this, 2);
        primaryClickListener = new IndexedClickListener(this, 1);
        // Invalidate all.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type for id 69 or 135 makes the cast
        // throw ClassCastException.
        boolean variableSet = true;
        if (69 == variableId) {
            setCallbacks((DialogChoiceLifecycle) variable);
        } else if (135 == variableId) {
            setViewModel((ButtonData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only sets bit 0x1, which executeBindings never tests. clickItem reads the callbacks when a
     * click happens, so the rebind has no view work to do for this field alone.
     */
    public void setCallbacks(DialogChoiceLifecycle callbacks) {
        this.sectionModel = callbacks;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x2 makes the next executeBindings rewrite all four button and text strings; a null
     * model sets them all to null.
     */
    public void setViewModel(ButtonData viewModel) {
        this.sectionHandler = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlagsLocal;

        // Copy and reset the dirty flags.
        synchronized (this) {
            // Taking and zeroing the bits under the lock means a setter that runs during the pass
            // leaves its bit for the next pass instead of losing it.
            mDirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ButtonData viewModel = this.sectionHandler;
        int connectionType;
        boolean noConnection;
        // The theme value is read only on a full invalidation. Otherwise it stays 0 and
        // noConnection stays false, and the icon branch below is skipped.
        if ((mDirtyFlagsLocal & 0x4L) != 0) {
            connectionType = ResourceUtils.getCurrentTheme();
            noConnection = connectionType == 0;
            mDirtyFlagsLocal |= noConnection ? 0x40L : 0x20L;
        } else {
            connectionType = 0;
            noConnection = false;
        }

        Drawable iconBackground = null;
        String buttondataFooterString;
        String buttondataMessageString;
        String buttondatatitleString;
        String buttondataSubtitleString;
        // With a null model all four strings stay null, so the views are cleared rather than left
        // showing old text.
        if ((mDirtyFlagsLocal & 0x6L) != 0 && viewModel != null) {
            buttondataMessageString = viewModel.getMessage();
            buttondatatitleString = viewModel.getTitle();
            buttondataSubtitleString = viewModel.getSubtitle();
            buttondataFooterString = viewModel.getFooter();
        } else {
            buttondataFooterString = null;
            buttondataMessageString = null;
            buttondatatitleString = null;
            buttondataSubtitleString = null;
        }

        // Connection types 0 and 2 pick the second icon.
        boolean secondIcon = (mDirtyFlagsLocal & 0x20L) != 0 && connectionType == 2;
        // Example: theme 2 gives noConnection false and bit 0x20, so secondIcon is true; theme 1
        // also gives 0x20 but is not 2, so the other drawable is chosen.
        if ((mDirtyFlagsLocal & 0x4L) != 0) {
            if (noConnection) {
                secondIcon = true;
            }
            mDirtyFlagsLocal |= secondIcon ? 0x10L : 0x8L;
            iconBackground = ResourceUtils.getDrawable(this.iconContainer.getContext(),
                    secondIcon ? 2131231071 : 2131231070);
        }

        // Background and both click listeners are applied only when 0x4 is set, which the
        // constructor guarantees for the first pass.
        if ((mDirtyFlagsLocal & 4L) != 0) {
            BackgroundAdapter.setBackground(this.iconContainer, iconBackground);
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
        if ((mDirtyFlagsLocal & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, buttondatatitleString);
            TextViewBindingAdapter.setText(this.subtitleView, buttondataSubtitleString);
            // The primary button shows the footer string and the secondary button the message
            // string.
            this.primaryButton.setRawButtonText(buttondataFooterString);
            this.secondaryButton.setRawButtonText(buttondataMessageString);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set; there are no child bindings to ask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending 0x1 or 0x2 bits. That loses nothing,
            // because 0x4 alone passes every mask those bits would pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int index, View view) {
        // With no callbacks set, or any other index, the click does nothing.
        switch (index) {
            case 1: {
                DialogChoiceLifecycle callbacks = this.sectionModel;

                if (callbacks != null)
                    callbacks.dismiss();
                break;
            }

            case 2: {
                DialogChoiceLifecycle callbacks = this.sectionModel;

                if (callbacks != null)
                    callbacks.confirm();
                break;
            }
        }
    }


}
