/*
 * Binds an article detail item to a card with a cover image, title, subtitle, footer and an
 * included block, and forwards taps on the info area to a result callback. Besides the two plain
 * variables, six observables taken from the item are registered as local fields 0 to 5: two
 * ObservableInts, an ObservableField and three StateFlows. Each change handler only sets its dirty
 * bit. executeBindings then re-reads only the observables and views whose masks match. The blocked
 * state decides whether the info area or the included block's frame is shown. The included binding
 * receives the article info and is flushed at the end of every pass.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import widget.ArticleInfo;
import app.articlelist4.ArticleDetailItem;
import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;
import kotlinx.coroutines.flow.StateFlow;
import app.readinghistory.ResultCallback;
import format.BindingAdapters;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;

public class PublisherArticleItemBinding2 extends ImageTextCardBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // There are ten slots. Slot 6 is the frame that hosts the included block, whose binding
        // lands in slot 7. The two id-only views resolve to slots 8 and 9.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(6, new String[] {"block_publisher_article_item"}, new int[] {7}, new int[] {R.layout.block_publisher_article_item});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.text_comment, 8);
        viewsWithIds.put(R.id.image_icon_comment, 9);
    }
    private final RelativeLayout rootLayout;
    private final FrameLayout frameLayout;
    private final AbstractDualTextBinding includedItem;

    private final View.OnClickListener clickCallback;

    /**
     * Bits 0x1 to 0x20 belong to local fields 0 to 5, 0x40 to the presenter, 0x80 to the item and
     * 0x100 to a full rebind.
     */
    private long dirtyFlags = -1L;

    public PublisherArticleItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }
    private PublisherArticleItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 matches the six observables registered in executeBindings.
        super(bindingComponent, root, 6
            , (FixRatioImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[8]
            , (TextView) bindings[4]
            );
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.infoLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[6];
        this.frameLayout.setTag(null);
        this.includedItem = (AbstractDualTextBinding) bindings[7];
        setContainedBinding(this.includedItem);
        this.footerText.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one used. The listener is attached to the info layout during a
        // full rebind.
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Each onChange handler reacts only to BR._all and ignores property-specific ids, marking its
     * bit for the next pass. Returning true tells the base class a rebind is needed.
     */
    private boolean onChangeArticleInfo(StateFlow<ArticleInfo> ArticleInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeComments(ObservableField<ImageItem> Comments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(StateFlow<Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(StateFlow<Boolean> Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIndex(ObservableInt Index, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registrations in executeBindings: slot 0 is the item's detail icon, 1
        // its internet saving mode flow, 2 its cover, 3 its main icon, 4 its blocked flow and 5
        // its article info flow.
        switch (localFieldId) {
            case 0 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVisible((StateFlow<Boolean>) object, fieldId);
            case 2 :
                return onChangeComments((ObservableField<ImageItem>) object, fieldId);
            case 3 :
                return onChangeIndex((ObservableInt) object, fieldId);
            case 4 :
                return onChangeLoading((StateFlow<Boolean>) object, fieldId);
            case 5 :
                return onChangeArticleInfo((StateFlow<ArticleInfo>) object, fieldId);
        }
        return false;
    }



    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((ResultCallback) variable);
        }
        else if (135 == variableId) {
            setPublisherItem((ArticleDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock the setters and handlers use. Changes that
        // arrive during the pass set bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleDetailItem publisherItem = this.rightModel;
        StateFlow<ArticleInfo> articleInfoObservable = null;
        StateFlow<Boolean> blockedObservable = null;
        ObservableField<ImageItem> coverImageObservable = null;
        int detailIcon = 0;
        String footerText = null;
        ObservableInt mainIconObservable = null;
        int mainIcon = 0;
        ImageItem publisherItemCoverImage = null;
        Boolean promotedObservableValue = null;
        Boolean authorInfoValuePrivate_ = null;
        boolean blockedObservableValueNotNotVs8VisibleValue = false;
        ObservableInt viewCommentIconIndexInt = null;
        StateFlow<Boolean> promotedObservable = null;
        Spanned publisherItemSpannedTitle = null;
        ArticleInfo articleInfoValue = null;
        float publisherItemCoverWidth = 0f;
        String publisherItemSubtitle = null;

        // 0x1bf is every bit except 0x40, so a presenter change on its own reads nothing. The
        // presenter is read only on click.
        if ((dirtyFlags & 0x1bfL) != 0) {

            // Each block fires on a new item or a full rebind (0x180) plus its own observable's
            // bit. For example, 0x181 adds slot 0.
            if ((dirtyFlags & 0x181L) != 0) {
                if (publisherItem != null) {
                    viewCommentIconIndexInt = publisherItem.getDetailIcon();
                }
                // Registration runs even when the item is null. This points slot 0 at the current
                // item's observable, or at nothing, so a replaced item's old observable no longer
                // triggers this binding.
                this.updateRegistration(0, viewCommentIconIndexInt);


                if (viewCommentIconIndexInt != null) {
                    // Without an observable the detail icon stays 0, and that 0 is passed to
                    // setTextSizeRes below.
                    detailIcon = viewCommentIconIndexInt.get();
                }
            }
            if ((dirtyFlags & 0x186L) != 0) {
                if (publisherItem != null) {
                    promotedObservable = publisherItem.getInternetSavingModeFlow();
                    coverImageObservable = publisherItem.getCoverObservable();
                }
                // Slot 1 is a StateFlow, so it goes through the StateFlow registration helper.
                // Slot 2 is an ObservableField and uses updateRegistration.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, promotedObservable);
                this.updateRegistration(2, coverImageObservable);


                if (promotedObservable != null) {
                    promotedObservableValue = promotedObservable.getValue();
                }
                if (coverImageObservable != null) {
                    publisherItemCoverImage = coverImageObservable.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (publisherItem != null) {
                    mainIconObservable = publisherItem.getMainIcon();
                }
                this.updateRegistration(3, mainIconObservable);


                if (mainIconObservable != null) {
                    mainIcon = mainIconObservable.get();
                }
            }
            // Plain item properties are not observed, so they refresh only on a new item or a full
            // rebind. The item's author string is what footerText shows.
            if ((dirtyFlags & 0x180L) != 0) {

                if (publisherItem != null) {
                    publisherItemSpannedTitle = publisherItem.getSpannedTitle();
                    // The cover width depends on the root view's context and is applied to the
                    // info layout in pixels.
                    publisherItemCoverWidth = publisherItem.getCoverWidth(getRoot().getContext());
                    publisherItemSubtitle = publisherItem.getSubtitle();
                    footerText = publisherItem.getAuthor();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (publisherItem != null) {
                    blockedObservable = publisherItem.isBlockedFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, blockedObservable);



                if (blockedObservable != null) {
                    authorInfoValuePrivate_ = blockedObservable.getValue();
                }

                // safeUnbox turns null into false, so a missing flow or a null value counts as not
                // blocked. For example, if the flow emits true, this flag becomes false: the info
                // layout below is hidden, while the frame receives true and is shown.
                blockedObservableValueNotNotVs8VisibleValue = !ViewDataBinding.safeUnbox(authorInfoValuePrivate_);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (publisherItem != null) {
                    articleInfoObservable = publisherItem.getArticleInfoFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, articleInfoObservable);


                if (articleInfoObservable != null) {
                    articleInfoValue = articleInfoObservable.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x186L) != 0) {

            // The internet saving mode value, which may be null, is passed as the last argument
            // alongside the cover image.
            ImageBindingAdapter.setImage(this.coverImage, publisherItemCoverImage, null, null, null, false, promotedObservableValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            BindingAdapters.setText(this.titleText, publisherItemSpannedTitle);
            BindingAdapters.setText(this.subtitleText, publisherItemSubtitle);
            ViewBindingAdapters.setWidthPx(this.infoLayout, publisherItemCoverWidth);
            BindingAdapters.setText(this.footerText, footerText);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // mainIcon and detailIcon are passed as text size resources. Both default to 0 when
            // their observables are missing.
            ViewBindingAdapters.setTextSizeRes(this.titleText, mainIcon);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            ViewBindingAdapters.setTextSizeRes(this.subtitleText, detailIcon);
            ViewBindingAdapters.setTextSizeRes(this.footerText, detailIcon);
        }
        // Only a full rebind attaches the listener. The same object then serves every later item.
        if ((dirtyFlags & 0x100L) != 0) {

            this.infoLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The info layout takes the negated blocked flag, while the frame takes the raw
            // Boolean. That Boolean may be null when the item or the flow is missing.
            ViewBindingAdapters.setVisibleOrInvisible(this.infoLayout, blockedObservableValueNotNotVs8VisibleValue);
            ViewBindingAdapters.setVisibleIfTrue(this.frameLayout, authorInfoValuePrivate_);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.includedItem.setFirstState(articleInfoValue);
        }
        // The included binding is flushed on every pass, so its own pending changes apply even
        // when the article info did not change.
        ViewDataBinding.executeBindingsOn(this.includedItem);
    }
    /**
     * Stores the callback for clickItem. Bit 0x40 is outside every mask, so no view updates.
     */
    public void setPresenter(ResultCallback presenter) {
        this.leftModel = presenter;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in every item-derived mask, so a new item re-reads all observables and
     * re-registers slots 0 to 5.
     */
    public void setPublisherItem(ArticleDetailItem PublisherItem) {
        this.rightModel = PublisherItem;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x100 alone satisfies every mask in executeBindings.
            this.dirtyFlags = 0x100L;
        }

        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
            // The callback and item are read at click time. sourceId is ignored, and nothing
            // happens while no presenter is set.
            final ResultCallback presenter = this.leftModel;
            final ArticleDetailItem publisherItem = this.rightModel;
            if (presenter != null) {
                presenter.onResultReceived(publisherItem);
            }

    }

}
