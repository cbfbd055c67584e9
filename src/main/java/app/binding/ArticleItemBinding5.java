/*
 * Binds one article card to an ArticleCoverItem model and an ItemInteractionListener, and passes
 * the model's stats to an included article_item_info layout. Setting either variable, or a change
 * in any registered observable, ORs a bit into dirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits, reads from the model only the values the set bits need, and
 * pushes them into the views through the binding adapters. Clicks on the root layout go through
 * IndexedClickListener to clickItem, which forwards the model to the listener.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import articleinfo.ArticleInfo;
import format.TextBindingAdapter;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.model3.ListItem2;
import app.store.articlecard.ArticleCoverItem;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ItemClickListener;
import app.binding.adapters.ItemInteractionListener;
import reading.ReadingBindingAdapter;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import java.util.List;

public class ArticleItemBinding5 extends BaseArticleItemBinding2 implements IndexedClickListener.ClickHandler {
    /**
     * Layout-wide tables used by mapBindings: sIncludes names the included layout and the slot for
     * its binding, and sViewsWithIds maps view ids to the slots they are stored in.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 10 matches the slot count given to mapBindings. The include inside slot 5
        // (actionFrame) gets its binding in slot 7, and the two views found by id land in slots 8
        // and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(5, new String[]{"article_item_info"}, new int[]{7}, new int[]{R.layout.article_item_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coverImage, 8);
        sViewsWithIds.put(R.id.labelLayout, 9);
    }

    // views
    @NonNull
    private final FrameLayout actionFrame;
    @NonNull
    private final FixRatioImageView coverImage;
    @NonNull
    private final PageContentBinding authorItem;
    private final View.OnClickListener clickListener;
    /**
     * -1 sets every bit, but the constructor's invalidateAll replaces it with 0x80 before any bind
     * runs.
     */
    private long dirtyFlags = -1;

    public ArticleItemBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and returns a 10-element array of views and
        // included bindings, in the order the private constructor expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ArticleItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (HorizontalRecyclerView) bindings[6]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[3]
        );
        // Clears the tags data binding uses to locate bound views, now that each view has been
        // taken from the bindings array.
        recyclerView.setTag(null);
        titleText.setTag(null);
        rootLayout.setTag(null);
        subtitleText.setTag(null);
        coverImage = (FixRatioImageView) bindings[1];
        coverImage.setTag(null);
        actionFrame = (FrameLayout) bindings[5];
        actionFrame.setTag(null);
        authorItem = (PageContentBinding) bindings[7];
        // Marks authorItem as owned by this binding, so its rebind requests are routed through
        // this one and executeBindingsOn can flush it.
        setContainedBinding(authorItem);
        footerText.setTag(null);
        setRootTag(root);

        // The 1 is handed back to clickItem as the position. clickItem ignores it because this is
        // the only listener.
        clickListener = new IndexedClickListener(this, 1);

        // Schedules a first full bind with flag 0x80, which also attaches the root click listener.
        invalidateAll();
    }

    //============================================================================
    // Methods
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to authorItem too, so both bindings observe under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        authorItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false so the caller can tell the variable is not part of this
        // layout. Known ids are cast without a type check, so an object of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (69 == variableId) {
            setViewModel((ItemInteractionListener) variable);
        } else if (135 == variableId) {
            setHandler((ArticleCoverItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void clickItem(int position, @NonNull View view) {
        // interactionListener holds the listener and coverItem the card model, as set by setViewModel
        // and setHandler.
        ItemClickListener itemListener = interactionListener;
        ArticleCoverItem article = coverItem;
        // With no listener the click is ignored. When a listener exists, a null model is still
        // forwarded.
        if (itemListener != null) {
            itemListener.onItemClicked(article);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag check uses the same lock as the setters. If this binding is clean, pending work
        // in the included binding still counts.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return authorItem.hasPendingBindings() || false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 is part of every mask tested in executeBindings, so
            // earlier bits add nothing.
            dirtyFlags = 0x80L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        authorItem.invalidateAll();
        requestRebind();
    }

    //============================================================================
    // Methods
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots given to the registration calls in executeBindings: 0
        // the pinned StateFlow, 1 the cover image field, 2 the content text size, 3 the top space
        // and 4 the title text size. Returning true tells the framework that something was marked
        // dirty.
        switch (localFieldId) {
            case 0:
                return onPinnedChanged((StateFlow<Boolean>) object, fieldId);
            case 1:
                return onTagsChanged((ObservableField<ImageItem>) object, fieldId);
            case 2:
                return onReplyChanged((ObservableInt) object, fieldId);
            case 3:
                return onCountChanged((ObservableInt) object, fieldId);
            case 4:
                return onLikeChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean pinned = null;
        StateFlow<Boolean> pinnedObservable = null;
        ObservableField<ImageItem> itemObservable = null;
        ImageItem imageItem = null;
        boolean enableNote = false;
        Spanned pageContent = null;
        boolean showSubject = false;
        ObservableInt textSize = null;
        int textSizeValue = 0;
        int maxLines = 0;
        int topSpace = 0;
        List<ListItem2> listOfItem2 = null;
        String subtitle = null;
        ArticleInfo ArticleInfo = null;
        boolean showAuthor = false;
        int listVisibility = 0;
        int textSpacing = 0;

        ItemInteractionListener listener = interactionListener;
        ArticleCoverItem model = coverItem;

        // 0xff covers every source bit. When none is set, no model value is read and the pass only
        // flushes authorItem.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc3 means invalidation, a new model, a pinned change or a cover change. Both values
            // are read together because the image adapter below needs both.
            if ((dirtyFlags & 0xc3L) != 0) {
                if (model != null) {
                    pinnedObservable = model.getInternetSavingModeFlow();
                    itemObservable = model.getCoverObservable();
                }
                // Registration is redone even when the observable is null, which drops the
                // listener on an observable from a previous model.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, pinnedObservable);
                updateRegistration(1, itemObservable);
                if (pinnedObservable != null) {
                    pinned = pinnedObservable.getValue();
                }
                if (itemObservable != null) {
                    imageItem = itemObservable.get();
                }
            }

            // These plain properties change only when the model is replaced or everything is
            // invalidated, so they use just 0xc0.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (model != null) {
                    enableNote = model.isInfoVisible();
                    pageContent = model.getContent();
                    showSubject = model.isSubtitleVisible();
                    subtitle = model.getTitle();
                    ArticleInfo = model.getStats();
                    showAuthor = model.isTitleVisible();
                }
            }
            // The tag list is fed to the recycler when the model or the listener changes (0xe0).
            // The line limit below is derived only when the model changes.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (model != null) {
                    listOfItem2 = model.getTagItems();
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    // A non-empty tag list gives listVisibility 1 and a one-line footer; a null or
                    // empty list gives 0 and two lines. For example, three tags give maxLines 1,
                    // and a null model gives a null list and maxLines 2.
                    listVisibility = (listOfItem2 != null ? listOfItem2.size() : 0) != 0 ? 1 : 0;
                    if ((dirtyFlags & 0xc0L) != 0) {
                        if (listVisibility != 0) {
                            // These bits go into the local copy of the flags only, so they affect
                            // just the rest of this pass.
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                    maxLines = listVisibility != 0 ? 1 : 2;
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (model != null) {
                    textSize = model.getContentTextSize();
                }
                // Slot 2 is tied to the content text size, so a change there sets 0x4 through
                // onReplyChanged.
                updateRegistration(2, textSize);
                if (textSize != null) {
                    textSizeValue = textSize.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableInt observableLikes = null;
                if (model != null) {
                    // Registered in slot 3, so a change to the model's top space sets 0x8 through
                    // onCountChanged.
                    observableLikes = model.getTopSpace();
                }
                updateRegistration(3, observableLikes);
                if (observableLikes != null) {
                    topSpace = observableLikes.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableInt observableReplies = null;
                if (model != null) {
                    // Registered in slot 4, so a change here sets 0x10 through onLikeChanged and
                    // reruns only the title text size update.
                    observableReplies = model.getTitleTextSize();
                }
                updateRegistration(4, observableReplies);
                if (observableReplies != null) {
                    textSpacing = observableReplies.get();
                }
            }
        }

        if ((dirtyFlags & 0xe0L) != 0) {
            // The recycler receives the listener along with the items, which is why a listener
            // change alone (0x20) reaches this call.
            ViewBindingAdapters.setItems(this.recyclerView, listOfItem2, listener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextBindingAdapter.setText(titleText, subtitle);
            ViewBindingAdapters.setVisibleIfTrue(titleText, showAuthor);
            ViewBindingAdapters.setVisibleIfTrue(subtitleText, showSubject);
            this.authorItem.setItem(ArticleInfo);
            ViewBindingAdapters.setVisibleIfTrue(authorItem.getRoot(), enableNote);
            footerText.setMaxLines(maxLines);
            TextBindingAdapter.setText(footerText, pageContent);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ReadingBindingAdapter.setTextSize(titleText, textSpacing);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listener object never changes, so it is attached only on a full invalidation,
            // which the constructor triggers once.
            rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            // pinned stays null when the model or its flow is absent, and is passed through as is.
            ImageBindingAdapter.setImage(this.coverImage, imageItem, null, null, null, false, pinned);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ReadingBindingAdapter.setTopSpace(actionFrame, topSpace);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ReadingBindingAdapter.setTextSize(footerText, textSizeValue);
        }
        // Flushes pending changes in the included info layout after this binding's own views are
        // set.
        executeBindingsOn(authorItem);
    }

    //============================================================================
    // Methods
    public void setViewModel(@Nullable ItemInteractionListener viewModel) {
        // Sets only 0x20, so the next pass rebinds just the tag recycler. clickItem reads the
        // field directly.
        this.interactionListener = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setHandler(@Nullable ArticleCoverItem handler) {
        // 0x40 is part of every model-derived mask, so a new model refreshes all views and
        // re-registers all five observables.
        this.coverItem = handler;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    //============================================================================
    // Methods
    private boolean onPinnedChanged(StateFlow<Boolean> observable, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the bit. Any other id returns false
        // and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTagsChanged(ObservableField<ImageItem> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onReplyChanged(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLikeChanged(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
}
