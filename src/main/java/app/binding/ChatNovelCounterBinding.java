/*
 * Binds a chapter counter row to a SelectableItem and a ChapterActions presenter, kept in the
 * inherited fields presenter and viewModel. setData, setPresenter and the two observable callbacks
 * set dirty bits and request a rebind. executeBindings then takes and clears the bits under the
 * lock, registers the item's count and selected observables again and writes only the views that
 * are affected. Four views send clicks through IndexedClickListener to clickItem, whose index
 * decides whether the presenter deletes, refreshes, updates or selects the item.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.ChapterActions;
import app.chatnovel.create.SelectableItem;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Counter row binding: it shows a formatted count and a mode label, and passes four clicks to a
 * ChapterActions presenter.
 */
public class ChatNovelCounterBinding extends PanelBodyBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 9 and 10 are the two views found only by id. The constructor passes 10 as an
        // ImageView and 9 as a RelativeLayout to the superclass, which is why mapBindings is given
        // 11 slots.
        sViewsWithIds.put(R.id.title_desc, 9);
        sViewsWithIds.put(R.id.ico_more, 10);
    }

    // views
    private final LinearLayout mRoot;
    /**
     * In this class the inherited field viewModel holds the ChapterActions and presenter holds the
     * SelectableItem, which is the reverse of the names.
     */
    private final TextView mCountLabel;
    private final RawButton mActionButton;
    private final TextView mBadgeText;
    /**
     * Each private view comes from a tagged slot between 0 and 8 in the constructor. The views
     * from slots 7, 9 and 10 are held by the superclass.
     */
    private final LinearLayout mContainer;
    private final RelativeLayout mBadgeContainer;
    private final TextView mLabelText;
    private final TextView mTitleText;
    // listeners
    private final View.OnClickListener mCallback3;
    /**
     * The indexes 1 to 4 belong to the action button, the container, the label text and the
     * inherited panel, as executeBindings attaches them.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    /**
     * -1 marks every bit dirty until invalidateAll, called at the end of the constructor, replaces
     * it with 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * Delegates to the private constructor with the 11-slot array that mapBindings fills from the
     * root.
     */
    public ChatNovelCounterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes,
                sViewsWithIds));
    }

    /**
     * Only fieldId 0, which is a whole-value change, sets the count bit. Returning true tells the
     * base class to request a rebind.
     */
    private boolean onChangeCount(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the count and slot 1 is the selected flag, matching the updateRegistration calls
     * in executeBindings, so each cast follows the registered type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Any id other than 69 or 135 returns false. A value of the wrong type for either id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((ChapterActions) variable);
        } else if (135 == variableId) {
            setData((SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The presenter goes into the inherited viewModel field that clickItem reads. A pass with only
     * bit 0x4 set writes no view.
     */
    public void setPresenter(ChapterActions presenter) {
        this.viewModel = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 0x1 count, 0x2 selected, 0x4 presenter, 0x8 data, 0x10 full invalidation.
        long dirtyFlags = 0;
        boolean isReady = false;
        int countVisibility = 0;
        java.lang.String modeLabel = null;
        java.lang.String updateMessage = null;
        String selectableMessage = null;
        // field references
        boolean isSelected = false;
        SelectableItem data = null;
        ObservableInt count = null;
        ObservableBoolean selected = null;
        // Taking and clearing the flags in one locked step means changes made during this pass set
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read into a local once, so every branch and both registrations use the same
        // item.
        data = presenter;
        // 0x1b leaves out the presenter bit 0x4, since only clicks read the presenter.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x19 is count, data and full invalidation, so the count texts and the badge follow
            // the item's count.
            if ((dirtyFlags & 0x19L) != 0) {

                if (data != null) {
                    // read data.count
                    count = data.getValue();
                }
                updateRegistration(0, count);
                // read data.count.get()
                int countNumValue = count != null ? count.get() : 0;
                // Both labels are formatted from the same resource with the same count, so they
                // always show identical text.
                selectableMessage = mBadgeText.getResources().getString(
                        2131951761, countNumValue);
                // For example, a count of 5 formats both labels with 5, shows the badge text and
                // passes true for the badge container. A count of 0, or no data, hides the badge
                // text with GONE and passes false for the container.
                updateMessage = mCountLabel.getResources().getString(
                        2131951761, countNumValue);
                // read data.count.get() > 0
                isReady = ((countNumValue) > (0));
                if ((dirtyFlags & 0x19L) != 0) {
                    if (isReady) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                countVisibility = isReady ? View.VISIBLE : View.GONE;
            }
            // 0x1a is selected, data and full invalidation. A change to the selected flag alone
            // (0x2) reformats only the title.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (data != null) {
                    // read data.selected
                    selected = data.getSelected();
                }
                updateRegistration(1, selected);
                // read data.selected.get()
                isSelected = selected != null ? selected.get() : false;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (isSelected) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // The title switches between two string resources according to the selected state,
                // and a null observable reads as not selected.
                modeLabel = mTitleText.getResources().getString(isSelected ? 2131953852 : 2131953851);
            }
        }
        // The mask matches the block that computed the messages. The setters therefore always
        // receive freshly formatted text, which with no data is formatted from a count of 0.
        if ((dirtyFlags & 0x19L) != 0) {
            TextBindingAdapter.setText(this.mCountLabel, updateMessage);
            TextBindingAdapter.setText(this.mBadgeText, selectableMessage);
            this.mBadgeText.setVisibility(countVisibility);
            ViewBindingAdapters.setVisibleOrInvisible(this.mBadgeContainer, isReady);
        }
        // The listeners are attached only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mActionButton.setOnClickListener(mCallback1);
            this.mContainer.setOnClickListener(mCallback2);
            this.mLabelText.setOnClickListener(mCallback3);
            this.panel.setOnClickListener(mCallback4);
        }
        // Matched to the 0x1a block, so the title is written only when modeLabel has just been
        // computed.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextBindingAdapter.setText(this.mTitleText, modeLabel);
        }
    }

    /**
     * sourceId is the index given to the IndexedClickListener of the clicked view, and an unknown
     * index does nothing. The presenter is read when the click happens, so a later setPresenter
     * takes effect without a rebind.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                ChapterActions callbackPresenter1 = viewModel;
                // presenter != null
                boolean presenterNotnull1 = (callbackPresenter1) != (null);
                if (presenterNotnull1) {
                    callbackPresenter1.onDelete();
                }
                break;
            case 2:
                ChapterActions callbackPresenter2 = viewModel;
                // presenter != null
                boolean presenterNotnull2 = (callbackPresenter2) != (null);
                if (presenterNotnull2) {
                    callbackPresenter2.onRefresh2();
                }
                break;
            case 3:
                ChapterActions callbackPresenter3 = viewModel;
                // presenter != null
                boolean presenterNotnull3 = (callbackPresenter3) != (null);
                if (presenterNotnull3) {
                    callbackPresenter3.onUpdate();
                }
                break;
            case 4:
                ChapterActions callbackPresenter4 = viewModel;
                // Only case 4 passes the current item. The item may be null, and the presenter is
                // called anyway.
                SelectableItem callbackData4 = presenter;
                // presenter != null
                boolean presenterNotnull4 = (callbackPresenter4) != (null);
                if (presenterNotnull4) {
                    callbackPresenter4.onItemSelected(callbackData4);
                }
                break;
        }
    }

    /**
     * The item itself is not registered. Only its count and selected observables are watched, and
     * they are registered again from the new item on the next pass.
     */
    public void setData(SelectableItem data) {
        this.presenter = data;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in every mask, so it forces all bindings to run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Slots 10, 7 and 9 go to the superclass in that order, which must match its parameter list.
     * Slot 7 is not kept in a private field here.
     */
    private ChatNovelCounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: count and selected.
        super(bindingComponent, root, 2
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[9]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCountLabel = (TextView) bindings[1];
        this.mCountLabel.setTag(null);
        this.mActionButton = (RawButton) bindings[2];
        this.mActionButton.setTag(null);
        this.mBadgeText = (TextView) bindings[3];
        this.mBadgeText.setTag(null);
        this.mContainer = (LinearLayout) bindings[4];
        this.mContainer.setTag(null);
        this.mBadgeContainer = (RelativeLayout) bindings[5];
        this.mBadgeContainer.setTag(null);
        this.mLabelText = (TextView) bindings[6];
        this.mLabelText.setTag(null);
        this.mTitleText = (TextView) bindings[8];
        this.mTitleText.setTag(null);

        // panel is inherited from the superclass. Its tag is cleared like the others, and
        // executeBindings gives it the fourth listener.
        this.panel.setTag(null);

        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback2 = new IndexedClickListener(this, 2);
        // invalidateAll runs last, so the first pass finds every view and listener already
        // assigned.
        invalidateAll();
    }
}
