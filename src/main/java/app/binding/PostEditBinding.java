/*
 * Binds a shortcut-description editor layout to a ShortcutViewModel and a TapToRetryItem, and
 * keeps the views in step with the model's LiveData and one ObservableField. Each observed source,
 * each variable setter and a full invalidation sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes a copy of the bits, clears them, reads only the sources whose bits
 * are set, and pushes the derived values into the views. Clicks go the other way: seven
 * IndexedClickListener instances route back into clickItem by index, and typed text returns
 * through textChangeCallback into the model's description LiveData.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import app.description.editor.EditTextExtKtKt;
import app.description.editor.ShortcutViewModel;
import app.model3.ListItem2;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;

/**
 * Acts as its own click handler, so every listener built in the constructor dispatches back into
 * clickItem without a separate object per button.
 */
public class PostEditBinding extends CommentEditorBinding2 implements IndexedClickListener.ClickHandler {
    /**
     * Slot 12 of the binding array holds an included layout, and that layout's own binding lands
     * in slot 14.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps two more view ids to slots 15 and 16 so that mapBindings stores them for the superclass
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private final TextView clearButton;
    private final TextView countText;
    private final FrameLayout contentFrame;
    private final TextView emptyText;
    private final ConstraintLayout mainLayout;
    private final FrameLayout loadingLayout;
    private final TextView tipText;
    private final RelativeLayout rootLayout;
    /**
     * These listeners are created once in the constructor and attached only when a full rebind
     * (bit 0x100) runs.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener7;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener4;
    /**
     * Child binding for the included retry layout. Invalidation, lifecycle owner, pending checks
     * and execution on this binding are all forwarded to it, so the two stay in step.
     */
    private final AbstractSettingItemBinding retryLayout;

