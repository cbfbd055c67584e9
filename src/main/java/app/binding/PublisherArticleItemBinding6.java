/*
 * Binds one bookmark chapter row. A BookmarkChapterItem supplies plain texts, observable floats,
 * ints, a boolean, a cover, a drawable and three StateFlows, and a BookmarkView receives the row's
 * two clicks. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits in one locked step, re-registers listeners on
 * the item's current observables, and writes into the views and the included block only the values
 * whose bits are set. Two IndexedClickListener callbacks come back through clickItem by id, and
 * the constructor ends with invalidateAll so the first pass binds everything, listeners included.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import format.TextBindingAdapter;
import widget.ArticleInfo;
import app.bookmark.BookmarkView;
import app.bookmarks.BookmarkChapterItem;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.ImageItem;
import com.dorvoza.readawrite.R;

/**
 * Implements ClickHandler so the two IndexedClickListener instances made in the constructor can
 * call clickItem with ids 1 and 2. setHandler stores the BookmarkView into helper and
 * setArticleItem stores the BookmarkChapterItem into handler, fields declared in the superclass.
 */
public class PublisherArticleItemBinding6 extends ReaderLayoutBinding implements IndexedClickListener.ClickHandler {
    /**
     * Built once in the static block and shared by every instance, because the layout structure is
     * the same for each row.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 12 to 16, for views that have ids but no bound
     * expressions; mapBindings uses it to place them in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click callback id 1, attached to the root row mboundView0 only on the full-invalidation bit.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Click callback id 2, attached to overlayFrame on the same full-invalidation bit.
     */
    private final View.OnClickListener mCallback2;
    // One bit per observed field or variable whose binding still has to be executed.
    private long mDirtyFlags;
    /**
     * Root row; receives the top and bottom margins and callback id 1.
     */
    private final LinearLayout mboundView0;
    /**
     * Visible only while expanded; takes its drawable from getCoverIcon and the getTrailingIcon
     * value through setTrailingIcon.
     */
    private final ImageView mboundView1;
    /**
     * Holds the included block; shown only when the blocked flow value is true.
     */
    private final FrameLayout mboundView10;
    /**
     * Included block binding; it receives the ArticleInfo and is executed at the end of every
     * pass.
     */
    private final AbstractDualTextBinding mboundView11;
    /**
     * Takes a background tint from the getLeadingIcon value.
     */
    private final RelativeLayout mboundView2;

