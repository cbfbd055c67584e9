/*
 * Binds the reader page layout to four models and eight included layouts, turning observable
 * changes into view updates and view clicks into model callbacks. Construction maps the inflated
 * tree into slots, keeps the views, creates indexed click listeners and invalidates everything.
 * Four model setters and the observable callbacks mark bits in one shared dirtyFlags word under a
 * lock. executeBindings then snapshots and clears that word, re-reads and re-registers only the
 * values whose masks match, writes them to views and runs the included bindings. Clicks come back
 * through clickItem and onIndexedLongClick into the model set by setReaderFontModel.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.StateFlow;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import common.CommonBindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import format.BackgroundBindingAdapter;
import app.binding.adapters.ImageBindingAdapter;
import reader.chapter.ChapterReaderMenuViewModel;
import reader.chapter.presenter.ChapterReaderView;
import app.model3.TapToRetryItem;
import app.article.list2.ItemModel;
import dialog.BlockArticleDialogModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderViewModel;
import com.dorvoza.readawrite.ui.reader.chapter.PinchRecyclerView;
import com.dorvoza.readawrite.ui.reader.reader.ReaderSettingsViewModel;
import com.dorvoza.readawrite.ui.view.NonScrollableRecyclerView;

/**
 * Implements both listener interfaces so each IndexedClickListener and IndexedLongClickListener
 * built in the constructor can hand its fixed id back to this one object, which then switches on
 * that id.
 */
public class ReaderFragmentBinding extends ReaderPageBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {
    /**
     * Describes, for each parent slot, which included layouts sit inside it and which slots their
     * bindings fill. mapBindings uses it to create the child bindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts BINDING_INCLUDES;
    /**
     * Maps a view id to its slot for views that are located by id rather than by a binding tag.
     */
    private static final SparseIntArray VIEW_ID_INDEX;
    /**
     * Bit set of pending work, always read and written under synchronized(this). Bits 0 to 29
     * follow the local observable ids handled in onFieldChange. Bits 30, 31, 33 and 34 follow the
     * page, font, settings and bookmark model setters. Bit 35 is set by invalidateAll and is part
     * of every mask tested in executeBindings.
     */
    private long dirtyFlags;
    private final FrameLayout frameContainer;
    /**
     * Child binding for the tap_to_retry layout included under slot 10. It is kept here rather
     * than in the superclass and receives the settings model as its item.
     */
    private final AbstractSettingItemBinding topMenuBinding;
    /**
     * Shadows the superclass field of the same name. This one is the TextView in slot 20, while
     * super.titleText is a different view passed to the superclass constructor, so code here
     * writes super. when it means the inherited one.
     */
    private final TextView titleText;
    private final RelativeLayout menuContainer;
    private final FrameLayout blockPublisherContainer;
    private final AbstractDualTextBinding bottomMenuBinding;
    /**
     * Slot 3 view whose visibility follows the same coverVisible value as menuImage.
     */
    private final View loadingView;
    private final ConstraintLayout comingSoonLayout;
    /**
     * Slot 6 view whose drawable, enabled state, alpha, press feedback and click listener are all
     * set in executeBindings.
     */
    private final ImageView backButton;

    /**
     * Each listener carries a fixed id that clickItem switches on. Ids 1 to 5 and 7 to 11 are
     * clicks and id 6 is the single long click, so clickItem has no case 6.
     */
    private final View.OnClickListener backButtonClickListener;
    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener prevChapterClickListener;
    private final View.OnClickListener menuToggleClickListener;
    private final View.OnClickListener fontClickListener;
    private final View.OnClickListener themeClickListener;
    private final View.OnLongClickListener pageLongClickListener;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener settingsClickListener;
    private final View.OnClickListener bookmarkClickListener;
    private final View.OnClickListener shareClickListener;

    /**
     * Walks the inflated view tree once, using BINDING_INCLUDES and VIEW_ID_INDEX to place each
     * view or child binding into its slot, and hands the resulting array to the private
     * constructor.
     */
    public ReaderFragmentBinding(DataBindingComponent bindingComponent, View target) {
        // The layout is resolved into 68 slots (0 to 67). The indices used in the private
        // constructor refer to those slots.
        this(bindingComponent, target, ViewDataBinding.mapBindings(bindingComponent, target, 68, BINDING_INCLUDES, VIEW_ID_INDEX));
    }