    /**
     * Inverse half of the two-way text binding. When the user edits editText, the current text is
     * written into the model's description LiveData, which then reaches onChangeText, sets bit
     * 0x10 and reruns the text branch of executeBindings. If mainModel or its LiveData is null,
     * the edit is dropped.
     */
    private InverseBindingListener textChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = format.BindingAdapters.getTextString(editText);
            ShortcutViewModel mainModel = PostEditBinding.this.mainModel;
            if (mainModel != null) {
                MutableLiveData<String> descriptionLive = mainModel.getDescriptionText();
                if (descriptionLive != null) {
                    descriptionLive.setValue(text);
                }
            }
        }
    };

    /**
     * Bits of pending work: 0x1 processing, 0x2 loading, 0x4 saving, 0x8 items, 0x10 text, 0x20
     * enabled field, 0x40 viewModel, 0x80 mainModel, 0x100 everything. Higher bits are only ever
     * set on the local copy inside executeBindings. Every read and write holds synchronized(this).
     * invalidateAll replaces the start value of -1 before the constructor returns.
     */
    private long mDirtyFlags = -1;

    static {
        // 17 is the total number of binding slots, the same count passed to mapBindings.
        int j = 17;
        includes = new ViewDataBinding.IncludedLayouts(j);
        includes.setIncludes(12, new String[]{"tap_to_retry"}, new int[]{14}, new int[]{R.layout.tap_to_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 15);
        sViewsWithIds.put(R.id.rv_items, 16);
    }

    public PostEditBinding(DataBindingComponent dbindingComponent, View root) {
        // mapBindings walks the view tree once and fills a 17-slot array, indexed as set up in the
        // static block.
        this(dbindingComponent, root, ViewDataBinding.mapBindings(dbindingComponent, root, 17, includes, sViewsWithIds));
    }

    private PostEditBinding(DataBindingComponent dbindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable sources this binding tracks, matching localFieldId 0 to 5
        // in onFieldChange.
        super(dbindingComponent, root, 6, (TextView) bindings[1], (TextView) bindings[3], (EditText) bindings[4], (FrameLayout) bindings[12], (LinearLayout) bindings[15], (RecyclerView) bindings[16], (TextView) bindings[6], (TextView) bindings[7]);
        // Clears the tags that were used to locate each view while mapping.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.editText.setTag(null);
        this.frame.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipText = (TextView) bindings[10];
        this.tipText.setTag(null);
        this.countText = (TextView) bindings[11];
        this.countText.setTag(null);
        this.retryLayout = (AbstractSettingItemBinding) bindings[14];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.retryLayout);
        this.loadingLayout = (FrameLayout) bindings[13];
        this.loadingLayout.setTag(null);
        this.emptyText = (TextView) bindings[2];
        this.emptyText.setTag(null);
        this.clearButton = (TextView) bindings[5];
        this.clearButton.setTag(null);
        this.contentFrame = (FrameLayout) bindings[8];
        this.contentFrame.setTag(null);
        this.mainLayout = (ConstraintLayout) bindings[9];
        this.mainLayout.setTag(null);
        this.countView.setTag(null);
        this.hintView.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Each index is the case that clickItem switches on: 1 title, 2 subtitle, 3 clear button,
        // 4 hint, 5 tip, 6 count text, 7 frame. The views are wired in the 0x100 branch of
        // executeBindings.
        this.clickListener2 = new IndexedClickListener(this, 2);
        this.clickListener6 = new IndexedClickListener(this, 6);
        this.clickListener5 = new IndexedClickListener(this, 5);
        this.clickListener3 = new IndexedClickListener(this, 3);
        this.clickListener7 = new IndexedClickListener(this, 7);
        this.clickListener1 = new IndexedClickListener(this, 1);
        this.clickListener4 = new IndexedClickListener(this, 4);
        // Sets the full-rebind bit, so the first executeBindings attaches the listeners and reads
        // every source.
        invalidateAll();
    }

    @Override
    public final void clickItem(int id, View view) {
        switch (id) {
            case 1: {
                ShortcutViewModel viewModel = mainModel;
                if (viewModel != null) {
                    viewModel.emitBack();
                }
                break;
            }
            case 2: {
                ShortcutViewModel viewModel = mainModel;
                if (viewModel != null) {
                    viewModel.emitDismiss();
                }
                break;
            }
            case 3: {
                ShortcutViewModel viewModel = mainModel;
                if (viewModel != null) {
                    viewModel.onClearClicked();
                }
                break;
            }
            case 4: {
                ShortcutViewModel viewModel = mainModel;
                if (viewModel != null) {
                    viewModel.emitShortcutGuid();
                }
                break;
            }
            case 5: {
                ShortcutViewModel viewModel = mainModel;
                if (viewModel != null) {
                    viewModel.onTipClicked();
                }
                break;
            }
            case 6: {
                ShortcutViewModel viewModel = mainModel;
                if (viewModel != null) {
                    viewModel.emitOpen();
                }
                break;
            }
            case 7: {
                ShortcutViewModel viewModel = mainModel;
                if (viewModel != null) {
                    viewModel.validateAndSave();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (retryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        retryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that LiveData in the included layout follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.retryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHasContent((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeRetryVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeItems((LiveData<List<ListItem2>>) object, fieldId);
            case 4:
                return onChangeText((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeEnabled((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHasContent(LiveData<Boolean> liveData, int fieldId) {
        // Only fieldId 0 marks the source dirty; any other id returns false and no rebind follows.
        // Each onChange handler below keeps the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 is part of mask 0x189, so a change here reruns the items branch, which is
            // the only place this source is read.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeLoading(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeRetryVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeItems(LiveData<List<ListItem2>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x8 reruns both the count strings (mask 0x188) and the count enablement (mask
            // 0x189).
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x10 reruns the text branch, including the length counter and the subtitle
            // enablement.
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeEnabled(ObservableField<Boolean> observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x20 is in mask 0x1e4, so a change to the enabled field recomputes the retry
            // frame's visibility.
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (111 == variableId) {
            setViewModel((TapToRetryItem) variable);
        } else if (135 == variableId) {
            setMainModel((ShortcutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TapToRetryItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setMainModel(ShortcutViewModel mainModel) {
        this.mainModel = mainModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means a change that arrives during the bind
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TapToRetryItem viewModel = this.viewModel;
        ShortcutViewModel mainModel = this.mainModel;
        Boolean retryVisible;
        boolean notRetryVisible;
        String countTextString;
        String hintTextString;
        boolean fewItems;
        int textLength;
        boolean hasText;
        boolean textEmpty;
        String lengthText;
        String text;
        Boolean loading;
        boolean notLoading;
        // If none of the nine low bits is set, every derived value falls back to null, false or
        // zero, and none of the view writes below runs.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            if ((dirtyFlags & 0x182L) != 0L) {
                LiveData<Boolean> loadingLive = mainModel != null ? mainModel.isLoadingLive() : null;
                // Switches observation to the current model's loading LiveData, or drops it when
                // there is none, so later changes reach onChangeLoading.
                updateLiveDataRegistration(1, loadingLive);
                loading = loadingLive != null ? loadingLive.getValue() : null;
                // A missing model or value unboxes to false, so notLoading is then true and the
                // main layout is shown.
                notLoading = !ViewDataBinding.safeUnbox(loading);
            } else {
                loading = null;
                notLoading = false;
            }
            long retryFlags = dirtyFlags & 0x1e4L;
            if (retryFlags != 0L) {
                LiveData<Boolean> retryVisibleLive = mainModel != null ? mainModel.isSavingLive() : null;
                updateLiveDataRegistration(2, retryVisibleLive);
                // Example: a saving value of true gives notRetryVisible false and marks 0x200. A
                // false or null value marks 0x400, which later lets the enabled field be read.
                retryVisible = retryVisibleLive != null ? retryVisibleLive.getValue() : null;
                boolean retryVisibleValue = ViewDataBinding.safeUnbox(retryVisible);
                notRetryVisible = !retryVisibleValue;
                if (retryFlags != 0L) {
                    if (!retryVisibleValue) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                retryVisible = null;
                notRetryVisible = false;
            }
            long itemsFlags = dirtyFlags & 0x189L;
            if (itemsFlags != 0L) {
                LiveData<List<ListItem2>> itemsLive = mainModel != null ? mainModel.getItemsLive() : null;
                updateLiveDataRegistration(3, itemsLive);
                List<ListItem2> items = itemsLive != null ? itemsLive.getValue() : null;
                // A missing model or list counts as zero items.
                int itemCount = items != null ? items.size() : 0;
                if ((dirtyFlags & 0x188L) != 0L) {
                    // Both strings take the item count as their format argument. They are rebuilt
                    // only when items, the model or a full rebind is dirty, not when only the
                    // processing source changed.
                    countTextString = countText.getResources().getString(2131953835, Integer.valueOf(itemCount));
                    hintTextString = hintView.getResources().getString(2131953836, Integer.valueOf(itemCount));
                } else {
                    countTextString = null;
                    hintTextString = null;
                }
                // Example: 29 items sets 0x4000 and lets the processing source be read below. 30
                // items sets 0x2000, and the count text ends up disabled.
                fewItems = itemCount < 30;
                if (itemsFlags != 0L) {
                    dirtyFlags |= fewItems ? 0x4000L : 0x2000L;
                }
            } else {
                countTextString = null;
                hintTextString = null;
                fewItems = false;
            }
            long textFlags = dirtyFlags & 0x190L;
            if (textFlags != 0L) {
                LiveData<String> textLive = mainModel != null ? mainModel.getDescriptionText() : null;
                updateLiveDataRegistration(4, textLive);
                text = textLive != null ? textLive.getValue() : null;
                // A null text counts as length 0, so hasText is false and textEmpty is true.
                textLength = text != null ? text.length() : 0;
                hasText = textLength > 0;
                textEmpty = textLength == 0;
                // Example: "hello" gives length 5, lengthText "5/200" and bit 0x1000.
                lengthText = textLength + "/200";
                if (textFlags != 0L) {
                    dirtyFlags |= hasText ? 0x1000L : 0x800L;
                }
            } else {
                lengthText = null;
                text = null;
                textLength = 0;
                hasText = false;
                textEmpty = false;
            }
        } else {
            lengthText = null;
            text = null;
            countTextString = null;
            hintTextString = null;
            loading = null;
            notLoading = false;
            retryVisible = null;
            fewItems = false;
            notRetryVisible = false;
            textLength = 0;
            hasText = false;
            textEmpty = false;
        }
        boolean showCount;
        // The processing source is registered and read only when fewer than 30 items were counted.
        // showCount is its inverse, so a null value gives true.
        if ((dirtyFlags & 0x4000L) != 0L) {
            LiveData<Boolean> hasContentLive = mainModel != null ? mainModel.isProcessingLive() : null;
            updateLiveDataRegistration(0, hasContentLive);
            showCount = !ViewDataBinding.safeUnbox(hasContentLive != null ? hasContentLive.getValue() : null);
        } else {
            showCount = false;
        }
        // The subtitle button is enabled only for 1 to 200 characters.
        boolean withinLimit = (dirtyFlags & 0x1000L) != 0L && textLength <= 200;
        // Starts false and takes the enabled field's value only when saving is off (bit 0x400).
        boolean showRetry;
        if ((dirtyFlags & 0x400L) != 0L) {
            ObservableField<Boolean> enabledField = viewModel != null ? viewModel.getEnabled() : null;
            updateRegistration(5, enabledField);
            // A null item or a null field unboxes to false.
            showRetry = ViewDataBinding.safeUnbox(enabledField != null ? enabledField.get() : null);
        } else {
            showRetry = false;
        }
        long retryFlags = dirtyFlags & 0x1e4L;
        // Example: saving false with enabled true shows the frame. Saving true hides it whatever
        // enabled holds, as does a pass in which the retry branch did not run.
        if (retryFlags == 0L || !notRetryVisible) {
            showRetry = false;
        }
        long textFlags = dirtyFlags & 0x190L;
        // Example: an empty text never sets 0x1000, and 201 characters fail the length test, so
        // both leave the subtitle disabled.
        if (textFlags == 0L || !hasText) {
            withinLimit = false;
        }
        long itemsFlags = dirtyFlags & 0x189L;
        // showCount also needs the items branch to have run and fewer than 30 items, so 30 or more
        // items disable the count text whatever the processing value is.
        if (itemsFlags == 0L || !fewItems) {
            showCount = false;
        }
        // Only a full rebind attaches the listeners, the text watcher and the empty text's font
        // weight. Later partial rebinds skip them.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.titleView.setOnClickListener(this.clickListener1);
            this.subtitleView.setOnClickListener(this.clickListener2);
            // Installs textChangeCallback as the watcher's change listener, which closes the
            // two-way loop with the text LiveData.
            format.BindingAdapters.setTextWatcher(this.editText, null, null, null, this.textChangeCallback);
            this.frame.setOnClickListener(this.clickListener7);
            this.tipText.setOnClickListener(this.clickListener5);
            this.countText.setOnClickListener(this.clickListener6);
            ImageBindingAdapter.setFontWeight(this.emptyText, 1);
            this.clearButton.setOnClickListener(this.clickListener3);
            this.hintView.setOnClickListener(this.clickListener4);
        }
        if (textFlags != 0L) {
            ViewBindingAdapters.setEnabledIfSet(this.subtitleView, withinLimit);
            // The model's text is pushed into editText on every text-dirty pass, including passes
            // caused by textChangeCallback itself.
            format.BindingAdapters.setText(this.editText, text);
            ViewBindingAdapters.setVisibleIfTrue(this.clearButton, textEmpty);
            format.BindingAdapters.setText(this.countView, lengthText);
        }
        if (retryFlags != 0L) {
            // Uses showRetry, which is true only when saving is off and the item's enabled field
            // is true.
            ViewBindingAdapters.setVisibleIfTrue(this.frame, showRetry);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            format.BindingAdapters.setText(this.countText, countTextString);
            format.BindingAdapters.setText(this.hintView, hintTextString);
        }
        if (itemsFlags != 0L) {
            ViewBindingAdapters.setEnabledIfSet(this.countText, showCount);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            // Passes the retry item to the included layout whenever the item or a full rebind is
            // dirty; a null item is passed through as it is.
            this.retryLayout.setItem(viewModel);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            // Both views follow the raw saving value, which is null when no model or value is set.
            ViewBindingAdapters.setVisibleIfTrue(this.loadingLayout, retryVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.contentFrame, retryVisible);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            // mainLayout follows the inverse of loading through a delayed visibility helper, while
            // hintView follows loading itself.
            EditTextExtKtKt.setVisibleWithDelay(this.mainLayout, notLoading);
            ViewBindingAdapters.setVisibleOrInvisible(this.hintView, loading);
        }
        // Runs the included layout's pending bindings in the same pass, after its item has been
        // set above.
        ViewDataBinding.executeBindingsOn(this.retryLayout);
    }
}