    static {
        // 17 is the number of binding slots, 0 to 16, and matches the count passed to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        sIncludes = includedLayouts;
        // The include sits inside slot 10 and its own binding goes in slot 11, which is why
        // mboundView10 and mboundView11 are separate fields.
        includedLayouts.setIncludes(10, new String[]{"block_publisher_article_item"}, new int[]{11}, new int[]{R.layout.block_publisher_article_item});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These slots are handed to the superclass constructor (for example slot 13 as a
        // LinearLayout and slot 16 as an ImageView) rather than kept as fields here.
        sparseIntArray.put(R.id.dateview, 12);
        sparseIntArray.put(R.id.optionsMenu, 13);
        sparseIntArray.put(R.id.previewOverlay, 14);
        sparseIntArray.put(R.id.preview, 15);
        sparseIntArray.put(R.id.action_button, 16);
    }

    /**
     * Maps the inflated view tree into a 17-element array, then delegates to the private
     * constructor, which unpacks it; the view must come from the matching layout, or the casts
     * there fail.
     */
    public PublisherArticleItemBinding6(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Every onChange handler follows one rule: only a change reported with field id 0 sets the
     * handler's bit and returns true, which lets the base class schedule a rebind; any other id
     * returns false and leaves the flags alone. Local id 3 is getIndentRight, bit 8, applied as
     * countView's text color.
     */
    private boolean onChangeIntField3(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9 is getLeadingIcon; bit 512 reapplies the background tint on mboundView2.
     */
    private boolean onChangeIntField9(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 (4096) makes the next pass reread the item flow and push the new ArticleInfo into
     * the included block.
     */
    private boolean onChangeLiveDataField12(StateFlow<ArticleInfo> observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11 is getIndentLeft; bit 2048 reapplies subtitleView's text color.
     */
    private boolean onChangeIntField11(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13 is getCoverIcon; bit 8192 resets the drawable on mboundView1.
     */
    private boolean onChangeDrawableField13(ObservableField<Drawable> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4 is getTrailingIcon; bit 16 reruns setTrailingIcon on mboundView1.
     */
    private boolean onChangeIntField4(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6 is getCoverObservable; bit 64 shares its mask with bit 32, so a cover change also
     * rereads the internet-saving flow before setImage.
     */
    private boolean onChangeLiveDataField6(ObservableField<ImageItem> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 is isBlockedFlow; bit 2 updates contentLayout and mboundView10 together.
     */
    private boolean onChangeLiveBooleanField1(StateFlow<Boolean> observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5 is getInternetSavingModeFlow; bit 32 reloads the cover image with the new flag.
     */
    private boolean onChangeLiveBooleanField5(StateFlow<Boolean> observableValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8 is getExpanded; bit 256 flips overlayFrame and mboundView1 in opposite
     * directions.
     */
    private boolean onChangeBooleanField8(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10 is getPaddingStart; bit 1024 reapplies titleView's text color.
     */
    private boolean onChangeIntField10(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0 is getTopMargin; bit 1 reapplies the root row's top margin.
     */
    private boolean onChangeFloatField0(ObservableFloat observableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 is getBottomMargin; bit 4 reapplies the root row's bottom margin.
     */
    private boolean onChangeFloatField2(ObservableFloat observableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7 is getIndentTop; bit 128 reapplies footerText's text color.
     */
    private boolean onChangeIntField7(ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one given to updateRegistration or updateStateFlowRegistration in
        // executeBindings. Ids 0 to 13 here must match those calls and the 14 passed to the
        // superclass constructor; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeFloatField0((ObservableFloat) object, fieldId);
            case 1:
                return onChangeLiveBooleanField1((StateFlow) object, fieldId);
            case 2:
                return onChangeFloatField2((ObservableFloat) object, fieldId);
            case 3:
                return onChangeIntField3((ObservableInt) object, fieldId);
            case 4:
                return onChangeIntField4((ObservableInt) object, fieldId);
            case 5:
                return onChangeLiveBooleanField5((StateFlow) object, fieldId);
            case 6:
                return onChangeLiveDataField6((ObservableField) object, fieldId);
            case 7:
                return onChangeIntField7((ObservableInt) object, fieldId);
            case 8:
                return onChangeBooleanField8((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeIntField9((ObservableInt) object, fieldId);
            case 10:
                return onChangeIntField10((ObservableInt) object, fieldId);
            case 11:
                return onChangeIntField11((ObservableInt) object, fieldId);
            case 12:
                return onChangeLiveDataField12((StateFlow) object, fieldId);
            case 13:
                return onChangeDrawableField13((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included block, so its own observations run under the same
        // owner as this row.
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 69 and 135 are the variable ids for the view and the article item. Any other id
        // returns false, telling the caller the variable is not declared in this layout; a wrong
        // type for a known id throws ClassCastException.
        if (69 == variableId) {
            setHandler((BookmarkView) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setArticleItem((BookmarkChapterItem) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags in one locked step, so a change arriving while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The BookmarkView in helper is not read in this method; it is only used in clickItem.
        BookmarkChapterItem bookmarkChapterItem = this.handler;
        // Initialised here because the bottom-margin block below assigns it only when the
        // observable is non-null; every other value gets a default in each branch.
        float bottomMargin = 0.0f;
        String editDateText;
        String author;
        boolean contentVisible;
        boolean collapsed;
        boolean expanded;
        int backgroundStyle;
        float topMargin;
        Boolean expandedFlowValue;
        ImageItem cover;
        String countText;
        Boolean blocked;
        int countTextColor;
        int iconColor;
        Spanned footer;
        int subtitleTextColor;
        int footerTextColor;
        ArticleInfo articleInfo;
        int titleTextColor;
        Drawable iconDrawable;
        // 114687 is bits 0 to 13 plus 32768 and 65536, every bit except 16384. So setHandler alone
        // recomputes nothing and only the included block runs. Example: a lone getExpanded change
        // gives flags 256; that enters here, and among the blocks below only the 98560 one reads a
        // value.
        if ((114687 & dirtyFlags) != 0) {
            // 98304 is the item bit plus the full-invalidation bit; these texts are not
            // observable, so they refresh only when the item is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 98304) != 0 && bookmarkChapterItem != null) {
                editDateText = bookmarkChapterItem.getEditDateText();
                author = bookmarkChapterItem.getAuthor();
                footer = bookmarkChapterItem.getSpannedTitle();
                countText = bookmarkChapterItem.getChapterLabel();
            } else {
                editDateText = null;
                author = null;
                footer = null;
                countText = null;
            }
            // Each following mask is 98304 plus one observable bit, here bit 1 for getTopMargin,
            // so a new item rereads every observable and moves every registration onto the new
            // item's objects.
            if ((dirtyFlags & 98305) != 0) {
                ObservableFloat observableFloat;
                if (bookmarkChapterItem != null) {
                    observableFloat = bookmarkChapterItem.getTopMargin();
                } else {
                    observableFloat = null;
                }
                // Registering slot 0 replaces the listener on the previous item's float; with a
                // null item the registration is dropped and the margin falls back to 0.
                updateRegistration(0, observableFloat);
                if (observableFloat != null) {
                    topMargin = observableFloat.get();
                } else {
                    topMargin = 0.0f;
                }
            } else {
                topMargin = 0.0f;
            }
            if ((dirtyFlags & 98306) != 0) {
                StateFlow<Boolean> blockedFlow;
                if (bookmarkChapterItem != null) {
                    blockedFlow = bookmarkChapterItem.isBlockedFlow();
                } else {
                    blockedFlow = null;
                }
                // StateFlow values use the Ktx registration, which collects the flow through the
                // lifecycle owner.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, blockedFlow);
                if (blockedFlow != null) {
                    blocked = blockedFlow.getValue();
                } else {
                    blocked = null;
                }
                // safeUnbox turns a null Boolean into false, so a null item or flow value leaves
                // the content visible: blocked null gives contentVisible true.
                contentVisible = !ViewDataBinding.safeUnbox(blocked);
            } else {
                blocked = null;
                // Defaults on unmatched branches are never applied, because each view update below
                // is guarded by the same mask as the block that computed its value.
                contentVisible = false;
            }
            if ((dirtyFlags & 98308) != 0) {
                ObservableFloat observableFloat;
                if (bookmarkChapterItem != null) {
                    observableFloat = bookmarkChapterItem.getBottomMargin();
                } else {
                    observableFloat = null;
                }
                updateRegistration(2, observableFloat);
                if (observableFloat != null) {
                    bottomMargin = observableFloat.get();
                }
            }
            if ((dirtyFlags & 98312) != 0) {
                ObservableInt observableInt;
                if (bookmarkChapterItem != null) {
                    observableInt = bookmarkChapterItem.getIndentRight();
                } else {
                    observableInt = null;
                }
                // The value read from getIndentRight is applied as countView's text color below.
                updateRegistration(3, observableInt);
                if (observableInt != null) {
                    countTextColor = observableInt.get();
                } else {
                    countTextColor = 0;
                }
            } else {
                countTextColor = 0;
            }
            if ((dirtyFlags & 98320) != 0) {
                ObservableInt observableInt;
                if (bookmarkChapterItem != null) {
                    observableInt = bookmarkChapterItem.getTrailingIcon();
                } else {
                    observableInt = null;
                }
                updateRegistration(4, observableInt);
                if (observableInt != null) {
                    iconColor = observableInt.get();
                } else {
                    iconColor = 0;
                }
            } else {
                iconColor = 0;
            }
            // Bits 32 and 64 share one mask (98400 = 98304 + 96), so the cover and the
            // internet-saving value are always read and passed to setImage together; a change to
            // either reloads the image with both current values.
            if ((dirtyFlags & 98400) != 0) {
                StateFlow<Boolean> expandedFlow;
                ObservableField<ImageItem> coverField;
                if (bookmarkChapterItem != null) {
                    expandedFlow = bookmarkChapterItem.getInternetSavingModeFlow();
                    coverField = bookmarkChapterItem.getCoverObservable();
                } else {
                    expandedFlow = null;
                    coverField = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, expandedFlow);
                updateRegistration(6, coverField);
                if (expandedFlow != null) {
                    expandedFlowValue = expandedFlow.getValue();
                } else {
                    expandedFlowValue = null;
                }
                if (coverField != null) {
                    cover = coverField.get();
                } else {
                    cover = null;
                }
            } else {
                expandedFlowValue = null;
                cover = null;
            }
            if ((dirtyFlags & 98432) != 0) {
                ObservableInt observableInt;
                if (bookmarkChapterItem != null) {
                    observableInt = bookmarkChapterItem.getIndentTop();
                } else {
                    observableInt = null;
                }
                updateRegistration(7, observableInt);
                if (observableInt != null) {
                    footerTextColor = observableInt.get();
                } else {
                    footerTextColor = 0;
                }
            } else {
                footerTextColor = 0;
            }
            if ((dirtyFlags & 98560) != 0) {
                ObservableBoolean observableBoolean;
                if (bookmarkChapterItem != null) {
                    observableBoolean = bookmarkChapterItem.getExpanded();
                } else {
                    observableBoolean = null;
                }
                updateRegistration(8, observableBoolean);
                if (observableBoolean != null) {
                    expanded = observableBoolean.get();
                } else {
                    expanded = false;
                }
                // With a null item, expanded is false and collapsed is true, so overlayFrame shows
                // and mboundView1 hides.
                collapsed = !expanded;
            } else {
                expanded = false;
                collapsed = false;
            }
            if ((dirtyFlags & 98816) != 0) {
                ObservableInt observableInt;
                if (bookmarkChapterItem != null) {
                    observableInt = bookmarkChapterItem.getLeadingIcon();
                } else {
                    observableInt = null;
                }
                updateRegistration(9, observableInt);
                if (observableInt != null) {
                    backgroundStyle = observableInt.get();
                } else {
                    backgroundStyle = 0;
                }
            } else {
                backgroundStyle = 0;
            }
            if ((dirtyFlags & 99328) != 0) {
                ObservableInt observableInt;
                if (bookmarkChapterItem != null) {
                    observableInt = bookmarkChapterItem.getPaddingStart();
                } else {
                    observableInt = null;
                }
                updateRegistration(10, observableInt);
                if (observableInt != null) {
                    titleTextColor = observableInt.get();
                } else {
                    titleTextColor = 0;
                }
            } else {
                titleTextColor = 0;
            }
            if ((dirtyFlags & 100352) != 0) {
                ObservableInt observableInt;
                if (bookmarkChapterItem != null) {
                    observableInt = bookmarkChapterItem.getIndentLeft();
                } else {
                    observableInt = null;
                }
                updateRegistration(11, observableInt);
                if (observableInt != null) {
                    subtitleTextColor = observableInt.get();
                } else {
                    subtitleTextColor = 0;
                }
            } else {
                subtitleTextColor = 0;
            }
            if ((dirtyFlags & 102400) != 0) {
                StateFlow<ArticleInfo> itemFlow;
                if (bookmarkChapterItem != null) {
                    itemFlow = bookmarkChapterItem.getArticleInfoFlow();
                } else {
                    itemFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 12, itemFlow);
                if (itemFlow != null) {
                    articleInfo = itemFlow.getValue();
                } else {
                    articleInfo = null;
                }
            } else {
                articleInfo = null;
            }
            // mboundView1 also receives the getTrailingIcon value in a separate step, so either
            // update can run without the other.
            if ((dirtyFlags & 106496) != 0) {
                ObservableField<Drawable> drawableField;
                if (bookmarkChapterItem != null) {
                    drawableField = bookmarkChapterItem.getCoverIcon();
                } else {
                    drawableField = null;
                }
                updateRegistration(13, drawableField);
                if (drawableField != null) {
                    iconDrawable = drawableField.get();
                } else {
                    iconDrawable = null;
                }
            } else {
                iconDrawable = null;
            }
        } else {
            // Reached when only 16384 is set or no bit is set; all values take defaults, and no
            // view update below runs except executing the included block.
            subtitleTextColor = 0;
            titleTextColor = 0;
            topMargin = 0.0f;
            editDateText = null;
            author = null;
            countTextColor = 0;
            countText = null;
            contentVisible = false;
            footer = null;
            bottomMargin = 0.0f;
            blocked = null;
            iconDrawable = null;
            collapsed = false;
            footerTextColor = 0;
            articleInfo = null;
            iconColor = 0;
            expanded = false;
            backgroundStyle = 0;
            cover = null;
            expandedFlowValue = null;
        }
        // From here each guard repeats the mask that computed its value, so a view is written only
        // when its source bit, the item bit or the invalidation bit is set.
        if ((dirtyFlags & 98304) != 0) {
            TextBindingAdapter.setText(this.countView, countText);
            TextBindingAdapter.setText(this.subtitleView, author);
            TextBindingAdapter.setText(this.titleView, editDateText);
            TextBindingAdapter.setText(this.footerText, footer);
        }
        if ((dirtyFlags & 98312) != 0) {
            app.binding.adapters.ViewBindingAdapter.setTextColor(this.countView, countTextColor);
        }
        if ((dirtyFlags & 98306) != 0) {
            // contentLayout and mboundView10 take opposite states from the same blocked value.
            app.binding.adapters.ViewBindingAdapters.setVisibleOrInvisible(this.contentLayout, contentVisible);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mboundView10, blocked);
        }
        if ((100352 & dirtyFlags) != 0) {
            app.binding.adapters.ViewBindingAdapter.setTextColor(this.subtitleView, subtitleTextColor);
        }
        // Listeners are attached only on the invalidation bit, never on an item change; clickItem
        // reads helper and handler at click time, so replacing either needs no reattachment.
        if ((65536 & dirtyFlags) != 0) {
            this.overlayFrame.setOnClickListener(this.mCallback2);
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 98560) != 0) {
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.overlayFrame, collapsed);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.mboundView1, expanded);
        }
        if ((dirtyFlags & 98400) != 0) {
            // Only the cover and the internet-saving flow value vary; the other arguments are
            // fixed.
            ImageBindingAdapter.setImage(this.coverImage, cover, null, null, null, false, expandedFlowValue);
        }
        if ((99328 & dirtyFlags) != 0) {
            app.binding.adapters.ViewBindingAdapter.setTextColor(this.titleView, titleTextColor);
        }
        if ((dirtyFlags & 98305) != 0) {
            // Margins go on the root row; a null item or null observable gives 0.
            app.binding.adapters.ViewBindingAdapters.setTopMargin(this.mboundView0, topMargin);
        }
        if ((dirtyFlags & 98308) != 0) {
            app.binding.adapters.ViewBindingAdapters.setBottomMargin(this.mboundView0, bottomMargin);
        }
        if ((106496 & dirtyFlags) != 0) {
            ImageBindingAdapter.setDrawable(this.mboundView1, iconDrawable);
        }
        if ((dirtyFlags & 98320) != 0) {
            app.binding.adapters.ViewBindingAdapter.setTrailingIcon(this.mboundView1, iconColor);
        }
        if ((102400 & dirtyFlags) != 0) {
            // Pushes the flow's current ArticleInfo into the included block; it is null when the
            // item or the flow is null.
            this.mboundView11.setFirstState(articleInfo);
        }
        if ((dirtyFlags & 98816) != 0) {
            ImageBindingAdapter.setBackgroundTint(this.mboundView2, backgroundStyle);
        }
        if ((dirtyFlags & 98432) != 0) {
            app.binding.adapters.ViewBindingAdapter.setTextColor(this.footerText, footerTextColor);
        }
        // Runs on every pass so the included block flushes its own pending changes, even when no
        // bit of this binding matched.
        ViewDataBinding.executeBindingsOn(this.mboundView11);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this row has any dirty bit or the included block has its own, so
        // a caller flushing bindings does not skip changes made only inside the block.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 16384 is outside every value mask in executeBindings, so this call changes no view; the
     * new BookmarkView is read only when a click arrives.
     */
    public void setHandler(BookmarkView bookmarkView) {
        this.helper = bookmarkView;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 32768 is part of every value mask, so the next pass rereads all texts and observables
     * and moves all fourteen registrations to the new item.
     */
    public void setArticleItem(BookmarkChapterItem bookmarkChapterItem) {
        this.handler = bookmarkChapterItem;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 65536, since that bit alone reaches every mask in
            // executeBindings, including the one that attaches click listeners.
            this.mDirtyFlags = 65536L;
        }
        // The included block keeps its own flags, so it has to be invalidated separately.
        this.mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Id 1 comes from the root row and calls onItemToggled even when the item is null. Id 2
        // comes from overlayFrame and needs both the view and the item before showing the chapter
        // by its guid. Other ids do nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                BookmarkView bookmarkView2 = this.helper;
                BookmarkChapterItem bookmarkChapterItem = this.handler;
                if (bookmarkView2 != null && bookmarkChapterItem != null) {
                    bookmarkView2.showChapter(bookmarkChapterItem.getChapterGuid());
                    return;
                }
                return;
            }
            return;
        }
        BookmarkView bookmarkView3 = this.helper;
        BookmarkChapterItem bookmarkChapterItem2 = this.handler;
        if (bookmarkView3 != null) {
            // The item may be null here; only the BookmarkView is checked.
            bookmarkView3.onItemToggled(bookmarkChapterItem2);
        }
    }

    private PublisherArticleItemBinding6(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 14 observable ids and the views at slots 3 to 9 and 12 to 16 to the superclass;
        // slots 0, 1, 2, 10 and 11 stay as this class's own fields.
        super(bindingComponent, view, 14, (LinearLayout) bindings[13], (ImageView) bindings[14], (TextView) bindings[7], (ConstraintLayout) bindings[3], (TextView) bindings[6], (ImageView) bindings[16], (FrameLayout) bindings[9], (ImageView) bindings[4], (ImageView) bindings[15], (TextView) bindings[8], (ConstraintLayout) bindings[12], (TextView) bindings[5]);
        // Every bit is marked dirty until invalidateAll narrows the flags to 65536 at the end of
        // this constructor.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings used to find each view.
        this.countView.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (AbstractDualTextBinding) bindings[11];
        // Links the included block to this binding as its container.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.overlayFrame.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.coverImage.setTag(null);
        this.footerText.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(view);
        // Created before invalidateAll so both listeners exist for the first pass, which attaches
        // them.
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback2 = new IndexedClickListener(this, 2);
        // Sets the full-invalidation bit and requests the first pass, which binds every view and
        // the click listeners.
        invalidateAll();
    }
}
