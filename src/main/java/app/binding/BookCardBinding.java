/*
 * Binds one book card to an item view model and a click listener. Observable fields on the item
 * set bits in dirtyFlags, and rebinds are scheduled through ViewDataBinding. The flags are read
 * and cleared in executeBindings, which recomputes only the views whose source bits changed. The
 * item's selected and enabled states pick which of four views or groups is visible, and the item
 * size narrows the choice further. The enabled state also decides whether the whole card shows.
 * Clicks on two views are routed through clickItem, which forwards to the listener together with
 * the item's type.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import textbinding.TextBindingAdapters;
import app.binding.adapters.BookActionListener;
import app.binding.adapters.FanFicTypeItem;
import app.binding.adapters.ItemSize;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;

public class BookCardBinding extends ChatNovelMessageBinding40 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sparseIncludes = null;

    /**
     * Holds view ids from the layout that carry no binding tag, each paired with its slot (8 to
     * 14) in the bindings array that mapBindings fills.
     */
    private static final SparseIntArray viewIdToLayoutMap;

    /**
     * Each bit marks one changed input: 1 selected state, 2 title, 4 enabled state, 8 listener, 16
     * item view model and 32 a full rebind. Higher bits are set only inside executeBindings, to
     * record which branch a computed value took. All reads and writes are made under the object's
     * monitor.
     */
    private long dirtyFlags;

    private final ConstraintLayout cardLayout;

    private final TextView sourceText;

    private final View.OnClickListener openClickListener;

    private final View.OnClickListener openClickListener2;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131363574, 8);
        sparseIntArray.put(2131363568, 9);
        sparseIntArray.put(2131363565, 10);
        sparseIntArray.put(2131363567, 11);
        sparseIntArray.put(2131364136, 12);
        sparseIntArray.put(2131364133, 13);
        sparseIntArray.put(2131364135, 14);
        viewIdToLayoutMap = sparseIntArray;
    }

    public BookCardBinding(DataBindingComponent bindingComponent, View root) {
        // There are 15 view slots. Slots 0 to 7 come from tagged views and 8 to 14 from
        // viewIdToLayoutMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sparseIncludes, viewIdToLayoutMap));
    }

    private BookCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells ViewDataBinding to track three observable fields, local ids 0 to 2, which
        // onFieldChange maps back to flag bits.
        super(bindingComponent, root, 3, (ProgressBar) bindings[10], (Group) bindings[2], (TextView) bindings[11], (FrameLayout) bindings[9],
                (ImageView) bindings[3], (Group) bindings[1], (TextView) bindings[4], (FrameLayout) bindings[5], (TextView) bindings[8],
                (ProgressBar) bindings[13], (Group) bindings[7], (TextView) bindings[14], (FrameLayout) bindings[12]);
        // The constructor first sets every bit, then invalidateAll narrows the flags to 32. Bit 32
        // is in every mask executeBindings tests, so the first pass binds every view.
        dirtyFlags = -1L;
        cardLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags on these views lets them carry no leftover binding tag once their
        // slots are taken.
        cardLayout.setTag(null);
        sourceText = (TextView) bindings[6];
        sourceText.setTag(null);
        loadingGroup.setTag(null);
        avatarImage.setTag(null);
        detailGroup.setTag(null);
        actionButton.setTag(null);
        actionContainer.setTag(null);
        secondaryGroup.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 come back as the first argument of clickItem and tell apart clicks
        // on actionContainer and sourceText.
        openClickListener = new IndexedClickListener(this, 1);
        openClickListener2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the selected state, 1 the title field and 2 the enabled state, matching
        // the updateRegistration calls in executeBindings. Any other id reports no change.
        return switch (localFieldId) {
            case 2 -> onChangeBookmarked((ObservableBoolean) object, fieldId);
            case 1 -> onChangeTitle((ObservableField<String>) object, fieldId);
            case 0 -> onChangeSelected((ObservableBoolean) object, fieldId);
            default -> false;
        };
    }

    private boolean onChangeBookmarked(ObservableBoolean root, int fieldId) {
        // Only fieldId 0, the data binding id for a change to the whole observable, counts. Any
        // other id returns false, and no rebind is marked.
        if (fieldId != 0)  return false;

        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeTitle(ObservableField<String> root, int fieldId) {
        if (fieldId != 0)  return false;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeSelected(ObservableBoolean root, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
       if (85 != variableId) {
            if (135 == variableId) {
                FanFicTypeItem viewModel = (FanFicTypeItem)variable;
                this.setItemViewModel(viewModel);
                return handled;
            } else {
                handled = false;
                return handled;
            }
        } else {
           BookActionListener listener = (BookActionListener)variable;
            this.setListener(listener);
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that lands during this
            // pass sets fresh bits and triggers a further pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean contentEnabledShouldShowClose = false;
        boolean contentEnabledHasLoadBtn = false;
        boolean contentEnabledBtnTitle = false;
        String title = null;
        ObservableBoolean enabled = null;

        FanFicTypeItem contentView3 = this.contentView;
        ItemSize size = null;
        // Mask 55 covers bits 1, 2, 4, 16 and 32, the inputs that come from the item view model. A
        // change to the listener alone (bit 8) updates no view, because clickItem reads the
        // listener only when a click happens.
        if ((dirtyFlags & 55L) != 0) {
            long flag2 = (dirtyFlags & 0x35L);

            if (flag2 != 0L) {
                boolean contentSelected = false;
                ObservableBoolean state = null;
                if (contentView3 != null) {
                    state = contentView3.getSelectedState();
                }
                // Registering even a null observable drops any listener left on the previous
                // item's state, so an old item can no longer mark this card dirty.
                updateRegistration(0, state);
                if (state != null) {
                    contentSelected = state.get();
                }

                if (flag2 != 0) {
                    if (contentSelected) {
                        // Exactly one of 0x8000 (selected) or 0x80 (not selected) is always set
                        // here. That makes the 0x8080 block below re-read the enabled state on
                        // every pass that recomputes selection.
                        dirtyFlags |= 0x8000;
                    } else {
                        dirtyFlags |= 0x4000;
                    }
                }

                contentEnabledHasLoadBtn = !contentSelected;
                if ((dirtyFlags & 0x35) != 0) {
                    if (!contentSelected) {
                        dirtyFlags |= 0x80;
                    } else {
                        dirtyFlags |= 0x40;
                    }
                }
                contentEnabledBtnTitle = contentSelected;
            }

            if ((dirtyFlags & 50L) != 0L) {
                ObservableField<String> titleField = null;
                if (contentView3 != null) {
                    titleField = contentView3.getTitleField();
                }

                updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
            }

            if ((dirtyFlags & 52L) != 0L) {
                if (contentView3 != null) {
                    enabled = contentView3.getEnabledState();
                }

                updateRegistration(2, enabled);

                if (enabled != null) {
                    contentEnabledShouldShowClose = enabled.get();
                }
            }
        }

        // This re-reads the enabled state even when only the selected state changed (bit 1),
        // because the visibility choices below need both values.
        if ((dirtyFlags & 0x8080L) != 0) {
            if (contentView3 != null) {
                enabled = contentView3.getEnabledState();
            }

            this.updateRegistration(2, enabled);
            if (enabled != null) {
                contentEnabledShouldShowClose = enabled.get();
            }
        }

        boolean enabledHasLoadBtn = false;
        boolean enabledBtnTitle = false;
        long flag3 = dirtyFlags & 0x35L;
        if (flag3 != 0L) {
            // Only one of the two values below can be true. Both are false when the item is
            // disabled. Example: not selected and enabled gives enabledHasLoadBtn true and sets
            // bits 0x20200.
            if (contentEnabledHasLoadBtn) {
                enabledHasLoadBtn = contentEnabledShouldShowClose;
            }

            if (contentEnabledBtnTitle) {
                enabledBtnTitle = contentEnabledShouldShowClose;
            }

            if (flag3 != 0L) {
                dirtyFlags |= enabledHasLoadBtn ? 131584L : 65792L;
            }
            if ((dirtyFlags & 0x35L) != 0L) {
                dirtyFlags |= enabledBtnTitle ? 10240L : 5120L;
            }
        }

        // The item size is only read when one of the size-dependent views needs it.
        boolean smallItem = false;
        boolean normalItem = false;
        // Bits 0x200 and 0x20000 are set only when enabledHasLoadBtn is true, and 0x800 and 0x2000
        // only when enabledBtnTitle is true. So the size is read only if one of them holds. With
        // neither, the flags are 0x11500, this mask matches nothing, and both sizes stay false.
        if ((dirtyFlags & 0x22a00L) != 0L) {
            ItemSize itemSize = contentView3 != null ? contentView3.getItemSize() : size;
            normalItem = (dirtyFlags & 0x2200L) != 0L && itemSize == ItemSize.NORMAL_ITEM;
            smallItem = (dirtyFlags & 0x20800L) != 0L && itemSize == ItemSize.SMALL_ITEM;
        }

        long flag4 = dirtyFlags & 0x35L;
        boolean loadBtnTitle;
        boolean closeBtnTitle;
        boolean detailVisible;
        boolean secondaryVisible;
        if (flag4 != 0L) {
            // Example: not selected, enabled and NORMAL_ITEM gives detailVisible true and the
            // other three false. The same state with SMALL_ITEM shows only sourceText.
            detailVisible = enabledHasLoadBtn ? normalItem : false;
            secondaryVisible = enabledBtnTitle ? smallItem : false;
            closeBtnTitle = enabledBtnTitle ? normalItem : false;
            loadBtnTitle = enabledHasLoadBtn ? smallItem : false;
        } else {
            loadBtnTitle = false;
            closeBtnTitle = false;
            detailVisible = false;
            secondaryVisible = false;
        }

        if ((dirtyFlags & 52L) != 0L) {
            // Only the enabled state decides whether the whole card is shown. A change that
            // affects only the selected state leaves this visibility untouched.
            ViewBindingAdapters.setVisibleIfTrue(this.cardLayout, contentEnabledShouldShowClose);
        }

        // Bit 32 is set only by invalidateAll, so click listeners and the colour filter are
        // attached once per full rebind instead of on every pass.
        if ((dirtyFlags & 32L) != 0L) {
            this.sourceText.setOnClickListener(openClickListener2);
            ViewBindingAdapters.applyColorFilterImage(this.avatarImage, true);
            this.actionContainer.setOnClickListener(openClickListener);
        }

        if (flag4 != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.sourceText, loadBtnTitle);
            ViewBindingAdapters.setVisibleIfTrue(this.loadingGroup, closeBtnTitle);
            ViewBindingAdapters.setVisibleIfTrue(this.detailGroup, detailVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.secondaryGroup, secondaryVisible);
        }

        if ((dirtyFlags & 0x32L) != 0L) {
            TextBindingAdapters.setText(this.actionButton, title);
        }
    }

    /**
     * This marks bit 16 so that every value derived from the item is recomputed, then asks for a
     * rebind. The new item's observables are registered during that next pass.
     */
    public void setItemViewModel(FanFicTypeItem contentView) {
        this.contentView = contentView;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    public void setListener(BookActionListener switchView) {
        this.switchView = switchView;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * This sets the flags to 32 rather than adding bit 32, but bit 32 alone already matches every
     * mask executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32L;
        }

        requestRebind();
    }

    @Override
    public final void clickItem(int switchView, View root) {
        BookActionListener bookActionListener;
        FanFicTypeItem contentView;
        if (switchView != 1) {
            if (switchView == 2) {
                bookActionListener = this.switchView;
                contentView = this.contentView;
                if (bookActionListener != null && contentView != null) {
                    bookActionListener.onItemLongPressed(root, contentView.getType());
                }
            }
        } else {
            bookActionListener = this.switchView;
            contentView = this.contentView;
            if (bookActionListener != null && contentView != null) {
                bookActionListener.onItemLongPressed(root, contentView.getType());
            }
        }
    }
}
