/*
 * Binds one article card from an ArticleItem presenter. The presenter supplies texts, colours,
 * sizes, width and an icon drawable, plus five observables: two ObservableInt text sizes, an
 * ObservableField cover image, and two StateFlows for the blocked flag and the state handed to the
 * included dual-text layout. Setters and change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, re-registers the
 * observables it reads, and writes only the views whose bits were set. A header click forwards the
 * current presenter to the ArticleClickListener.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableInt;

import com.google.android.material.imageview.ShapeableImageView;

import format.BackgroundBindingAdapter;
import app.adapters.TextAdapters;
import app.article.list.ArticleItem;
import widget.ArticleInfo;
import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import topchart.callback.ArticleClickListener;

public class BlockPublisherArticleItemBinding extends SectionCardBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout root;
    private final FrameLayout coverFrame;
    private final AbstractDualTextBinding actionsInclude;
    private final ImageView coverImage;
    private final TextView timestamp;
    private final TextView titleText;
    private final TextView subtitleText;
    /**
     * Created once in the constructor, and attached to headerLayout only in the full-invalidation
     * pass (bit 0x80).
     */
    private final View.OnClickListener mCallback;

    /**
     * Dirty bits: 0x1 title text size, 0x2 cover image field, 0x4 text size, 0x8 blocked flow,
     * 0x10 cover state flow, 0x20 item listener, 0x40 presenter, 0x80 full invalidation; set and
     * cleared under synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // Thirteen view slots; slot 11 (the cover frame) hosts an included layout whose binding is
        // placed in slot 12, which the constructor reads back as actionsInclude.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(11, new String[]{"block_publisher_article_item"}, new int[]{12}, new int[]{2131558468});
        sViewsWithIds = null;
    }

    public BlockPublisherArticleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateRegistration or
        // updateStateFlowRegistration in executeBindings, so each case casts to the type
        // registered in that slot; an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeTitleLiveData((ObservableInt) object, fieldId);
            case 1:
                return onChangeItemLiveData((androidx.databinding.ObservableField) object, fieldId);
            case 2:
                return onChangeCountLiveData((ObservableInt) object, fieldId);
            case 3:
                return onChangeVisibleLiveData((StateFlow) object, fieldId);
            case 4:
                return onChangeItemListener((StateFlow) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler marks only its own bit, and only for field id 0; any other field id
     * returns false. For example, an emission from the cover state flow sets 0x10, so the next
     * pass re-reads that flow and re-sends its value to actionsInclude without touching any text.
     */
    private boolean onChangeItemListener(StateFlow<ArticleInfo> local, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeItemLiveData(androidx.databinding.ObservableField<ImageItem> local, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeVisibleLiveData(StateFlow<Boolean> local, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeCountLiveData(ObservableInt count, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeTitleLiveData(ObservableInt title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Forwards the owner to the included binding so it observes with the same lifecycle as this
     * one.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.actionsInclude.setLifecycleOwner(owner);
    }

    /**
     * Variable 69 sets the item listener and 135 sets the presenter; any other id is rejected with
     * false. An object of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object object) {
        if (69 == variableId) {
            setItemListener((ArticleClickListener) object);
        } else {
            if (135 != variableId) {
                return false;
            }
            setPresenter((ArticleItem) object);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        // Snapshot and clear under the lock so that changes arriving while views are being written
        // set fresh bits for the next pass.
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Locals keep zero, null or false when their bit is clear. Those defaults are never
        // written to views, because each apply block below checks the same mask as the read that
        // fills it.
        ArticleItem presenter = this.primaryPresenter;
        float itemWidth = 0.0f;
        ArticleInfo info = null;
        int minMins;
        boolean isGridContext;
        boolean isFeatured;
        int titleDimen;
        boolean isUnlocked;
        String coverUrl;
        ImageItem img;
        Boolean coverFlag;
        Drawable coverPlaceholder;
        String minLabel;
        String titlePrimary;
        float titleWidth;
        String category;
        int footnoteStyle;
        int subtitleDimen;
        // 0xdf covers every bit except 0x20, so a change of item listener alone reads nothing and
        // writes no view; the listener is read at click time instead.
        if ((0xdfL & localDirtyFlags) != 0) {
            // Plain presenter values depend only on the presenter bit or a full invalidation
            // (0xc0). With a null presenter they fall back to null, 0 and false, so isGridContext
            // is false and isFeatured becomes true.
            if ((0xc0L & localDirtyFlags) != 0) {
                if (presenter != null) {
                    minMins = presenter.getLabelStyle();
                    itemWidth = presenter.getItemWidth(getRoot().getContext());
                    coverUrl = presenter.getCategoryGroupName();
                    coverPlaceholder = presenter.getBlockIcon();
                    footnoteStyle = presenter.getPublisherNameColor();
                    minLabel = presenter.getAuthorName();
                    titlePrimary = presenter.getTitle();
                    titleWidth = presenter.getCoverRatio();
                    category = presenter.getLabel();
                    isGridContext = presenter.isCompact();
                } else {
                    coverUrl = null;
                    coverPlaceholder = null;
                    minLabel = null;
                    titlePrimary = null;
                    category = null;
                    minMins = 0;
                    footnoteStyle = 0;
                    titleWidth = 0.0f;
                    isGridContext = false;
                }
                isFeatured = !isGridContext;
            } else {
                coverUrl = null;
                coverPlaceholder = null;
                minLabel = null;
                titlePrimary = null;
                category = null;
                minMins = 0;
                footnoteStyle = 0;
                titleWidth = 0.0f;
                isGridContext = false;
                isFeatured = false;
            }
            // Each observable block also fires on 0x40 and 0x80, so a new presenter or a full
            // invalidation moves the registration to the new object, and passing null drops the
            // old one. Example: flags of 0x1 alone skip the 0xc0 block and re-read only the title
            // size, which is later applied to countView, titleText and titleView.
            if ((localDirtyFlags & 0xc1L) != 0) {
                ObservableInt observableInt;
                if (presenter != null) {
                    observableInt = presenter.getTitleTextSize();
                } else {
                    observableInt = null;
                }
                this.updateRegistration(0, observableInt);
                if (observableInt != null) {
                    titleDimen = observableInt.get();
                } else {
                    titleDimen = 0;
                }
            } else {
                titleDimen = 0;
            }
            if ((localDirtyFlags & 0xc2L) != 0) {
                androidx.databinding.ObservableField<ImageItem> obs;
                if (presenter != null) {
                    obs = presenter.getCoverData();
                } else {
                    obs = null;
                }
                this.updateRegistration(1, obs);
                if (obs != null) {
                    img = obs.get();
                } else {
                    img = null;
                }
            } else {
                img = null;
            }
            if ((localDirtyFlags & 0xc4L) != 0) {
                ObservableInt observableInt2;
                if (presenter != null) {
                    observableInt2 = presenter.getTextSize();
                } else {
                    observableInt2 = null;
                }
                this.updateRegistration(2, observableInt2);
                if (observableInt2 != null) {
                    subtitleDimen = observableInt2.get();
                } else {
                    subtitleDimen = 0;
                }
            } else {
                subtitleDimen = 0;
            }
            if ((localDirtyFlags & 0xc8L) != 0) {
                StateFlow<Boolean> blockFlag;
                if (presenter != null) {
                    blockFlag = presenter.getBlocked();
                } else {
                    blockFlag = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, blockFlag);
                if (blockFlag != null) {
                    coverFlag = blockFlag.getValue();
                } else {
                    coverFlag = null;
                }
                // safeUnbox turns a null value into false, so a missing flow or a null value gives
                // isUnlocked true while coverFlag itself stays null.
                isUnlocked = !androidx.databinding.ViewDataBinding.safeUnbox(coverFlag);
            } else {
                coverFlag = null;
                isUnlocked = false;
            }
            // info keeps its null default when the presenter or the flow is null.
            if ((localDirtyFlags & 0xd0L) != 0) {
                StateFlow<ArticleInfo> articleObserver;
                if (presenter != null) {
                    articleObserver = presenter.getCoverState();
                } else {
                    articleObserver = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, articleObserver);
                if (articleObserver != null) {
                    info = articleObserver.getValue();
                }
            }
        } else {
            coverFlag = null;
            titlePrimary = null;
            minLabel = null;
            coverPlaceholder = null;
            coverUrl = null;
            category = null;
            img = null;
            info = null;
            minMins = 0;
            titleWidth = 0.0f;
            footnoteStyle = 0;
            titleDimen = 0;
            itemWidth = 0.0f;
            subtitleDimen = 0;
            isGridContext = false;
            isFeatured = false;
            isUnlocked = false;
        }
        // leftLayout and rightLayout get opposite values derived from isCompact, so exactly one of
        // them is passed true.
        if ((0xc0L & localDirtyFlags) != 0) {
            TextAdapters.setText(this.countView, minLabel);
            this.countView.setTextColor(footnoteStyle);
            ViewBindingAdapters.setRightMargin(this.headerLayout, titleWidth);
            ViewBindingAdapters.setWidthPx(this.root, itemWidth);
            BackgroundBindingAdapter.setImageDrawable(this.coverImage, coverPlaceholder);
            TextAdapters.setText(this.titleText, titlePrimary);
            TextAdapters.setText(this.subtitleText, coverUrl);
            TextAdapters.setText(this.timestamp, titlePrimary);
            TextAdapters.setText(this.titleView, category);
            ListBindingAdapters.setLabelStyle(this.titleView, minMins);
            ViewBindingAdapters.setVisibleIfTrue(this.leftLayout, isFeatured);
            ViewBindingAdapters.setVisibleIfTrue(this.rightLayout, isGridContext);
        }
        if ((localDirtyFlags & 0xc1L) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.countView, titleDimen);
            ViewBindingAdapters.setTextSizeRes(this.titleText, titleDimen);
            ViewBindingAdapters.setTextSizeRes(this.titleView, titleDimen);
        }
        if ((0xc2L & localDirtyFlags) != 0) {
            ImageBindingAdapter.setImage(this.iconView, img, null, null, null, false, null);
        }
        // Only invalidateAll sets 0x80, so the click listener and the colour filter, which depend
        // on no data, are applied once per full invalidation.
        if ((0x80L & localDirtyFlags) != 0) {
            this.headerLayout.setOnClickListener(this.mCallback);
            ViewBindingAdapters.applyColorFilterImage(this.coverImage, true);
        }
        // headerLayout follows the inverse of the blocked value, while coverFrame receives the raw
        // Boolean, which may be null.
        if ((0xc8L & localDirtyFlags) != 0) {
            ViewBindingAdapters.setVisibleOrInvisible(this.headerLayout, isUnlocked);
            ViewBindingAdapters.setVisibleIfTrue(this.coverFrame, coverFlag);
        }
        // info reaches the include before executeBindingsOn below, so the include binds it in this
        // same pass.
        if ((0xd0L & localDirtyFlags) != 0) {
            this.actionsInclude.setFirstState(info);
        }
        if ((0xc4L & localDirtyFlags) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.subtitleText, subtitleDimen);
            ViewBindingAdapters.setTextSizeRes(this.timestamp, subtitleDimen);
        }
        // Runs the included binding's pending work right after its inputs are set;
        // hasPendingBindings and invalidateAll also cover the include.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.actionsInclude);
    }

    /**
     * Bit 0x20 is outside every read mask in executeBindings, so this call only stores the field
     * and notifies; clickItem reads the field when the header is clicked.
     */
    public void setItemListener(ArticleClickListener listener) {
        this.secondaryPresenter = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Marks 0x40, which every read block includes, so the next pass refreshes every
     * presenter-derived value and all five observable registrations.
     */
    public void setPresenter(ArticleItem presenter) {
        this.primaryPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Reports pending work when any own bit is set or when the included binding has pending work
     * of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.actionsInclude.hasPendingBindings();
    }

    /**
     * Replaces all bits with 0x80 alone. Every read and apply mask includes 0x80, so the next pass
     * rebuilds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        this.actionsInclude.invalidateAll();
        super.requestRebind();
    }

    private BlockPublisherArticleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] stateEntries) {
        super(bindingComponent, root, 5, (TextView) stateEntries[2], (ShapeableImageView) stateEntries[9], (RelativeLayout) stateEntries[1], (TextView) stateEntries[7], (LinearLayout) stateEntries[3], (LinearLayout) stateEntries[6]);
        // The 5 passed to super matches observable slots 0 to 4 used in executeBindings. The -1
        // set here is overwritten with 0x80 by the invalidateAll call at the end.
        this.mDirtyFlags = -1L;
        this.countView.setTag(null);
        this.iconView.setTag(null);
        this.headerLayout.setTag(null);
        this.root = (RelativeLayout) stateEntries[0];
        this.root.setTag(null);
        this.coverImage = (ImageView) stateEntries[10];
        this.coverImage.setTag(null);
        this.coverFrame = (FrameLayout) stateEntries[11];
        this.coverFrame.setTag(null);
        this.actionsInclude = (AbstractDualTextBinding) stateEntries[12];
        // Registers actionsInclude as a child binding of this one.
        this.setContainedBinding(this.actionsInclude);
        this.titleText = (TextView) stateEntries[4];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) stateEntries[5];
        this.subtitleText.setTag(null);
        this.timestamp = (TextView) stateEntries[8];
        this.timestamp.setTag(null);
        this.titleView.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.setRootTag(root);
        // Uses callback index 1; clickItem ignores the index it receives.
        this.mCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void clickItem(int count, View itemView) {
        ArticleClickListener listener = this.secondaryPresenter;
        ArticleItem item = this.primaryPresenter;
        // Listener and presenter are read at click time. Without a listener nothing happens, while
        // a null presenter is still passed to onArticleClick.
        if (listener != null) {
            listener.onArticleClick(item);
        }
    }
}
