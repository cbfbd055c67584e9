/*
 * Binds a ChatImageModel and an ArticleCoverItem into a detail row. Each setter ORs its own bit
 * into mDirtyFlags (4 for the image model, 8 for the cover) and requests a rebind, and
 * invalidateAll sets bit 16, which stands for every input. The image model contributes two
 * observables, its visible boolean and its iconResId int, which executeBindings registers in slots
 * 0 and 1. Later changes to them come back through onFieldChange as bits 1 and 2. executeBindings
 * maps each group of bits to the views it controls, so a change touches only the views that depend
 * on it.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.adapters.TextAdapters;
import app.adapters.ViewAdapters;
import app.articlelist3.ArticleCoverItem;
import format.BindingAdapters;
import app.viewmodel.ChatImageModel;

public class DetailItemBinding extends ChatMessageBinding2 {


    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // These three views are found by id rather than by binding tag. They land in slots 10 to
        // 12, which only the superclass receives.
        VIEW_IDS.put(2131362487, 10);
        VIEW_IDS.put(2131362006, 11);
        VIEW_IDS.put(2131363800, 12);
    }


    public DetailItemBinding(DataBindingComponent parent, View view) {
        this(parent, view, mapBindings(parent, view, 13, INCLUDES, VIEW_IDS));
    }

    private DetailItemBinding(DataBindingComponent parent, View view, Object[] args) {
        // The 2 is the number of observable slots, matching the two updateRegistration calls
        // below. The superclass receives slots 7, 10, 11 and 12, plus a null for one view.
        super(parent, view, 2, (ImageView) args[11], (RelativeLayout) args[10], null, (TextView) args[7], (RelativeLayout) args[12]);

        // Views
        this.containerLayout = (LinearLayout) args[0];
        this.containerLayout.setTag(null);
        this.iconView = (ImageView) args[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) args[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) args[3];
        this.subtitleView.setTag(null);
        this.actionLayout = (LinearLayout) args[4];
        this.actionLayout.setTag(null);
        this.footerView = (TextView) args[5];
        this.footerView.setTag(null);
        this.extraLayout = (LinearLayout) args[6];
        this.extraLayout.setTag(null);
        this.badgeView = (TextView) args[8];
        this.badgeView.setTag(null);
        this.countView = (TextView) args[9];
        this.countView.setTag(null);
        this.titleText.setTag(null);


        setRootTag(view);


        // Sets bit 16, so the first pass binds every view and registers both observables.
        invalidateAll();
    }

    @Override
    public void setChatImage(ChatImageModel chatImageModel) {
        this.chatImageModel = chatImageModel;
        synchronized (this) {
            // Bit 4 feeds both the action row's visibility and the text style, since both values
            // are read from the image model.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setChatVideo(ArticleCoverItem chatVideoModel) {
        this.chatVideoModel = chatVideoModel;
        synchronized (this) {
            // Bit 8 refreshes only the cover texts, the icon and the three visibilities.
            mDirtyFlags |= 8L;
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
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int flags, Object observable, int fieldId) {
        // flags is the observable slot: slot 0 is the image model's visible flag and slot 1 is its
        // iconResId.
        switch (flags) {
            case 0:
                return onExpandedChanged(((ObservableBoolean) observable), fieldId);
            case 1:
                return onCountChanged(((ObservableInt) observable), fieldId);
        }
        return false;
    }

    private boolean onExpandedChanged(ObservableBoolean observable, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableBoolean.set reports; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (83 == variableId) {
            setChatImage((ChatImageModel) obj);
        } else if (135 == variableId) {
            setChatVideo((ArticleCoverItem) obj);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // getters for dirty fields
        ChatImageModel imageItem = chatImageModel;
        ArticleCoverItem coverItem = chatVideoModel;
        Drawable coverIcon = null;
        int actionLayoutVisibility;
        int textStyle;
        // 0x17 covers bits 1, 2, 4 and 16, which are every input that reaches the image model's
        // observables.
        if ((dirtyFlags & 0x17L) != 0L) {
            // 0x15 covers bits 1, 4 and 16: the visible flag itself changed, the image model was
            // replaced, or everything was invalidated.
            long expandedDirty = dirtyFlags & 0x15L;
            if (expandedDirty != 0L) {
                ObservableBoolean itemExpanded;
                if (imageItem != null) {
                    itemExpanded = imageItem.visible;
                } else {
                    itemExpanded = null;
                }
                // Moves slot 0's listener to the current observable, or drops it when there is
                // none. After that, set calls on an old model no longer mark this binding dirty.
                updateRegistration(0, itemExpanded);
                boolean expanded;
                if (itemExpanded != null) {
                    expanded = itemExpanded.get();
                } else {
                    expanded = false;
                }
                if (expandedDirty != 0L) {
                    dirtyFlags |= expanded ? 64L : 32L;
                }
                // 8 hides the action row, 0 shows it
                if (!expanded) {
                    actionLayoutVisibility = 8;
                } else {
                    actionLayoutVisibility = 0;
                }
            } else {
                actionLayoutVisibility = 0;
            }
            // 0x16 covers bits 2, 4 and 16; with no image model or no observable, the style falls
            // back to 0.
            if ((dirtyFlags & 0x16L) != 0L) {
                ObservableInt itemCount;
                if (imageItem != null) {
                    itemCount = imageItem.iconResId;
                } else {
                    itemCount = null;
                }
                // Same as slot 0, but for the int observable, whose changes set bit 2.
                updateRegistration(1, itemCount);
                if (itemCount != null) {
                    textStyle = itemCount.get();
                } else {
                    textStyle = 0;
                }
            } else {
                textStyle = 0;
            }
        } else {
            textStyle = 0;
            actionLayoutVisibility = 0;
        }
        // 0x18 covers bits 8 and 16. For example, after setChatVideo alone the flags are 8, so
        // coverDirty is 8 while 8 & 0x17 is 0 and the image-model branch is skipped.
        long coverDirty = dirtyFlags & 0x18L;
        int countVisibility;
        int badgeVisibility;
        String detailText;
        String footerText;
        String coverTitle;
        int extraVisibility;
        String labelText;
        // Without a cover the texts become null and all three visibilities become 0
        // (View.VISIBLE), so those views stay shown but empty; coverIcon stays null from its
        // declaration.
        if (coverDirty != 0L && coverItem != null) {
            countVisibility = coverItem.getRemainingVisibility();
            badgeVisibility = coverItem.getRankVisibility();
            detailText = coverItem.getSortTimeText();
            footerText = coverItem.getAuthor();
            coverTitle = coverItem.getTitle();
            labelText = coverItem.getRankText();
            extraVisibility = coverItem.getTotalVisibility();
            coverIcon = coverItem.getRankIcon();
        } else {
            labelText = null;
            footerText = null;
            detailText = null;
            coverTitle = null;
            extraVisibility = 0;
            badgeVisibility = 0;
            countVisibility = 0;
        }

        // batch finished
        if ((dirtyFlags & 0x10L) != 0L) {
            // Runs only on a full rebind, since its argument never changes.
            ViewBindingAdapters.applyColorFilterImage(this.iconView, true);
        }
        if (coverDirty != 0L) {
            ViewAdapters.setBackground(this.iconView, coverIcon);
            TextAdapters.setText(this.titleView, labelText);
            TextAdapters.setText(this.subtitleView, coverTitle);
            TextAdapters.setText(this.footerView, footerText);
            this.extraLayout.setVisibility(extraVisibility);
            this.badgeView.setVisibility(badgeVisibility);
            this.countView.setVisibility(countVisibility);
            TextAdapters.setText(this.titleText, detailText);
        }
        // The same iconResId value is applied as the text style of four text views.
        if ((dirtyFlags & 0x16L) != 0L) {
            BindingAdapters.setTextStyle(this.subtitleView, textStyle);
            BindingAdapters.setTextStyle(this.footerView, textStyle);
            BindingAdapters.setTextStyle(this.countView, textStyle);
            BindingAdapters.setTextStyle(this.titleText, textStyle);
        }
        // Uses the visibility computed above; with no image model the row is hidden, because
        // expanded defaults to false, giving 8.
        if ((dirtyFlags & 0x15L) != 0L) {
            this.actionLayout.setVisibility(actionLayoutVisibility);
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 16.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout containerLayout;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final LinearLayout actionLayout;
    private final TextView footerView;
    private final LinearLayout extraLayout;
    private final TextView badgeView;
    private final TextView countView;
}
