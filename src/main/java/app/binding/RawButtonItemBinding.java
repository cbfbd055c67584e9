/*
 * Binds one button row: a RawButton, an icon container, a label and a badge, filled from a
 * ButtonConfig (the second item). A DialogLifecycle (the first item) answers clicks. Neither
 * variable is observed, so changes inside them appear only after a setter or invalidateAll runs
 * again. executeBindings picks the icon background from the current theme type only on a full
 * invalidation (bit 0x4). It copies text, colors, style and visibility from the ButtonConfig when
 * bit 0x2 or 0x4 is set.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ResourceUtils;
import app.binding.adapters.ViewBindingAdapters;
import format.BackgroundBindingAdapter;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.ui.resources.ResourceHelper;
import app.utils.ButtonConfig;
import app.utils.DialogLifecycle;

import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class RawButtonItemBinding extends ButtonBinding3 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, but invalidateAll at the end of the constructor resets it to 0x4.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final RelativeLayout rootLayout;

    private final LinearLayout iconLayout;

    private final TextView labelView;

    private final FrameLayout badgeLayout;

    private final TextView badgeView;
    private final View.OnClickListener clickListener;

    public RawButtonItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six view slots are mapped; there are no included layouts and no id-only views, so both
        // lookup tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RawButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is registered for change callbacks, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (RawButton) bindings[5]
            );
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconLayout = (LinearLayout) bindings[1];
        this.iconLayout.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        this.badgeLayout = (FrameLayout) bindings[3];
        this.badgeLayout.setTag(null);
        this.badgeView = (TextView) bindings[4];
        this.badgeView.setTag(null);
        setRootTag(root);
            // Created once and attached in executeBindings only on a full invalidation; clickItem
            // ignores both the index and the view it is handed.
            this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that applies the click listener and icon background, and it
                // also satisfies mask 0x6, so the button content is rebound too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setFirstItem((DialogLifecycle) variable);
        }
        else if (135 == variableId) {
            setSecondItem((ButtonConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstItem(DialogLifecycle FirstItem) {
        this.firstItem = FirstItem;
        synchronized(this) {
            // No mask in executeBindings tests 0x1: the first item is read only when the button is
            // clicked, so setting it needs no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setSecondItem(ButtonConfig SecondItem) {
        this.secondItem = SecondItem;
        synchronized(this) {
            // Bit 0x2 matches mask 0x6, which rewrites text, colors, style and visibility but
            // leaves the icon background untouched.
            mDirtyFlags |= 0x2L;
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
        final ButtonConfig secondItem = this.secondItem;
        // The theme is consulted only on a full invalidation; bits 0x20 and 0x40 are set on the
        // local copy only and steer the icon choice later in this same pass.
        long themeFlags = dirtyFlags & 0x4L;
        int themeType;
        boolean defaultTheme;

        if (themeFlags != 0) {
            themeType = ResourceUtils.getThemeType();
            defaultTheme = themeType == 0;
            if (themeFlags != 0) {
                if (defaultTheme) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        } else {
            // Fallbacks for when the theme is not read; they keep alternateIcon false, and
            // iconDrawable stays null because the icon block below is skipped too.
            themeType = 0;
            defaultTheme = false;
        }
        Drawable iconDrawable = null;
        boolean secondItemTextBlank;
        int badgeTextColor;
        RawButton.ButtonType secondItemStyle;
        String secondItemText;
        String secondItemSubtext;
        String secondItemLink;
        int labelColor;
        // A null ButtonConfig takes the else branch: null texts and link, colors of 0 and a blank
        // flag of false are then passed to the views below.
        if ((dirtyFlags & 0x6L) != 0 && secondItem != null) {
            secondItemStyle = secondItem.getStyle();
            secondItemText = secondItem.getText();
            secondItemSubtext = secondItem.getSubtext();
            secondItemLink = secondItem.getLink();
            labelColor = secondItem.getTextColor();
            secondItemTextBlank = secondItem.isTextBlank();
            badgeTextColor = secondItem.getSubtextColor();
        } else {
            secondItemStyle = null;
            secondItemText = null;
            secondItemSubtext = null;
            secondItemLink = null;
            badgeTextColor = 0;
            secondItemTextBlank = false;
            labelColor = 0;
        }
        // theme type 2 uses the alternate icon background, like the default theme
        boolean alternateIcon = (dirtyFlags & 0x20L) != 0 && themeType == 2;
        // Example: theme type 1 gives defaultTheme false and sets bit 0x20, but the type is not 2,
        // so alternateIcon stays false and id 2131231070 is loaded; type 0 loads 2131231071.
        long iconFlags = dirtyFlags & 0x4L;
        if (iconFlags != 0) {
            if (defaultTheme) {
                alternateIcon = true;
            }
            if (iconFlags != 0) {
                dirtyFlags |= alternateIcon ? 0x10L : 0x8L;
            }
            iconDrawable = ResourceHelper.getDrawable(this.iconLayout.getContext(), alternateIcon ? 2131231071 : 2131231070);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener and icon background are applied only on full invalidation; later setter
            // calls leave them as they were.
            this.button.setOnClickListener(clickListener);
            BackgroundBindingAdapter.setBackground(this.iconLayout, iconDrawable);
            }
        if ((dirtyFlags & 0x6L) != 0) {

            this.button.setRawButtonText(secondItemLink);
            ButtonBindingAdapter.bindListener(this.button, secondItemStyle);
            TextBindingAdapter.setText(this.labelView, secondItemText);
            // The same isTextBlank value drives setGoneIfTrue for both the label and the badge
            // container, so the two always get the same visibility input.
            ViewBindingAdapters.setGoneIfTrue(this.labelView, secondItemTextBlank);
            this.labelView.setTextColor(labelColor);
            ViewBindingAdapters.setGoneIfTrue(this.badgeLayout, secondItemTextBlank);
            TextBindingAdapter.setText(this.badgeView, secondItemSubtext);
            this.badgeView.setTextColor(badgeTextColor);
            }
    }

    @Override
    public final void clickItem(int callbackArg_0, View callbackArg_1) {
        // The field is read at click time, so the most recently set handler is used; with none
        // set, the click does nothing here.
        DialogLifecycle firstItem = this.firstItem;
        if (firstItem != null) {
            firstItem.confirm();
        }
    }
}
