/*
 * Binds one chapter-list row to a SelectableItem and a ChapterActions presenter, which are kept in
 * the inherited fields mListModel and mListState. setItem and setPresenter store their value, set
 * a dirty bit and request a rebind, while onFieldChange sets a bit when the item's observable
 * selected flag or count changes. executeBindings then takes and clears the bits under the lock,
 * registers the two observables again and writes only the views whose bits are set. Clicks on the
 * refresh row, the inherited rightColumn view and the update text reach clickItem through
 * IndexedClickListener, and clickItem calls the presenter chosen by the index.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import format.BindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.chatnovel.create.ChapterActions;
import app.chatnovel.create.SelectableItem;
import app.ui.listener.IndexedClickListener;

/**
 * Binds a chapter count row: the count text, an expand or collapse label and three click targets.
 */
public class ChatNovelCountBinding extends LinearPairBinding implements IndexedClickListener.ClickHandler {

    /**
     * No included layouts; slots 8 and 9 are views found only by id, 0 to 7 are tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // The values are positions in the array that mapBindings returns. The constructor reads
        // position 8 as a RelativeLayout and position 9 as a LinearLayout and passes both to the
        // superclass.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.leftDetail, 8);
        viewsWithIds.put(R.id.countContainer, 9);
    }

    private final LinearLayout rootLayout;
    private final TextView countLabel;
    private final TextView subtitleText;
    private final LinearLayout refreshRow;
    private final ConstraintLayout expandableLayout;
    private final TextView titleText;
    private final TextView updateText;
    /**
     * The three listeners are built once in the constructor and never replaced. That is why
     * executeBindings attaches them only when the setup bit is set.
     */
    @Nullable
    private final View.OnClickListener refreshListener;
    @Nullable
    private final View.OnClickListener selectListener;
    @Nullable
    private final View.OnClickListener updateListener;
    /**
     * Bits: 0x1 expanded, 0x2 count, 0x4 presenter, 0x8 item, 0x10 listener setup; 0x20 and above
     * are branch bits. -1 keeps everything dirty until invalidateAll.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the root and fills ten slots. Tagged views go in by their tag index, and
     * the two views that have only ids go in at the positions given in viewsWithIds.
     */
    public ChatNovelCountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    /**
     * Slots 9, 5 and 8 go to the superclass in that order, so the casts must match the superclass
     * parameter list.
     */
    private ChatNovelCountBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Two observable local fields, ids 0 (expanded) and 1 (count).
        super(bindingComponent, root, 2,
                (android.widget.LinearLayout) bindings[9],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.RelativeLayout) bindings[8]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view has been mapped, and setRootTag then links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.countLabel = (android.widget.TextView) bindings[1];
        this.countLabel.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.refreshRow = (android.widget.LinearLayout) bindings[3];
        this.refreshRow.setTag(null);
        this.expandableLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.expandableLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[6];
        this.titleText.setTag(null);
        this.updateText = (android.widget.TextView) bindings[7];
        this.updateText.setTag(null);
        this.rightColumn.setTag(null);
        setRootTag(root);
        // The indexes 1, 2 and 3 are the case labels that clickItem switches on: 1 is the refresh
        // row, 2 is rightColumn for selection and 3 is the update text.
        this.selectListener = new IndexedClickListener(this, 2);
        this.refreshListener = new IndexedClickListener(this, 1);
        this.updateListener = new IndexedClickListener(this, 3);
        // invalidateAll is called last because the first pass attaches the listeners, so they must
        // already exist when it runs.
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets the expanded bit; this is the id an Observable primitive reports when
     * its whole value changes. Returning true tells the base class to schedule a rebind, and any
     * other id is ignored.
     */
    private boolean onChangeExpanded(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The local field id is the slot used in updateRegistration. Slot 0 holds the item's selected
     * flag and slot 1 holds its count, so each cast here must match the registration in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Any id other than 69 or 135 returns false, which tells the caller this layout did not take
     * the variable. A value of the wrong type for either id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((ChapterActions) variable);
        } else if (135 == variableId) {
            setItem((SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The presenter goes into the inherited mListState, which clickItem reads when a view is
     * clicked. The rebind request still runs a pass, but a pass with only bit 0x4 set writes no
     * view.
     */
    public void setPresenter(@Nullable ChapterActions presenter) {
        this.mListState = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * The flags are copied and zeroed in one locked step. A change that arrives during the pass
     * therefore sets new bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String chapterTitle = null;
        // The item is read into a local once, so both sections and their registrations work on the
        // same item even if setItem runs during the pass.
        SelectableItem model = this.mListModel;
        String chapterSize = null;
        String chapterCount = null;
        boolean visibilityText = false;
        int visibilityTextCode = 0;

        // 0x1b covers expanded, count, item and setup; a presenter change alone (0x4) rebinds
        // nothing since the presenter is read only on click.
        if ((dirtyFlags & 0x1bL) != 0) {
            boolean open = false;
            // 0x19 is expanded, item and setup. The label is recomputed when the flag changes,
            // when a new item is set or on the first pass.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean isOpen = null;
                if (model != null) {
                    isOpen = model.getSelected();
                }
                // Registering a null field releases the previous item's field.
                updateRegistration(0, isOpen);
                if (isOpen != null) {
                    open = isOpen.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= open ? 0x100L : 0x80L;
                }
                // Label names the action, not the state: an open item shows collapse, a closed or
                // missing one shows expand.
                chapterTitle = open ?
                        this.titleText.getResources().getString(R.string.action_collapse)
                        : this.titleText.getResources().getString(R.string.action_expand);
            }

            // 0x1a is count, item and setup. For example, a count change alone (0x2) refreshes the
            // count texts and the visibility but leaves the expand label untouched.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt subtitle = null;
                int subtitleOpen = 0;
                if (model != null) {
                    subtitle = model.getValue();
                }
                updateRegistration(1, subtitle);
                if (subtitle != null) {
                    subtitleOpen = subtitle.get();
                }
                // A count of 0, or no item, hides the subtitle with GONE but keeps the layout's
                // space with invisible; e.g. count 3 shows both with the placeholder filled by 3.
                boolean titleOpen = subtitleOpen > 0;
                // Both texts are built from the same placeholder string and count.
                chapterSize = this.countLabel.getResources().getString(R.string.chapter_list_placeholder, subtitleOpen);
                chapterCount = this.subtitleText.getResources().getString(R.string.chapter_list_placeholder, subtitleOpen);

                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= titleOpen ? 0x40L : 0x20L;
                }
                visibilityText = titleOpen;
                visibilityTextCode = titleOpen ? View.VISIBLE : View.GONE;
            }
        }
        // This mask matches the block that computed chapterSize and chapterCount. Views are
        // therefore written only when fresh values exist, and never with the null and zero
        // defaults set above.
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setText(this.countLabel, chapterSize);
            BindingAdapters.setText(this.subtitleText, chapterCount);
            this.subtitleText.setVisibility(visibilityTextCode);
            ViewBindingAdapters.setVisibleOrInvisible(this.expandableLayout, visibilityText);
        }
        // The setup bit is set only by invalidateAll, so the listeners are attached on the first
        // pass and on any later full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.refreshRow.setOnClickListener(this.refreshListener);
            this.rightColumn.setOnClickListener(this.selectListener);
            this.updateText.setOnClickListener(this.updateListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setText(this.titleText, chapterTitle);
        }
    }

    /**
     * The item itself is not registered. Only its selected and count observables are watched, and
     * they are registered again from the new item on the next pass.
     */
    public void setItem(@Nullable SelectableItem viewModel) {
        this.mListModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Any set bit counts as pending, including the presenter bit, and so does the initial -1
     * before invalidateAll runs.
     */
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
            // Only the setup bit is set; with no item the first pass binds listeners and the
            // zero-count state.
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    /**
     * The index comes from the IndexedClickListener built for each view in the constructor. An
     * index outside 1 to 3 does nothing.
     */
    @Override
    public final void clickItem(int index, View view) {
        switch (index) {
            case 1: {
                // Refresh and update ignore the item; only selection passes it, possibly null.
                if (this.mListState != null) {
                    this.mListState.onRefresh2();
                }
                break;
            }
            case 2: {
                // Both fields are read into locals once, so the null check and the call use the
                // same presenter.
                ChapterActions state = this.mListState;
                SelectableItem model = this.mListModel;
                if (state != null) {
                    state.onItemSelected(model);
                }
                break;
            }
            case 3: {
                if (this.mListState != null) {
                    this.mListState.onUpdate();
                }
                break;
            }
        }
    }

}
