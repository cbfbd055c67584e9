/*
 * Keeps a selectable label row in step with a SelectableLabelItem and routes taps on its two text
 * buttons and its icon to the summary presenter. Setters store the handler or item in fields
 * inherited from ChatNovelTextBinding2, set a dirty bit under the object lock and request a
 * rebind. executeBindings later takes and clears those bits and pushes the item's padding, enabled
 * flag, selected flag and label into the views. Each tappable view gets an IndexedClickListener
 * with a fixed source id, and clickItem picks the presenter call by that id, reading the handler
 * only when the tap happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.SelectableLabelItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelSummaryInfoPresenterImpl;

/**
 * Binds a selectable label row with a title, two text buttons and an icon, and forwards their taps
 * to the presenter. It has no observable fields, so it rebinds only when a variable is set or
 * everything is invalidated.
 */
public class ChatNovelSwitchBinding extends ChatNovelTextBinding2 implements IndexedClickListener.ClickHandler
{
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    
    private final RelativeLayout rootLayout;
    private final RelativeLayout contentLayout;
    private final TextView titleText;
    
    private final TextView firstButton;
    
    private final TextView secondButton;
    
    private final ImageView iconImage;
    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;
    
    static 
    {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot 6 is found by this view id, and it is the TextView passed to the superclass; slots
        // 0 to 5 are the views cleared with setTag(null) in the constructor.
        ChatNovelSwitchBinding.VIEWS_WITH_IDS.put(2131362249, 6);
    }
    
    public ChatNovelSwitchBinding(final DataBindingComponent bindingComponent, final View view) {
        // Seven slots are mapped: indices 0 to 5 are the views held in this class, and 6 is the
        // inherited textView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, ChatNovelSwitchBinding.INCLUDES, ChatNovelSwitchBinding.VIEWS_WITH_IDS));
    }
    
    private ChatNovelSwitchBinding(final DataBindingComponent bindingComponent, final View view, final Object[] a0) {
        // Zero observed-field slots, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0, (TextView) a0[6]);
        this.rootLayout = (RelativeLayout) a0[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) a0[1];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) a0[2];
        this.titleText.setTag(null);
        this.firstButton = (TextView) a0[3];
        this.firstButton.setTag(null);
        this.secondButton = (TextView) a0[4];
        this.secondButton.setTag(null);
        this.iconImage = (ImageView) a0[5];
        this.iconImage.setTag(null);
        this.setRootTag(view);
        // The ids 3, 2 and 1 given here are the values clickItem switches on, so changing one
        // means changing the other to match.
        this.iconClickListener = new IndexedClickListener(this, 3);
        this.secondClickListener = new IndexedClickListener(this, 2);
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        // Ids other than 69 and 135 return false, which tells the caller that the variable does
        // not belong to this layout.
        boolean b = true;
        if (69 == n) {
            this.setChatNovelHandler((CreateNovelSummaryInfoPresenterImpl)o);
        }
        else {
            if (135 != n) {
                b = false;
                return b;
            }
            this.setItem((SelectableLabelItem)o);
        }
        return b;
    }
    
    public void setChatNovelHandler(final CreateNovelSummaryInfoPresenterImpl chatController) {
        this.chatController = chatController;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }
    
    public void setItem(final SelectableLabelItem model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags together under the lock means a setter that runs
            // during the pass sets its bit for the next pass instead of having it lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SelectableLabelItem model = this.model;
        // These defaults matter only when itemFlags is non-zero; otherwise the view updates below
        // are skipped and the defaults are never applied.
        int padding = 0;
        String s = null;
        // Bits 0x2 (item) and 0x4 (invalidate) both lead to re-reading the item. Bit 0x1 (handler)
        // changes nothing visible, because clicks read the handler when they happen.
        final long itemFlags = 0x6L & mDirtyFlags;
        boolean enabled;
        boolean notSelected;
        if (itemFlags != 0x0L) {
            if (model != null) {
                // For example, an item with padding 8, enabled false, selected true and label
                // "Tags" gives an 8 bottom margin, false to setGoneIfTrue for the title, false to
                // setVisibleIfTrue for the first button and "Tags" as the second button's text.
                padding = model.getPadding();
                enabled = model.isEnabled();
                notSelected = !model.isSelected();
                s = model.getLabel();
            }
            else {
                // With a null item, the title stays visible, the first button shows, the margin is
                // 0 and the label is null.
                enabled = false;
                notSelected = true;
            }
        }
        else {
            notSelected = false;
            enabled = false;
        }
        if (itemFlags != 0x0L) {
            ViewBindingAdapters.setBottomMargin(this.contentLayout, padding);
            ViewBindingAdapters.setGoneIfTrue(this.titleText, enabled);
            ViewBindingAdapters.setVisibleIfTrue(this.firstButton, notSelected);
            // The label text goes on the second button.
            TextViewBindingAdapter.setText(this.secondButton, s);
        }
        // Listeners are fixed, so they are attached only on a full invalidate.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
            this.iconImage.setOnClickListener(this.iconClickListener);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void clickItem(int n, View view) {
        // Id 1 (first button) opens the character editor, ids 2 (second button) and 3 (icon) both
        // clear sub-items, and any other id does nothing. A null handler also makes the tap a
        // no-op.
        if (n != 1) {
            if (n != 2) {
                if (n == 3) {
                    // The handler is copied to a local, so the null check and the call use the
                    // same reference even if setChatNovelHandler runs in between.
                    final CreateNovelSummaryInfoPresenterImpl chatController = this.chatController;
                    if (chatController != null) {
                        chatController.clearSubItems();
                    }
                }
            }
            else {
                final CreateNovelSummaryInfoPresenterImpl chatController2 = this.chatController;
                if (chatController2 != null) {
                    chatController2.clearSubItems();
                }
            }
        }
        else {
            final CreateNovelSummaryInfoPresenterImpl chatController3 = this.chatController;
            if (chatController3 != null) {
                chatController3.openCharacterEditor();
            }
        }
    }
}
