/*
 * Binds a dialog-style panel with a title, a subtitle, an optional extra line and three buttons.
 * All texts, the title colour, the button styles and the second button's icon come from the
 * item-state object stored in carousel. The three button clicks go to the handler stored in
 * header. Bit 0x1 marks a new handler, 0x2 a new item state and 0x4 a full refresh.
 * executeBindings redraws every text on 0x2 or 0x4 and attaches the click listeners only on 0x4,
 * while clickItem reads the handler at click time.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.utils.ConfirmableDialog;
import app.utils.DialogChoiceLifecycle;
import app.utils.OptionButtonData;
import app.binding.adapters.ViewBindingAdapters;

public class ItemActionsBinding extends PairBinding3 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final TextView extraView;
    @NonNull
    private final RawButton firstButton;
    @NonNull
    private final RawButton secondButton;
    @NonNull
    private final RawButton thirdButton;
    @Nullable
    private final View.OnClickListener thirdClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;
    private long dirtyFlags = -1L;

    public ItemActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The superclass gets 0 observable slots, so no field change ever arrives here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 69 stores the handler and id 135 the item state; any other id returns false. A value
        // of the wrong type fails the cast.
        boolean variableSet = true;
        if (69 == variableId) {
            setItemHandler((ConfirmableDialog) variable);
        } else if (135 == variableId) {
            setItemState((OptionButtonData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemHandler(@Nullable ConfirmableDialog ItemHandler) {
        // Bit 0x1 is tested nowhere in executeBindings, since the handler is only read inside
        // clickItem; the rebind still runs but changes no view.
        this.header = ItemHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItemState(@Nullable OptionButtonData ItemState) {
        // Bit 0x2 makes the next pass reread every value of this object.
        this.carousel = ItemState;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared together under the lock, so a setter that runs mid-pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitleTextRight = null;
        RawButton.ButtonType firstButtonTypeRight = null;
        Drawable secondButtonDrawableRight = null;
        String titleTextRight = null;
        int titleTextColorRight = 0;
        String extraTextRight = null;
        String firstButtonTextRight = null;
        RawButton.ButtonType thirdButtonTypeRight = null;
        String secondButtonTextRight = null;
        String thirdButtonTextRight = null;
        OptionButtonData ItemStateRight = this.carousel;
        RawButton.ButtonType secondButtonTypeRight = null;
        boolean extraTextPresent = false;

        // With a null item state, every text, button type and the icon stay null and the colour
        // resource stays 0. null is then passed for each text and the extra line is hidden.
        if ((dirtyFlags & 0x6L) != 0) {
            if (ItemStateRight != null) {
                secondButtonDrawableRight = ItemStateRight.getIcon();
                titleTextColorRight = ItemStateRight.getTextColorRes();
                firstButtonTypeRight = ItemStateRight.getBorderType();
                firstButtonTextRight = ItemStateRight.getFooter();
                titleTextRight = ItemStateRight.getTitle();
                subtitleTextRight = ItemStateRight.getSubtitle();
                extraTextRight = ItemStateRight.getLink();
                secondButtonTextRight = ItemStateRight.getMessage();
                thirdButtonTextRight = ItemStateRight.getOptionButtonText();
                thirdButtonTypeRight = ItemStateRight.getOptionButtonType();
                secondButtonTypeRight = ItemStateRight.getButtonType();
            }

            // The extra text view is shown only when there is extra text
            extraTextPresent = (extraTextRight) != null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.titleView, titleTextRight);
            // The item gives a colour resource id, which is turned into a colour through the
            // view's context before it is applied.
            this.titleView.setTextColor(app.binding.adapters.ResourceUtils.getColor(this.titleView.getContext(), titleTextColorRight));
            TextBindingAdapter.setText(this.subtitleView, subtitleTextRight);
            TextBindingAdapter.setText(this.extraView, extraTextRight);
            ViewBindingAdapters.setVisibleIfTrue(this.extraView, extraTextPresent);
            this.firstButton.setRawButtonText(firstButtonTextRight);
            ButtonBindingAdapter.bindListener(this.firstButton, firstButtonTypeRight);
            this.secondButton.setRawButtonText(secondButtonTextRight);
            ButtonBindingAdapter.bindListener(this.secondButton, secondButtonTypeRight);
            ButtonBindingAdapter.bindIconLeft(this.secondButton, secondButtonDrawableRight);
            this.thirdButton.setRawButtonText(thirdButtonTextRight);
            ButtonBindingAdapter.bindListener(this.thirdButton, thirdButtonTypeRight);
        }
        // The listeners read the handler only when clicked, so they need attaching only on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
            this.thirdButton.setOnClickListener(this.thirdClickListener);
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

    @Override
    public final void clickItem(int flag, @Nullable View view) {
        // The flag is the index of the clicked button
        switch (flag) {
            // Index 1 belongs to the first button and calls confirm through the
            // DialogChoiceLifecycle type. Each case rereads header and does nothing when it is
            // null.
            case 1: {
                DialogChoiceLifecycle dialogLeft = this.header;
                if (dialogLeft != null) {
                    dialogLeft.confirm();
                }

                break;
            }
            // Index 2, the second button, calls confirm2, which is reached through the
            // ConfirmableDialog type.
            case 2: {
                ConfirmableDialog finalDialogLeft = this.header;
                if (finalDialogLeft != null) {
                    finalDialogLeft.confirm2();
                }

                break;
            }

            // Index 3, the third button, calls dismiss; any index outside 1 to 3 matches no case
            // and has no effect.
            case 3: {
                DialogChoiceLifecycle finalDialogLeft = this.header;
                if (finalDialogLeft != null) {
                    finalDialogLeft.dismiss();
                }

                break;
            }
        }
    }

    private ItemActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. The seven mapped views are the root at slot 0, the three texts at
        // slots 1 to 3 and the buttons at slots 4 to 6.
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.extraView = (TextView) bindings[3];
        this.extraView.setTag(null);
        this.firstButton = (RawButton) bindings[4];
        this.firstButton.setTag(null);
        this.secondButton = (RawButton) bindings[5];
        this.secondButton.setTag(null);
        this.thirdButton = (RawButton) bindings[6];
        this.thirdButton.setTag(null);
        setRootTag(root);
        // The indices 3, 2 and 1 are the cases clickItem switches on. The listeners are built
        // before invalidateAll so the first full pass can attach them.
        this.thirdClickListener = new IndexedClickListener(this, 3);
        this.secondClickListener = new IndexedClickListener(this, 2);
        this.firstClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
