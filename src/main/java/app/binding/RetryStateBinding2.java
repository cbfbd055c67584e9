/*
 * Binds a CreateChatNovelArticleState header and a ChatNovelListListener footer onto a layout with
 * a preview image, title, subtitle, loading bar, two buttons, and a retry container holding an
 * included tap-to-retry layout. Four observables from the state sit in local slots 0 to 3 and set
 * bits 1, 2, 4 and 8; setFooter sets 16, setHeader 32 and invalidateAll 64. executeBindings
 * snapshots and clears these bits, recomputes only the values whose masks they hit, writes the
 * views, then runs the included binding. Five click listeners use this binding as handler, and
 * clickItem calls a different footer method for each source index.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.RawButton;

import format.TextBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.ChapterActions;
import app.chatnovel.create.ChatNovelCallback2;
import app.chatnovel.create.ChatNovelListListener;
import app.chatnovel.create.CreateChatNovelArticleState;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;

public class RetryStateBinding2 extends HeaderFooterBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts retryInclude;
    private static final SparseIntArray sparseIdMap;

    /**
     * Read and cleared together in executeBindings under the same lock, so a bit set during a pass
     * is kept for the next one.
     */
    private long pendingFlags;
    @Nullable
    private final AbstractSettingItemBinding retryIncludeBinding;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView previewImage;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final View dividerView;
    @NonNull
    private final ProgressBar loadingBar;
    @NonNull
    private final FrameLayout retryContainer;
    @NonNull
    private final RawButton leftButton;
    @NonNull
    private final RawButton rightButton;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener5;

    static {
        // Reserves 14 binding slots. The include inside view slot 6, the retry container, stores
        // its binding at slot 10.
        retryInclude = new ViewDataBinding.IncludedLayouts(14);
        String[] includeLayouts = new String[]{"tap_to_retry"};
        retryInclude.setIncludes(6, includeLayouts, new int[]{10}, new int[]{R.layout.tap_to_retry});
        sparseIdMap = new SparseIntArray();
        // These three views are found by id alone and fill slots 11 to 13, which go to the
        // superclass constructor along with slot 7.
        sparseIdMap.put(R.id.topFooterLayout, 11);
        sparseIdMap.put(R.id.loadingLayout, 12);
        sparseIdMap.put(R.id.emptyLayout, 13);
    }

    public RetryStateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, retryInclude, sparseIdMap));
    }

    private RetryStateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                               @NonNull Object[] bindings) {
        // The four local observable slots match the four cases of onFieldChange.
        super(bindingComponent, root, 4, LinearLayout.class.cast(bindings[7]), FrameLayout.class.cast(
                bindings[13]), RecyclerView.class.cast(bindings[12]),
                RelativeLayout.class.cast(bindings[11]));
        // Replaced by 64 when invalidateAll runs at the end of construction.
        this.pendingFlags = -1;
        topContainer.setTag(null);
        this.rootLayout = RelativeLayout.class.cast(bindings[0]);
        this.rootLayout.setTag(null);
        this.previewImage = ImageView.class.cast(bindings[1]);
        this.previewImage.setTag(null);
        this.titleText = TextView.class.cast(bindings[2]);
        this.titleText.setTag(null);
        this.subtitleText = TextView.class.cast(bindings[3]);
        this.subtitleText.setTag(null);
        this.dividerView = View.class.cast(bindings[4]);
        this.dividerView.setTag(null);
        this.loadingBar = ProgressBar.class.cast(bindings[5]);
        this.loadingBar.setTag(null);
        this.retryContainer = FrameLayout.class.cast(bindings[6]);
        this.retryContainer.setTag(null);
        this.retryIncludeBinding = AbstractSettingItemBinding.class.cast(bindings[10]);
        // Makes the included binding belong to this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.retryIncludeBinding);
        this.leftButton = RawButton.class.cast(bindings[8]);
        this.leftButton.setTag(null);
        this.rightButton = RawButton.class.cast(bindings[9]);
        this.rightButton.setTag(null);
        setRootTag(root);
        // Indices pair with clickItem cases: 3 is set on retryContainer, 2 on the subtitle through
        // setEnabledWithClick, 4 on leftButton, 1 on previewImage and 5 on rightButton.
        this.clickListener1 = new IndexedClickListener(this, 3);
        this.clickListener2 = new IndexedClickListener(this, 2);
        this.clickListener3 = new IndexedClickListener(this, 4);
        this.clickListener4 = new IndexedClickListener(this, 1);
        this.clickListener5 = new IndexedClickListener(this, 5);
        this.invalidateAll();
    }

    private boolean setSwitchFlag(ObservableBoolean observable, int fieldId) {
        // Only fieldId 0 counts; it is the whole-object notice an ObservableBoolean sends when
        // set. Any other id reports no change.
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            // Slot 2 holds the editable observable. Bit 4 is in mask 100, which redraws the
            // subtitle state and the loading bar.
            this.pendingFlags = this.pendingFlags | 4;
        }

        return true;
    }

    private boolean setVisibleFlag(ObservableBoolean observable, int fieldId) {
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            // Slot 0 holds the submitting observable. Bit 1 is in mask 97, which redraws the retry
            // container's visibility.
            this.pendingFlags = this.pendingFlags | 1;
        }

        return true;
    }

    private boolean setLoadingFlag(ObservableBoolean observable, int fieldId) {
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            // Slot 3 holds the visible-flag observable. Bit 8 is in mask 104, which redraws the
            // right button's visibility.
            this.pendingFlags = this.pendingFlags | 8;
        }

        return true;
    }

    private boolean setTextObservable(ObservableField<String> observable, int fieldId) {
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            // Slot 1 holds the title field. Bit 2 is in mask 98, which rewrites the title text.
            this.pendingFlags = this.pendingFlags | 2;
        }

        return true;
    }

    @Override  // ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is the slot passed to updateRegistration in executeBindings.
        switch(localFieldId) {
            case 0: {
                return this.setVisibleFlag(ObservableBoolean.class.cast(object), fieldId);
            }
            case 1: {
                return this.setTextObservable(ObservableField.class.cast(object), fieldId);
            }
            case 2: {
                return this.setSwitchFlag(ObservableBoolean.class.cast(object), fieldId);
            }
            case 3: {
                return this.setLoadingFlag(ObservableBoolean.class.cast(object), fieldId);
            }
        }

        return false;
    }

    @Override  // ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included binding as well.
        this.retryIncludeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;

        // Other ids return false. A non-null value of the wrong type makes the cast throw
        // ClassCastException.
        if(69 == variableId) {
            this.setFooter(ChatNovelListListener.class.cast(value));
        }
        else if(135 == variableId) {
            this.setHeader(CreateChatNovelArticleState.class.cast(value));
        }
        else {
            result = false;
        }

        return result;
    }

    @Override  // HeaderFooterBinding
    public void setFooter(@Nullable ChatNovelListListener footer) {
        this.footer = footer;
        synchronized(this) {
            // Bit 16 lies outside masks 111 and 64, so a new footer causes no view writes; it is
            // read only when a click arrives.
            this.pendingFlags = this.pendingFlags | 16;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override  // HeaderFooterBinding
    public void setHeader(@Nullable CreateChatNovelArticleState header) {
        this.header = header;
        synchronized(this) {
            // Bit 32 is in every header mask, so a new state re-reads and re-registers all four
            // observables and re-reads the image state.
            this.pendingFlags = this.pendingFlags | 32;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override  // ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0;
        }

        CreateChatNovelArticleState state = this.header;
        ObservableBoolean noObservable = null;
        int retryVisibility;
        boolean rightButtonVisible;
        TapToRetryItem imageState;
        int progressVisibility;
        boolean subtitleEnabled;
        String title;
        // Mask 111 covers every bit except 16. Masks 97, 98, 100 and 104 each pair 64 and 32 with
        // one observable bit. Mask 96 is just those two, since the image state is not observable.
        if((111 & flags) != 0) {
            if((flags & 97) != 0) {
                ObservableBoolean submitting = state != null ? state.getSubmitting() : null;
                // Re-registering slot 0 follows the observable of a swapped state. With no state
                // it passes null and drops the old registration.
                this.updateRegistration(0, submitting);
                boolean submittingValue = submitting != null ? submitting.get() : false;
                if((flags & 97) != 0) {
                    flags |= submittingValue ? 256 : 128;
                }
                // Submitting shows the retry container (0 is View.VISIBLE); otherwise the
                // container is removed (8 is View.GONE). Example: after setHeader with submitting
                // true, flags are 32, mask 97 passes, and the container becomes visible.
                retryVisibility = !submittingValue ? 8 : 0;
            }
            else {
                retryVisibility = 0;
            }

            if((flags & 98) != 0) {
                ObservableField<String> titleField = state != null ? state.getTitle() : null;
                this.updateRegistration(1, titleField);
                // A missing state or field gives a null title, which is then written to the view.
                title = titleField != null ? titleField.get() : null;
            }
            else {
                title = null;
            }

            if((flags & 96) != 0 && state != null) {
                imageState = state.getImageState();
            }
            else {
                imageState = null;
            }

            if((flags & 100) != 0) {
                ObservableBoolean editable = state != null ? state.getEditable() : null;
                this.updateRegistration(2, editable);
                boolean editableValue = editable != null ? editable.get() : false;
                if((flags & 100) != 0) {
                    flags |= editableValue ? 1024 : 512;
                }
                // When editable, the loading bar shows and the subtitle is disabled. When not
                // editable, the bar is hidden and the subtitle and its click are enabled.
                progressVisibility = editableValue ? 0 : 8;
                subtitleEnabled = !editableValue;
            }
            else {
                subtitleEnabled = false;
                progressVisibility = 0;
            }

            if((flags & 104) != 0) {
                ObservableBoolean visibleFlag = state != null ? state.getVisibleFlag() : noObservable;
                this.updateRegistration(3, visibleFlag);
                // A missing state or flag counts as false, which hides the right button.
                rightButtonVisible = visibleFlag != null ? visibleFlag.get() : false;
            }
            else {
                rightButtonVisible = false;
            }
        }
        else {
            // Reached when only the footer bit, or nothing, is pending. None of these defaults are
            // written, since every write below needs a bit of 111.
            title = null;
            imageState = null;
            progressVisibility = 0;
            retryVisibility = 0;
            subtitleEnabled = false;
            rightButtonVisible = false;
        }

        // One-time setup after invalidateAll: hides the top container, shows the title and
        // divider, and attaches the listeners that do not depend on state.
        if((flags & 64) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.topContainer, Boolean.valueOf(false));
            this.previewImage.setOnClickListener(this.clickListener4);
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, Boolean.valueOf(true));
            ViewBindingAdapters.setVisibleIfTrue(this.dividerView, Boolean.valueOf(true));
            this.retryContainer.setOnClickListener(this.clickListener1);
            this.leftButton.setOnClickListener(this.clickListener3);
            this.rightButton.setOnClickListener(this.clickListener5);
        }

        if((flags & 98) != 0) {
            TextBindingAdapter.setText(this.titleText, title);
        }

        if((flags & 100) != 0) {
            this.subtitleText.setEnabled(subtitleEnabled);
            // The subtitle gets clickListener2 here through the adapter, together with the enabled
            // value, rather than in the one-time setup block.
            ViewBindingAdapter.setEnabledWithClick(this.subtitleText, this.clickListener2, subtitleEnabled);
            this.loadingBar.setVisibility(progressVisibility);
        }

        if((flags & 97) != 0) {
            this.retryContainer.setVisibility(retryVisibility);
        }

        if((flags & 96) != 0) {
            // The image state is handed to the included layout, which runs its own bindings at the
            // end of this method.
            this.retryIncludeBinding.setItem(imageState);
        }

        if((flags & 104) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.rightButton, rightButtonVisible);
        }

        // Runs the included binding's pending work on every pass, after this binding's own writes.
        ViewDataBinding.executeBindingsOn(this.retryIncludeBinding);
    }

    @Override  // ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.pendingFlags != 0) {
                return true;
            }
        }

        // The include's pending work also counts, since executeBindings runs it too.
        return this.retryIncludeBinding.hasPendingBindings() ? true : false;
    }

    @Override  // ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 64;
        }

        // The include is invalidated as well, so the first pass redraws it fully.
        this.retryIncludeBinding.invalidateAll();
        requestRebind();
    }

    @Override  // IndexedClickListener.ClickHandler
    public final void clickItem(int sourceId, @Nullable View view) {
        ChatNovelListListener listener;
        // Every case reads footer afresh, so a click with no footer set does nothing. Cases 4 and
        // 5 hold footer as ChatNovelCallback2 and ChapterActions, which those assignments require
        // ChatNovelListListener to extend.
        switch(sourceId) {
            case 1: {
                // Index 1 was given to the listener on previewImage.
                listener = this.footer;
                if(listener != null) {
                    listener.onLoadingFinished();
                }

                break;
            }
            case 2: {
                // Index 2 was given to the listener attached to the subtitle.
                listener = this.footer;
                if(listener != null) {
                    listener.onRetry();
                }

                break;
            }
            case 3: {
                // Index 3 was given to the listener on retryContainer.
                listener = this.footer;
                if(listener != null) {
                    listener.onLoadingStarted();
                }

                break;
            }
            case 4: {
                // Index 4 was given to the listener on leftButton.
                ChatNovelCallback2 callback = this.footer;
                if(callback != null) {
                    callback.onCallback();
                }

                break;
            }
            case 5: {
                // Index 5 was given to the listener on rightButton.
                ChapterActions actions = this.footer;
                if(actions != null) {
                    actions.onDelete();
                }

                break;
            }
            default: {
                break;
            }
        }
    }
}