    private ReaderFragmentBinding(DataBindingComponent bindingComponent, View target, Object[] bindings) {
        // The 30 tells the base class how many local observable ids to reserve, matching
        // onFieldChange cases 0 to 29. Slot 59 is a ViewStub, so it is wrapped in a ViewStubProxy
        // that can bind whatever the stub inflates later.
        super(bindingComponent, target, 30, (ReaderChapterBaseBinding) bindings[32], (ConstraintLayout) bindings[38], (FrameLayout) bindings[23], (app.binding.ListItemBindingBase) bindings[28], (ConstraintLayout) bindings[15], (RelativeLayout) bindings[17], (RelativeLayout) bindings[12], (TextView) bindings[16], (FrameLayout) bindings[41], (TextView) bindings[22], (RelativeLayout) bindings[9], (ImageView) bindings[19], (ImageView) bindings[18], (ImageView) bindings[7], (SimpleItemBinding) bindings[30], (ImageView) bindings[2], (NonScrollableRecyclerView) bindings[37], (View) bindings[42], (View) bindings[40], (RelativeLayout) bindings[34], (RelativeLayout) bindings[1], (LinearLayout) bindings[13], (TextImageBinding3) bindings[29], (LinearLayout) bindings[36], (TextView) bindings[24], (ProgressBar) bindings[39], (PinchRecyclerView) bindings[33], (RelativeLayout) bindings[0], (TextView) bindings[14], (ProgressBar) bindings[43], (ProgressBar) bindings[35], (TextView) bindings[8], (app.binding.ToolbarBindingBase) bindings[27], (FrameLayout) bindings[11], (FrameLayout) bindings[44], (ImageView) bindings[5], (ImageView) bindings[45], (ProgressBar) bindings[46], (TextView) bindings[47], (ImageView) bindings[48], (TextView) bindings[49], (FrameLayout) bindings[50], (FrameLayout) bindings[51], (FrameLayout) bindings[52], (LinearLayout) bindings[53], (FrameLayout) bindings[54], (FrameLayout) bindings[55], (FrameLayout) bindings[56], (FrameLayout) bindings[57], (View) bindings[58], new ViewStubProxy((ViewStub) bindings[59]), (View) bindings[60], (View) bindings[61], (UpcomingLayoutBinding) bindings[62], (ProgressBar) bindings[63], (FrameLayout) bindings[64], (View) bindings[65], (FrameLayout) bindings[66], (FrameLayout) bindings[67]);
        // All bits are set until invalidateAll, at the end of this constructor, replaces the word
        // with bit 35 alone.
        this.dirtyFlags = -1;
        // Registers the included binding as a child of this one, so its rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.loadingIndicator);
        // Clears the binding tag that mapBindings used to find this view, so it does not stay on
        // the view at runtime; the same step repeats for each bound view below.
        this.footerLayout.setTag(null);
        this.setContainedBinding(this.readerSettings);
        this.contentLayout.setTag(null);
        // Uses the inherited titleText explicitly, because this class declares its own titleText
        // for slot 20.
        super.titleText.setTag(null);
        this.backImage.setTag(null);
        this.commentCountText.setTag(null);
        this.chapterTitleText.setTag(null);
        this.settingsImage.setTag(null);
        this.navigationLayout.setTag(null);
        this.commentLayout.setTag(null);
        this.previousChapterLayout.setTag(null);
        this.setContainedBinding(this.simpleItem);
        this.menuImage.setTag(null);
        this.chapterHeaderLayout.setTag(null);
        // The views in slots 3, 4, 6, 10, 20, 21 and 25 and the included bindings in slots 26 and
        // 31 are not passed to the superclass constructor, so this class keeps them in its own
        // final fields.
        this.frameContainer = (FrameLayout) bindings[10];
        this.frameContainer.setTag(null);
        this.topMenuBinding = (AbstractSettingItemBinding) bindings[26];
        this.setContainedBinding(this.topMenuBinding);
        this.titleText = (TextView) bindings[20];
        this.titleText.setTag(null);
        this.menuContainer = (RelativeLayout) bindings[21];
        this.menuContainer.setTag(null);
        this.blockPublisherContainer = (FrameLayout) bindings[25];
        this.blockPublisherContainer.setTag(null);
        this.bottomMenuBinding = (AbstractDualTextBinding) bindings[31];
        this.setContainedBinding(this.bottomMenuBinding);
        this.loadingView = (View) bindings[3];
        this.loadingView.setTag(null);
        this.comingSoonLayout = (ConstraintLayout) bindings[4];
        this.comingSoonLayout.setTag(null);
        this.backButton = (ImageView) bindings[6];
        this.backButton.setTag(null);
        this.bookmarkImage.setTag(null);
        this.setContainedBinding(this.textImage);
        this.bannerFrame.setTag(null);
        this.readerLayout.setTag(null);
        this.pageText.setTag(null);
        this.progressText.setTag(null);
        this.setContainedBinding(this.toolbarInclude);
        // The stub proxy gets this binding as its parent, so a binding created when the stub
        // inflates is tied to this one. executeBindings checks for that binding on each pass.
        this.bottomBarStub.setContainingBinding(this);
        this.setContainedBinding(this.upcomingLayout);
        this.topFrame.setTag(null);
        this.commentImage.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from the
        // view.
        this.setRootTag(target);
        // These ids are the callbackVal values that clickItem receives. For example,
        // backButtonClickListener passes 2, which calls hideChapterLoading on the font model.
        this.backButtonClickListener = new IndexedClickListener(this, 2);
        this.titleClickListener = new IndexedClickListener(this, 10);
        this.prevChapterClickListener = new IndexedClickListener(this, 3);
        this.menuToggleClickListener = new IndexedClickListener(this, 11);
        this.fontClickListener = new IndexedClickListener(this, 8);
        this.themeClickListener = new IndexedClickListener(this, 9);
        // Long click id 6 goes to onIndexedLongClick, which ignores the id and always asks
        // hasMore.
        this.pageLongClickListener = new IndexedLongClickListener(this, 6);
        this.retryClickListener = new IndexedClickListener(this, 7);
        this.settingsClickListener = new IndexedClickListener(this, 4);
        this.bookmarkClickListener = new IndexedClickListener(this, 5);
        this.shareClickListener = new IndexedClickListener(this, 1);
        // Sets bit 35 so the first executeBindings computes every value and attaches the click
        // listeners, which are attached only under that bit.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first. Only if none are set are the eight
        // included bindings asked, in order, stopping at the first that has pending work.
        synchronized (this) {
            if (0L != this.dirtyFlags) {
                return true;
            }
        }
        return this.topMenuBinding.hasPendingBindings() || this.toolbarInclude.hasPendingBindings() || this.readerSettings.hasPendingBindings() || this.textImage.hasPendingBindings() || this.simpleItem.hasPendingBindings() || this.bottomMenuBinding.hasPendingBindings() || this.loadingIndicator.hasPendingBindings() || this.upcomingLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending partial bits are dropped; nothing is lost
        // because bit 35 matches every mask in executeBindings.
        synchronized (this) {
            // marks every binding as dirty
            this.dirtyFlags = 34359738368L;
        }
        // The flag word is set before the children are invalidated. requestRebind comes last and
        // schedules one pass, which updates this binding and then runs each child through
        // executeBindingsOn.
        this.topMenuBinding.invalidateAll();
        this.toolbarInclude.invalidateAll();
        this.readerSettings.invalidateAll();
        this.textImage.invalidateAll();
        this.simpleItem.invalidateAll();
        this.bottomMenuBinding.invalidateAll();
        this.loadingIndicator.invalidateAll();
        this.upcomingLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the base class when an observable registered under localFieldId changes; a
        // true result makes the base class request a rebind. The id is the one passed to
        // updateRegistration or updateStateFlowRegistration in executeBindings. For example, the
        // ObservableInt from getBookmarkTextStyle registers as 4, lands in onChangeCount, ORs in
        // 16 (bit 4), and the next pass matches 0x880000010. Ids with no case return false and
        // trigger no rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeVmTitle((StateFlow<String>) object, fieldId);
            case 1:
                return this.onChangeReaderState((ToolbarBindingBase) object, fieldId);
            case 2:
                return this.onChangeViewModel((TextImageBinding3) object, fieldId);
            case 3:
                return this.onChangeBookmarked((ObservableBoolean) object, fieldId);
            case 4:
                return this.onChangeCount((ObservableInt) object, fieldId);
            case 5:
                return this.onChangeProgress((ObservableInt) object, fieldId);
            case 6:
                return this.onChangeAutoScrollBar((ReaderChapterBaseBinding) object, fieldId);
            case 7:
                return this.onChangeBackground((StateFlow<Drawable>) object, fieldId);
            case 8:
                return this.onChangeTextSize((StateFlow<Integer>) object, fieldId);
            case 9:
                return this.onChangeMargin((ObservableInt) object, fieldId);
            case 10:
                return this.onChangeIcon((StateFlow<Drawable>) object, fieldId);
            case 11:
                return this.onChangeWidth((ObservableInt) object, fieldId);
            case 12:
                return this.onChangeChapterItem((StateFlow<ItemModel>) object, fieldId);
            case 13:
                return this.onChangeLoading((ObservableBoolean) object, fieldId);
            case 14:
                return this.onChangeTextColor((ObservableInt) object, fieldId);
            case 15:
                return this.onChangeVisible((StateFlow<Boolean>) object, fieldId);
            case 16:
                return this.onChangeCommentEnabled((ObservableField<Boolean>) object, fieldId);
            case 17:
                return this.onChangeSelected((ObservableBoolean) object, fieldId);
            case 18:
                return this.onChangeAlpha((StateFlow<Float>) object, fieldId);
            case 19:
                return this.onChangeIconDrawable((ObservableField<Drawable>) object, fieldId);
            case 20:
                return this.onChangeColor((StateFlow<Integer>) object, fieldId);
            case 21:
                return this.onChangeComingSoonBinding((SimpleItemBinding) object, fieldId);
            case 22:
                return this.onChangeForeground((StateFlow<Drawable>) object, fieldId);
            case 23:
                return this.onChangeMenuVisible((StateFlow<Boolean>) object, fieldId);
            case 24:
                return this.onChangeTitleText((StateFlow<String>) object, fieldId);
            case 25:
                return this.onChangeBottomReaderMenuBar((ListItemBindingBase) object, fieldId);
            case 26:
                return this.onChangeEnabled((StateFlow<Boolean>) object, fieldId);
            case 27:
                return this.onChangeHeight((ObservableInt) object, fieldId);
            case 28:
                return this.onChangeSettings((ItemModel) object, fieldId);
            case 29:
                return this.onChangeIndicatorVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Every onChange handler has the same shape. Only fieldId 0, meaning the whole observable
     * changed, marks the handler's single bit and returns true; any other property id is ignored
     * and returns false. Here the bit is 1, which matches the cover image URL mask 0x840000001.
     */
    private boolean onChangeVmTitle(StateFlow<String> vmTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeReaderState(ToolbarBindingBase readerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeViewModel(TextImageBinding3 viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else return false;
    }

    /**
     * Value 8 (bit 3) is read under mask 0xc00000008, where the text-to-speech flag from the
     * bookmark model picks the drawable for backButton.
     */
    private boolean onChangeBookmarked(ObservableBoolean bookmarked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeCount(ObservableInt count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeProgress(ObservableInt progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeAutoScrollBar(ReaderChapterBaseBinding autoScrollBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeBackground(StateFlow<Drawable> background, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeTextSize(StateFlow<Integer> textSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeMargin(ObservableInt margin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeIcon(StateFlow<Drawable> icon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeWidth(ObservableInt width, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }
            return true;
        } else return false;
    }

    /**
     * 4096 is bit 12, read under 0xc00001000 for the flow whose value is passed to
     * bottomMenuBinding.setFirstState.
     */
    private boolean onChangeChapterItem(StateFlow<ItemModel> chapterItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4096L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8192L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeTextColor(ObservableInt textColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16384L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeVisible(StateFlow<Boolean> visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32768L;
            }
            return true;
        } else return false;
    }

    /**
     * 65536 is bit 16, the only local bit in commentDirtyFlags (0xa00010000), which drives
     * footerLayout's visibility.
     */
    private boolean onChangeCommentEnabled(ObservableField<Boolean> commentEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 65536L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeSelected(ObservableBoolean selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 131072L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeAlpha(StateFlow<Float> alpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 262144L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeIconDrawable(ObservableField<Drawable> iconDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 524288L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeColor(StateFlow<Integer> color, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1048576L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeComingSoonBinding(SimpleItemBinding comingSoon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2097152L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeForeground(StateFlow<Drawable> foreground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4194304L;
            }
            return true;
        } else return false;
    }

    private boolean onChangeMenuVisible(StateFlow<Boolean> menuVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8388608L;
            }
            return true;
        } else return false;
    }

    /**
     * 1L << 24 equals 16777216, the local bit in the chapter title mask 0xc01000000. From here on
     * the bits are written as shifts instead of literals, but they follow the same one-bit-per-id
     * rule.
     */
    private boolean onChangeTitleText(StateFlow<String> titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 24;
            }
            return true;
        } else return false;
    }

    private boolean onChangeBottomReaderMenuBar(ListItemBindingBase bottomBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 25;
            }
            return true;
        } else return false;
    }

    private boolean onChangeEnabled(StateFlow<Boolean> enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 26;
            }
            return true;
        } else return false;
    }

    private boolean onChangeHeight(ObservableInt height, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 27;
            }
            return true;
        } else return false;
    }

    private boolean onChangeSettings(ItemModel settings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 28;
            }
            return true;
        } else return false;
    }

    /**
     * Bit 29 is the auto-scroll flag. Mask 0xc20000000 shows or hides loadingIndicator's root.
     */
    private boolean onChangeIndicatorVisible(ObservableBoolean indicatorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L << 29;
            }
            return true;
        } else return false;
    }

    /**
     * Only stores the view; it marks no dirty bit and requests no rebind.
     */
    public void setRootView(View rootView) {
        this.readerRootView = rootView;
    }

    @Override
    public void setReaderPageModel(ChapterReaderMenuViewModel viewModel) {
        this.readerPageModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L << 30;
        }
        this.notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setReaderBookmarkModel(NewChapterReaderViewModel model) {
        this.readerBookmarkModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1L << 34;
        }
        this.notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setReaderChapterModel(ItemModel model) {
        this.readerChapterModel = model;
    }

    @Override
    public void setReaderSettingsModel(TapToRetryItem model) {
        this.readerSettingsModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1L << 33;
        }
        this.notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public void setReaderFontModel(ChapterReaderView readerComponent) {
        this.readerFontModel = readerComponent;
        synchronized (this) {
            this.dirtyFlags |= 1L << 31;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topMenuBinding.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
        this.readerSettings.setLifecycleOwner(lifecycleOwner);
        this.textImage.setLifecycleOwner(lifecycleOwner);
        this.simpleItem.setLifecycleOwner(lifecycleOwner);
        this.bottomMenuBinding.setLifecycleOwner(lifecycleOwner);
        this.loadingIndicator.setLifecycleOwner(lifecycleOwner);
        this.upcomingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The word is copied and zeroed in one locked step. Any change that arrives while the pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChapterReaderMenuViewModel menuViewModel = this.readerPageModel;
        ChapterReaderView readerView = this.readerFontModel;
        TapToRetryItem pageModel = this.readerSettingsModel;
        NewChapterReaderViewModel chapterViewModel = this.readerBookmarkModel;
        // The page model block has no else branch for the alpha read, so this initial 0 stands
        // whenever bit 18's mask does not match. The alpha is written to the view only under that
        // same mask.
        float backButtonAlpha = 0.0F;
        Drawable contentBackground;
        int menuTitleTextColor;
        boolean menuVisible;
        int menuSubtitleTextColor;
        Integer menuColor;
        Drawable labelBackground;
        boolean backButtonEnabled;
        Drawable headerBackground;
        String coverUrl;
        Boolean coverVisible;
        // 0x844568781 is the OR of the inner masks below: bit 35, bit 30 for a new page model, and
        // the local bits 0, 7, 8, 9, 10, 15, 17, 18, 20, 22 and 26. If only bit 13 is dirty, the
        // block is skipped and the defaults in the else branch are never written, because each
        // view update below repeats its own mask.
        if ((0x844568781L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x840000001L) != 0L) {
                StateFlow<String> coverUrlState = menuViewModel != null ? menuViewModel.getCoverImageUrlBackgroundObservable() : null;
                // Registering on every pass points local id 0 at whatever flow the current model
                // returns. With a null model the registration is cleared and the URL becomes null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, coverUrlState);
                coverUrl = coverUrlState != null ? coverUrlState.getValue() : null;
            } else {
                coverUrl = null;
            }
            // Bit 7 (128): the bottom bar background flow, later set on bannerFrame.
            if ((dirtyFlags & 0x840000080L) != 0L) {
                StateFlow<Drawable> labelBackgroundState = menuViewModel != null ? menuViewModel.getBottomBarBackgroundTypeFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, labelBackgroundState);
                labelBackground = labelBackgroundState != null ? labelBackgroundState.getValue() : null;
            } else {
                labelBackground = null;
            }
            // Bit 8 (256): the integer from getShelfLabelTextRes, later given to
            // pageText.setTextColor. A null flow or value becomes 0.
            if ((dirtyFlags & 0x840000100L) != 0L) {
                StateFlow<Integer> menuTitleTextColorState = menuViewModel != null ? menuViewModel.getShelfLabelTextRes() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, menuTitleTextColorState);
                // The boxed Integer is unboxed through ViewDataBinding.M0 rather than by auto-unboxing, so a
                // null observable or a null value does not throw here.
                menuTitleTextColor = ViewDataBinding.safeUnbox(menuTitleTextColorState != null ? menuTitleTextColorState.getValue() : null);
            } else {
                menuTitleTextColor = 0;
            }
            if ((dirtyFlags & 0x840000200L) != 0L) {
                // ObservableInt values use updateRegistration instead of the StateFlow variant,
                // and get() yields a primitive, so a null model simply gives 0. This one, bit 9,
                // goes to progressText.setTextColor.
                ObservableInt menuSubtitleTextColorState = menuViewModel != null ? menuViewModel.getChapterTextSizeObservable() : null;
                this.updateRegistration(9, menuSubtitleTextColorState);
                menuSubtitleTextColor = menuSubtitleTextColorState != null ? menuSubtitleTextColorState.get() : 0;
            } else {
                menuSubtitleTextColor = 0;
            }
            // Bit 10 (1024): the main background flow, later set on contentLayout.
            if ((dirtyFlags & 0x840000400L) != 0L) {
                StateFlow<Drawable> contentBackgroundState = menuViewModel != null ? menuViewModel.getMainBackgroundTypeFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 10, contentBackgroundState);
                contentBackground = contentBackgroundState != null ? contentBackgroundState.getValue() : null;
            } else {
                contentBackground = null;
            }
            if ((dirtyFlags & 0x840008000L) != 0L) {
                // Kept as a nullable Boolean, so a null model or a null value reaches
                // CommonBindingAdapters.setVisible as null rather than false.
                StateFlow<Boolean> coverVisibleState = menuViewModel != null ? menuViewModel.isChatAndUseBackground() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 15, coverVisibleState);
                coverVisible = coverVisibleState != null ? coverVisibleState.getValue() : null;
            } else {
                coverVisible = null;
            }
            // Bit 17 (131072): isMenuVisible decides whether backImage is shown; a null model
            // gives false.
            if ((dirtyFlags & 0x840020000L) != 0L) {
                ObservableBoolean menuVisibleState = menuViewModel != null ? menuViewModel.isMenuVisible() : null;
                this.updateRegistration(17, menuVisibleState);
                menuVisible = menuVisibleState != null ? menuVisibleState.get() : false;
            } else {
                menuVisible = false;
            }
            // Bit 18 (262144): the alpha flow for backButton.
            if ((dirtyFlags & 0x840040000L) != 0L) {
                StateFlow<Float> backButtonAlphaState = menuViewModel != null ? menuViewModel.getAlphaContent() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 18, backButtonAlphaState);
                // The boxed Float goes through ViewDataBinding.K0 rather than auto-unboxing, so a null value
                // does not throw on unboxing.
                backButtonAlpha = ViewDataBinding.safeUnbox(backButtonAlphaState != null ? backButtonAlphaState.getValue() : null);
            }
            if ((dirtyFlags & 0x840100000L) != 0L) {
                StateFlow<Integer> menuColorState = menuViewModel != null ? menuViewModel.getBottomBarIconResFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 20, menuColorState);
                // Also left boxed, so a null Integer is passed on to setTintColor for both images.
                menuColor = menuColorState != null ? menuColorState.getValue() : null;
            } else {
                menuColor = null;
            }
            // Bit 22 (4194304): the top bar background, later set on chapterHeaderLayout.
            if ((dirtyFlags & 0x840400000L) != 0L) {
                StateFlow<Drawable> headerBackgroundState = menuViewModel != null ? menuViewModel.getTopBarBackgroundState() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 22, headerBackgroundState);
                headerBackground = headerBackgroundState != null ? headerBackgroundState.getValue() : null;
            } else {
                headerBackground = null;
            }
            // Bit 26: the enabled state for backButton.
            if ((dirtyFlags & 0x844000000L) != 0L) {
                StateFlow<Boolean> backButtonEnabledState = menuViewModel != null ? menuViewModel.isBackOfflineReaderObservable() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 26, backButtonEnabledState);
                // The boxed Boolean goes through ViewDataBinding.O0, so a null observable or null value does
                // not throw on unboxing.
                backButtonEnabled = ViewDataBinding.safeUnbox(backButtonEnabledState != null ? backButtonEnabledState.getValue() : null);
            } else {
                backButtonEnabled = false;
            }
        } else {
            menuVisible = false;
            headerBackground = null;
            backButtonEnabled = false;
            menuColor = null;
            coverUrl = null;
            labelBackground = null;
            backButtonAlpha = 0.0F;
            coverVisible = null;
            contentBackground = null;
            menuSubtitleTextColor = 0;
            menuTitleTextColor = 0;
        }
        int bookmarkTextStyle;
        int titleTextRes;
        int menuTitleTextRes;
        int bookmarkTextRes;
        // Mask 0x888000830 covers bits 4, 5, 11, 27, 31 and 35, which are the four ObservableInt
        // values read from the font model object. For example, a change from getTitleTextRes sets
        // 32 (bit 5), and only titleTextRes is re-read.
        if ((dirtyFlags & 0x888000830L) != 0L) {
            if ((dirtyFlags & 0x880000010L) != 0L) {
                ObservableInt bookmarkTextStyleState = readerView != null ? readerView.getBookmarkTextStyle() : null;
                this.updateRegistration(4, bookmarkTextStyleState);
                bookmarkTextStyle = bookmarkTextStyleState != null ? bookmarkTextStyleState.get() : 0;
            } else {
                bookmarkTextStyle = 0;
            }
            if ((dirtyFlags & 0x880000020L) != 0L) {
                ObservableInt titleTextResState = readerView != null ? readerView.getTitleTextRes() : null;
                this.updateRegistration(5, titleTextResState);
                titleTextRes = titleTextResState != null ? titleTextResState.get() : 0;
            } else {
                titleTextRes = 0;
            }
            if ((dirtyFlags & 0x880000800L) != 0L) {
                ObservableInt menuTitleTextResState = readerView != null ? readerView.getMenuTitleTextRes() : null;
                this.updateRegistration(11, menuTitleTextResState);
                menuTitleTextRes = menuTitleTextResState != null ? menuTitleTextResState.get() : 0;
            } else {
                menuTitleTextRes = 0;
            }
            if ((dirtyFlags & 0x888000000L) != 0L) {
                ObservableInt bookmarkTextResState = readerView != null ? readerView.getBookmarkTextRes() : null;
                this.updateRegistration(27, bookmarkTextResState);
                bookmarkTextRes = bookmarkTextResState != null ? bookmarkTextResState.get() : 0;
            } else {
                bookmarkTextRes = 0;
            }
        } else {
            bookmarkTextRes = 0;
            bookmarkTextStyle = 0;
            titleTextRes = 0;
            menuTitleTextRes = 0;
        }
        // Computed once and reused for the footer update below, so both tests use the same bits
        // 16, 33 and 35.
        long commentDirtyFlags = dirtyFlags & 0xa00010000L;
        boolean commentDisabled;
        if (commentDirtyFlags != 0L) {
            ObservableField<Boolean> commentEnabledState = pageModel != null ? pageModel.getEnabledField() : null;
            this.updateRegistration(16, commentEnabledState);
            // A null field or a null value unboxes to false and is then negated, so with no
            // settings model commentDisabled is true.
            commentDisabled = !ViewDataBinding.safeUnbox(commentEnabledState != null ? commentEnabledState.get() : null);
        } else {
            commentDisabled = false;
        }
        boolean comingSoonVisible;
        ReaderSettingsViewModel readerSettingsViewModel;
        Drawable bookmarkDrawable;
        BlockArticleDialogModel chapterItem;
        Drawable bookmarkBackground;
        Boolean blockPublisherVisible;
        String shareDescription;
        boolean autoScrollVisible;
        int bookmarkTextColor;
        Drawable retryBackground;
        // Mask 0xc21887008 covers bits 3, 12, 13, 14, 19, 23, 24, 29, 34 and 35, which are all
        // reads from the bookmark model.
        if ((dirtyFlags & 0xc21887008L) != 0L) {
            if ((dirtyFlags & 0xc00000008L) != 0L) {
                // When the text-to-speech ObservableBoolean flips, local id 3 sets 8 and this
                // branch re-reads the flag. getPlayPauseDrawable then returns the matching
                // drawable, which is set on backButton.
                ObservableBoolean bookmarkedState = chapterViewModel != null ? chapterViewModel.isTextToSpeechActive() : null;
                this.updateRegistration(3, bookmarkedState);
                boolean bookmarked = bookmarkedState != null ? bookmarkedState.get() : false;
                bookmarkDrawable = chapterViewModel != null ? chapterViewModel.getPlayPauseDrawable(bookmarked) : null;
            } else {
                bookmarkDrawable = null;
            }
            if ((dirtyFlags & 0xc00001000L) != 0L) {
                StateFlow<BlockArticleDialogModel> chapterItemState = chapterViewModel != null ? chapterViewModel.getBlockArticleViewModel() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 12, chapterItemState);
                chapterItem = chapterItemState != null ? chapterItemState.getValue() : null;
            } else {
                chapterItem = null;
            }
            // Bit 13 (8192): visibility of comingSoonLayout; a null model gives false.
            if ((dirtyFlags & 0xc00002000L) != 0L) {
                ObservableBoolean comingSoonVisibleState = chapterViewModel != null ? chapterViewModel.getComingSoonVisible() : null;
                this.updateRegistration(13, comingSoonVisibleState);
                comingSoonVisible = comingSoonVisibleState != null ? comingSoonVisibleState.get() : false;
            } else {
                comingSoonVisible = false;
            }
            // Bit 14 (16384): the border color, used as commentCountText's text color.
            if ((dirtyFlags & 0xc00004000L) != 0L) {
                ObservableInt bookmarkTextColorState = chapterViewModel != null ? chapterViewModel.getBorderColor() : null;
                this.updateRegistration(14, bookmarkTextColorState);
                bookmarkTextColor = bookmarkTextColorState != null ? bookmarkTextColorState.get() : 0;
            } else {
                bookmarkTextColor = 0;
            }
            // Bit 19: the border drawable, used as commentCountText's background.
            if ((dirtyFlags & 0xc00080000L) != 0L) {
                ObservableField<Drawable> bookmarkBackgroundState = chapterViewModel != null ? chapterViewModel.getBorderDrawable() : null;
                this.updateRegistration(19, bookmarkBackgroundState);
                bookmarkBackground = bookmarkBackgroundState != null ? bookmarkBackgroundState.get() : null;
            } else {
                bookmarkBackground = null;
            }
            if ((dirtyFlags & 0xc00800000L) != 0L) {
                StateFlow<Boolean> blockPublisherVisibleState = chapterViewModel != null ? chapterViewModel.isBlockArticle() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 23, blockPublisherVisibleState);
                blockPublisherVisible = blockPublisherVisibleState != null ? blockPublisherVisibleState.getValue() : null;
            } else {
                blockPublisherVisible = null;
            }
            // Bit 24: the chapter title flow, used as commentImage's description.
            if ((dirtyFlags & 0xc01000000L) != 0L) {
                StateFlow<String> shareDescriptionState = chapterViewModel != null ? chapterViewModel.getChapterTitleFlow() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 24, shareDescriptionState);
                shareDescription = shareDescriptionState != null ? shareDescriptionState.getValue() : null;
            } else {
                shareDescription = null;
            }
            // Tied to no observable: these two values change only on a new bookmark model or a
            // full invalidation. The drawable is built from the root view's context each time this
            // branch runs.
            if ((dirtyFlags & 0xc00000000L) != 0L && chapterViewModel != null) {
                readerSettingsViewModel = chapterViewModel.getReaderSettings();
                retryBackground = chapterViewModel.createInactiveBorderDrawable(this.getRoot().getContext());
            } else {
                retryBackground = null;
                readerSettingsViewModel = null;
            }
            // Bit 29: the auto-scroll flag that decides loadingIndicator's visibility.
            if ((dirtyFlags & 0xc20000000L) != 0L) {
                ObservableBoolean autoScrollVisibleState = chapterViewModel != null ? chapterViewModel.isAutoScrollMode() : null;
                this.updateRegistration(29, autoScrollVisibleState);
                autoScrollVisible = autoScrollVisibleState != null ? autoScrollVisibleState.get() : false;
            } else {
                autoScrollVisible = false;
            }
        } else {
            retryBackground = null;
            bookmarkBackground = null;
            readerSettingsViewModel = null;
            bookmarkTextColor = 0;
            blockPublisherVisible = null;
            autoScrollVisible = false;
            comingSoonVisible = false;
            chapterItem = null;
            bookmarkDrawable = null;
            shareDescription = null;
        }
        // From here on, each view write repeats the mask of the value it uses, so only views whose
        // inputs changed are touched.
        if ((dirtyFlags & 0xc00000000L) != 0L) {
            this.loadingIndicator.setReaderConfig(readerSettingsViewModel);
            BackgroundBindingAdapter.setBackground(super.titleText, retryBackground);
        }
        // The font model object itself is handed to three included bindings, which update their
        // own views when they are executed at the end.
        if ((dirtyFlags & 0x880000000L) != 0L) {
            this.loadingIndicator.setReaderState(readerView);
            this.readerSettings.setSecondaryItemViewModel(readerView);
            this.toolbarInclude.setSecondaryViewModel(readerView);
        }
        if ((0xc20000000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.loadingIndicator.getRoot(), autoScrollVisible);
        }
        // Passes commentDisabled as the visibility flag, so the footer follows the inverse of the
        // enabled field.
        if (commentDirtyFlags != 0L) {
            CommonBindingAdapters.setVisible(this.footerLayout, commentDisabled);
        }
        // On bit 30 or 35, the page model goes to readerSettings and toolbarInclude.
        if ((0x840000000L & dirtyFlags) != 0L) {
            this.readerSettings.setPrimaryViewModel(menuViewModel);
            this.toolbarInclude.setPrimaryViewModel(menuViewModel);
        }
        if ((dirtyFlags & 0x840000400L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.contentLayout, contentBackground);
        }
        // Bit 35 is set only by invalidateAll, so listeners are attached on the first pass and
        // again after each full invalidation. The model setters never set this bit, since the
        // listener objects never change.
        if ((0x800000000L & dirtyFlags) != 0L) {
            super.titleText.setOnClickListener(this.retryClickListener);
            this.commentCountText.setOnClickListener(this.bookmarkClickListener);
            this.commentCountText.setOnLongClickListener(this.pageLongClickListener);
            this.settingsImage.setOnClickListener(this.settingsClickListener);
            this.navigationLayout.setOnClickListener(this.themeClickListener);
            this.commentLayout.setOnClickListener(this.fontClickListener);
            this.previousChapterLayout.setOnClickListener(this.prevChapterClickListener);
            this.titleText.setOnClickListener(this.titleClickListener);
            this.menuContainer.setOnClickListener(this.menuToggleClickListener);
            this.backButton.setOnClickListener(this.backButtonClickListener);
            // Adds press feedback to backButton with 0.85F and 150L as arguments, under the same
            // full-invalidation bit.
            ListBindingAdapters.setPressScale(this.backButton, 0.85F, 150L);
            this.commentImage.setOnClickListener(this.shareClickListener);
        }
        // Both images take the same tint from the page model's icon flow; a null Integer is passed
        // through unchanged.
        if ((0x840100000L & dirtyFlags) != 0L) {
            ListBindingAdapters.setTintColor(this.backImage, menuColor);
            ListBindingAdapters.setTintColor(this.bookmarkImage, menuColor);
        }
        if ((dirtyFlags & 0x840020000L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.backImage, menuVisible);
        }
        if ((0xc00080000L & dirtyFlags) != 0L) {
            BackgroundBindingAdapter.setBackground(this.commentCountText, bookmarkBackground);
        }
        if ((0xc00004000L & dirtyFlags) != 0L) {
            this.commentCountText.setTextColor(bookmarkTextColor);
        }
        if ((dirtyFlags & 0x888000000L) != 0L) {
            ListBindingAdapters.setTextResId(this.commentCountText, bookmarkTextRes);
        }
        if ((dirtyFlags & 0x880000010L) != 0L) {
            app.binding.adapters.ListBindingAdapters.setTextStyle(this.commentCountText, bookmarkTextStyle);
        }
        // The same title resource goes to chapterTitleText and to this class's own titleText in
        // slot 20.
        if ((dirtyFlags & 0x880000020L) != 0L) {
            ListBindingAdapters.setTextResId(this.chapterTitleText, titleTextRes);
            ListBindingAdapters.setTextResId(this.titleText, titleTextRes);
        }
        if ((dirtyFlags & 0x840008000L) != 0L) {
            CommonBindingAdapters.setVisible(this.menuImage, coverVisible);
            CommonBindingAdapters.setVisible(this.loadingView, coverVisible);
        }
        // Only the URL is supplied; the three remaining arguments are passed as null.
        if ((dirtyFlags & 0x840000001L) != 0L) {
            app.binding.adapters.ImageBindingAdapter.setCoverImageUrl(this.menuImage, coverUrl, null, null, null);
        }
        if ((0x840400000L & dirtyFlags) != 0L) {
            BackgroundBindingAdapter.setBackground(this.chapterHeaderLayout, headerBackground);
        }
        // On bit 33 or 35, the settings model becomes topMenuBinding's item and toolbarInclude's
        // tertiary model.
        if ((0xa00000000L & dirtyFlags) != 0L) {
            this.topMenuBinding.setItem(pageModel);
            this.toolbarInclude.setTertiaryViewModel(pageModel);
        }
        if ((0xc00800000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.blockPublisherContainer, blockPublisherVisible);
        }
        if ((dirtyFlags & 0xc00001000L) != 0L) {
            this.bottomMenuBinding.setFirstState(chapterItem);
        }
        if ((dirtyFlags & 0xc00002000L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.comingSoonLayout, comingSoonVisible);
        }
        if ((dirtyFlags & 0xc00000008L) != 0L) {
            ImageBindingAdapter.setImageDrawable(this.backButton, bookmarkDrawable);
        }
        // Comes from isBackOfflineReaderObservable; a null flow or value gives false, which
        // disables the button.
        if ((0x844000000L & dirtyFlags) != 0L) {
            this.backButton.setEnabled(backButtonEnabled);
        }
        // Alpha is applied only when ViewDataBinding.getBuildSdkInt() returns at least 11. Otherwise the value read above
        // is computed but not used.
        if ((dirtyFlags & 0x840040000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.backButton.setAlpha(backButtonAlpha);
        }
        if ((dirtyFlags & 0x840000080L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.bannerFrame, labelBackground);
        }
        if ((dirtyFlags & 0x840000100L) != 0L) {
            this.pageText.setTextColor(menuTitleTextColor);
        }
        if ((dirtyFlags & 0x880000800L) != 0L) {
            ListBindingAdapters.setTextResId(this.pageText, menuTitleTextRes);
        }
        if ((dirtyFlags & 0x840000200L) != 0L) {
            this.progressText.setTextColor(menuSubtitleTextColor);
        }
        if ((dirtyFlags & 0xc01000000L) != 0L) {
            CommonBindingAdapters.setDescription(this.commentImage, shareDescription);
        }
        // The included bindings run after this binding has pushed new models into them, so they
        // read the values set during this pass.
        ViewDataBinding.executeBindingsOn(this.topMenuBinding);
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
        ViewDataBinding.executeBindingsOn(this.readerSettings);
        ViewDataBinding.executeBindingsOn(this.textImage);
        ViewDataBinding.executeBindingsOn(this.simpleItem);
        ViewDataBinding.executeBindingsOn(this.bottomMenuBinding);
        ViewDataBinding.executeBindingsOn(this.loadingIndicator);
        ViewDataBinding.executeBindingsOn(this.upcomingLayout);
        // The stub has a binding only after it has been inflated; until then nothing is run for
        // it.
        if (this.bottomBarStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.bottomBarStub.getBinding());
        }
    }

    @Override
    public final void clickItem(int callbackVal, View view) {
        switch (callbackVal) {

            // Id 1 comes from shareClickListener on commentImage.
            case 1: {
                ChapterReaderView vmModel = this.readerFontModel;
                if (vmModel != null)
                    vmModel.showContentError();
                break;
            }
            // Id 2 comes from backButtonClickListener on backButton.
            case 2: {
                ChapterReaderView model = this.readerFontModel;
                if (model != null)
                    model.hideChapterLoading();
                break;
            }
            // Id 3 comes from prevChapterClickListener on previousChapterLayout.
            case 3: {
                ChapterReaderView value = this.readerFontModel;
                if (value != null)
                    value.onBackPressed();
                break;
            }
            // Id 4 comes from settingsClickListener on settingsImage. From this case on, the same
            // field is read as a ChatNovelReaderCallbacks.
            case 4: {
                ChatNovelReaderCallbacks model = this.readerFontModel;
                if (model != null)
                    model.onDismiss2();
                break;
            }
            // Id 5 comes from bookmarkClickListener on commentCountText.
            case 5: {
                ChatNovelReaderCallbacks model = this.readerFontModel;
                if (model != null)
                    model.onRetry2();
                break;
            }
            // Id 7 comes from retryClickListener on the inherited titleText. Id 10 below calls the
            // same method.
            case 7: {
                ChatNovelReaderCallbacks model = this.readerFontModel;
                if (model != null)
                    model.onScrollToEnd();
                break;
            }
            // Id 8 comes from fontClickListener on commentLayout.
            case 8: {
                ChatNovelReaderCallbacks model = this.readerFontModel;
                if (model != null)
                    model.onResume2();
                break;
            }
            // Id 9 comes from themeClickListener on navigationLayout.
            case 9: {
                ChatNovelReaderCallbacks model = this.readerFontModel;
                if (model != null)
                    model.onLoadMore();

                break;
            }
            // Id 10 comes from titleClickListener on this class's titleText in slot 20.
            case 10: {
                ChatNovelReaderCallbacks model = this.readerFontModel;
                if (model != null)
                    model.onScrollToEnd();
                break;
            }
            // Id 11 comes from menuToggleClickListener on menuContainer.
            case 11: {
                ChapterReaderView callback = this.readerFontModel;
                if (callback != null)
                    callback.updateBookmark();

                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onIndexedLongClick(int sourceId, View view) {
        ChatNovelReaderCallbacks canScrollValue = this.readerFontModel;
        boolean autoScroll = canScrollValue == null ? false : canScrollValue.hasMore();

        return autoScroll;
    }

    @Override
    public boolean setVariable(int field, Object value) {
        if (74 == field) {

            this.setReaderPageModel((ChapterReaderMenuViewModel) value);
        } else if (69 == field) {

            this.setReaderFontModel((ChapterReaderView) value);
        } else if (134 == field) {

            this.setRootView((View) value);
        } else if (111 == field) {

            this.setReaderSettingsModel((TapToRetryItem) value);
        } else if (80 == field) {

            this.setReaderBookmarkModel((NewChapterReaderViewModel) value);
        } else if (135 == field) {

            this.setReaderChapterModel((ItemModel) value);
        } else {

            return false;
        }
        return true;
    }

    static {
        // Sized for the same 68 slots as mapBindings.
        BINDING_INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(68);
        // Slot 0, the root, contains four includes whose bindings fill slots 29, 30, 32 and 62.
        // The constructor casts them to TextImageBinding3, SimpleItemBinding,
        // ReaderChapterBaseBinding and UpcomingLayoutBinding.
        BINDING_INCLUDES.setIncludes(0, new String[]{"not_found_article_layout", "coming_soon_layout", "auto_scroll_bar", "upcoming_layout"}, new int[]{29, 30, 32, 62}, new int[]{2131558967, 2131558532, 2131558460, com.dorvoza.readawrite.R.layout.upcoming_layout});
        // The tap_to_retry include sits inside frameContainer (slot 10) and fills slot 26, which
        // becomes topMenuBinding.
        BINDING_INCLUDES.setIncludes(10, new String[]{"tap_to_retry"}, new int[]{26}, new int[]{2131559511});
        // The include inside slot 11 fills slot 27, which the constructor casts to
        // ToolbarBindingBase for the superclass.
        BINDING_INCLUDES.setIncludes(11, new String[]{"top_reader_menu_bar"}, new int[]{27}, new int[]{2131559527});
        // The include inside slot 23 fills slot 28, which the constructor casts to
        // ListItemBindingBase.
        BINDING_INCLUDES.setIncludes(23, new String[]{"bottom_reader_menu_bar"}, new int[]{28}, new int[]{2131558469});
        // The include inside blockPublisherContainer (slot 25) fills slot 31 and becomes
        // bottomMenuBinding. Its container's visibility follows isBlockArticle.
        BINDING_INCLUDES.setIncludes(25, new String[]{"block_publisher_article_item"}, new int[]{31}, new int[]{2131558468});
        // These view ids fill slots 33 to 44 and 45 to 67 (62 is the upcoming include), the views that have no binding expression. Together
        // with slots 0 to 32 they account for all 68 slots.
        VIEW_ID_INDEX = new SparseIntArray();
        // Raw integer ids and R.id references serve the same purpose here: each maps a view id to
        // its fixed slot.
        VIEW_ID_INDEX.put(2131363871, 33);
        VIEW_ID_INDEX.put(2131363313, 34);
        VIEW_ID_INDEX.put(2131364180, 35);
        VIEW_ID_INDEX.put(2131363593, 36);
        VIEW_ID_INDEX.put(2131362663, 37);
        VIEW_ID_INDEX.put(2131362110, 38);
        VIEW_ID_INDEX.put(2131363754, 39);
        VIEW_ID_INDEX.put(2131363251, 40);
        VIEW_ID_INDEX.put(2131362266, 41);
        VIEW_ID_INDEX.put(2131363244, 42);
        VIEW_ID_INDEX.put(2131364105, 43);
        VIEW_ID_INDEX.put(2131364567, 44);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.offlineIcon, 45);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.offlineProgress, 46);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.offlineRetryButton, 47);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.offlineCloseButton, 48);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.offlineStatusText, 49);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.statusLayout, 50);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.loadingLayout, 51);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.errorLayout, 52);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.categoryContainer, 53);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.bottomLayout, 54);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.readerHideableLayout, 55);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.floatingMenuLayout, 56);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.previewLayout, 57);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.previewDivider, 58);
        // Slot 59 is the ViewStub that the constructor wraps in a ViewStubProxy.
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.bottomBarStub, 59);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.previewBottomView, 60);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.scrollBar, 61);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.refreshView, 63);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.emptyStateView, 64);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.overlayView, 65);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.confirmView, 66);
        VIEW_ID_INDEX.put(com.dorvoza.readawrite.R.id.emptyView, 67);
    }
}
