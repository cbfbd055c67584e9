/*
 * Binds the article reader screen's views to two variables: a ReaderDetailView that receives
 * clicks and an ArticleDetailViewModel whose observables and state flows supply text, icons,
 * visibility, alpha, scale and margins. Setters and observable callbacks only set bits in
 * dirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears those bits,
 * reads only the values whose bits are set, and writes them to views and to three included child
 * bindings. Several view states combine more than one source, so executeBindings sets extra bits
 * above bit 34 as it runs to decide which follow-up reads and combined results are needed.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.article.list2.ArticleCoverViewModel;
import app.article.list2.ArticleDetailViewModel;
import app.article.list2.ArticleToolbarViewModel;
import widget.ArticleInfo;
import dialog.BlockArticleDialogModel;
import app.bindingadapters.ImageViewBindings;
import app.binding.text.TextViewBindings;
import binding.ViewBindings;
import app.binding.adapters.ImageBindingAdapter;
import app.bindingutil.ViewStateBindings;
import kotlinx.coroutines.flow.StateFlow;
import app.model3.TapToRetryItem;
import app.publisher2.ArticleActionListener;
import app.coin.ui.ReaderDetailView;
import app.ui.listener.IndexedClickListener;
import imageloader.ImageLoadCallback;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvoza.readawrite.ui.reader.chapter.PinchRecyclerView;
import com.dorvoza.readawrite.ui.view.NonScrollableRecyclerView;
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;

/**
 * Binding for the reader layout. The superclass receives the views passed to its constructor and
 * holds the pagerState and chapterState fields read here. This class adds the remaining views, the
 * included child bindings, the click listeners and the dirty-bit bookkeeping. Bits 0 to 32 match
 * observable slots 0 to 32, bit 33 is pagerState and bit 34 is a full rebind.
 */
public class ArticleReaderBinding extends ChapterListBinding implements IndexedClickListener.ClickHandler {

    /**
     * Tells mapBindings which slots hold included child layouts and which array slots receive
     * their bindings; filled in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps view ids to array slots 30 to 38 for views that mapBindings finds by id rather than by
     * layout tag.
     */
    private static final SparseIntArray viewIdToIndex;

    /**
     * Slot 0 of the bindings array; only its tag is cleared.
     */
    private final LinearLayout containerLayout;

    /**
     * Receives its content scrim color from the action bar's getCounter value.
     */
    private final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Takes the visibility int from getVisibilityFlow without conversion.
     */
    private final RelativeLayout headerLayout2;

    /**
     * Clicking it runs callback 3, which calls onBack; it also hosts the tap_to_retry include.
     */
    private final FrameLayout frameLayout;

    /**
     * Included child binding in slot 28; its item comes from getTapToRetryItem and is refreshed
     * only on bits 31 or 34.
     */
    private final AbstractSettingItemBinding tapToRetryView;

    /**
     * Shown only while the loading flag is set and the article is not blocked.
     */
    private final RelativeLayout actionRow;

    /**
     * Shows the text of the model's getTitleFlow field.
     */
    private final TextView titleText;

    /**
     * Its visibility follows the block-article StateFlow value directly, as a possibly null
     * Boolean.
     */
    private final RelativeLayout contentRelative;

    /**
     * Clicking it runs callback 4, which calls refresh on pagerState.
     */
    private final ImageView coverImage;

    /**
     * Hosts the block_publisher_article_item include, whose binding is blockPublisherItem.
     */
    private final LinearLayout footerLayout;

    /**
     * Included child binding in slot 29; it gets the banner value as its first state and
     * pagerState as its second.
     */
    private final AbstractDualTextBinding blockPublisherItem;

    /**
     * Clicking it runs callback 6, which passes the shelf state flow's value to setAutoScroll.
     */
    private final LinearLayout bottomLinear;

    /**
     * Gets both its text and its text color from action bar state flows, in two separately guarded
     * steps.
     */
    private final TextView statusText;

    /**
     * Visibility comes from getPanelVisible; clicking runs callback 7, which reports the header
     * view model.
     */
    private final LinearLayout publisherLinear;

    /**
     * Receives the blocked flag and hosts the included cover layout bound through fabButton.
     */
    private final RelativeLayout overlayRelative;

    /**
     * Callback ids: onClickOne is 3, onClickTwo is 4, onClickThree is 1 and onClickFour is 2.
     */
    private final View.OnClickListener onClickOne;
    private final View.OnClickListener onClickTwo;
    private final View.OnClickListener onClickThree;
    private final View.OnClickListener onClickFour;

    /**
     * Callback ids: onClickFive is 7, onClickSix is 5 and onClickSeven is 6.
     */
    private final View.OnClickListener onClickFive;
    private final View.OnClickListener onClickSix;
    private final View.OnClickListener onClickSeven;

    // One bit per observed field, plus the two variables and a full rebind bit.
    private long dirtyFlags = -1L;

    // The callback ids match the listeners created in the constructor.
    @Override
    public final void clickItem(int callbackId, View view) {
        // Each case reads the variables when the click happens, so listeners built once in the
        // constructor always reach the current pagerState and chapterState. A null variable turns
        // the click into a no-op.
        switch (callbackId) {
            // From onClickThree on prevButton; opens settings.
            case 1:
                ReaderDetailView pagerState = this.pagerState;
                if (pagerState != null) {
                    pagerState.showSettings();
                }
                break;
            // From onClickFour on nextButton, which is also the view passed to detachView.
            case 2:
                ReaderDetailView pagerState2 = this.pagerState;
                if (pagerState2 != null) {
                    pagerState2.detachView(nextButton);
                }
                break;
            // From onClickOne on frameLayout; pagerState is read through its ArticleActionListener
            // type for onBack.
            case 3:
                ArticleActionListener articleListener = this.pagerState;
                if (articleListener != null) {
                    articleListener.onBack();
                }
                break;
            // From onClickTwo on coverImage; asks the reader view to refresh.
            case 4:
                ReaderDetailView pagerState3 = this.pagerState;
                if (pagerState3 != null) {
                    pagerState3.refresh();
                }
                break;
            // From onClickSix on tabContainer, which is also the view passed to attachView.
            case 5:
                ReaderDetailView readerView = this.pagerState;
                if (readerView != null) {
                    readerView.attachView(tabContainer);
                }
                break;

            // From onClickSeven on bottomLinear. It needs both variables and the action bar model,
            // and stops quietly if any of them or the shelf flow is missing. Otherwise the flow's
            // current value is passed to setAutoScroll.
            case 6:
                ReaderDetailView readerView2 = this.pagerState;
                ArticleDetailViewModel chapterState2 = this.chapterState;
                if (readerView2 == null || chapterState2 == null) {
                    break;
                }
                ArticleToolbarViewModel contentState2 = chapterState2.getActionBar();
                StateFlow<Boolean> isInbox;
                if (contentState2 != null) {
                    isInbox = contentState2.isInShelfStateFlow();
                    if (isInbox != null) {
                        readerView2.setAutoScroll(isInbox.getValue().booleanValue());
                    }
                }
                break;
            // From onClickFive on publisherLinear; needs both variables and reports chapterState's
            // header view model.
            case 7:
                ArticleActionListener articleListener2 = this.pagerState;
                ArticleDetailViewModel chapterState3 = this.chapterState;
                if (articleListener2 != null && chapterState3 != null) {
                    articleListener2.onCollaboratorSelected(chapterState3.getHeaderViewModel());
                }
                break;
            // Ids outside 1 to 7 do nothing.
            default:
                break;
        }
    }

    /**
     * Stores the click target and sets bit 33 (8589934592 is 2 to the 33rd). The variable is never
     * registered as an observable, so only this setter rebinds it. A change that sets only bit 33
     * fails the main gate mask 0x5ff7fffff in executeBindings. It reaches only the step under
     * 0x600000000, which hands the value to blockPublisherItem and fabButton.
     */
    @Override
    public void setPagerState(ReaderDetailView pagerState) {
        this.pagerState = pagerState;
        // The lock is needed because observable callbacks also set bits and executeBindings clears
        // them.
        synchronized(this) {
            this.dirtyFlags |= 8589934592L;
        }

        // 85 is the same id that setVariable routes here, so observers of this binding learn that
        // the variable changed.
        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    /**
     * Registers the model in observable slot 31, replacing any earlier registration there, and
     * sets bit 31 (2147483648). A whole-object notification from the model then also sets bit 31
     * through onChangeViewModelG. Nearly every mask in executeBindings includes 0x480000000, which
     * is bits 31 and 34, so a new or notifying model rereads every value drawn from it.
     */
    @Override
    public void setChapterState(ArticleDetailViewModel articleDetailViewModel) {
        updateRegistration(31, articleDetailViewModel);
        this.chapterState = articleDetailViewModel;
        synchronized(this) {
            this.dirtyFlags |= 2147483648L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if any of the three included
     * bindings has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

        }

        if (this.fabButton.hasPendingBindings()) {
            return true;
        } else if (tapToRetryView.hasPendingBindings()) {
            return true;
        } else if (blockPublisherItem.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Assigns rather than ORs bit 34 (17179869184), dropping other bits. Every mask in
     * executeBindings includes bit 34, so this alone rebinds everything, and listener attachment
     * depends on bit 34 alone. The children are invalidated as well, so the next pass refreshes
     * them fully too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 17179869184L;
        }

        this.fabButton.invalidateAll();
        tapToRetryView.invalidateAll();
        blockPublisherItem.invalidateAll();
        requestRebind();
    }

    /**
     * Slot numbers match the ids passed to updateRegistration in executeBindings, and each handler
     * sets the bit with the same number as its slot. A false return tells the framework the change
     * needs no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeFlagC((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeStringL((ObservableField)object, fieldId);
            case 2:
                return this.onChangeFlagS((ObservableBoolean)object, fieldId);
            case 3:
                return this.onChangeStringV((StateFlow)object, fieldId);
            case 4:
                return this.onChangeFloatN((ObservableFloat)object, fieldId);
            case 5:
                return this.onChangeBooleanQ((StateFlow)object, fieldId);
            case 6:
                return this.onChangeColorJ((StateFlow)object, fieldId);
            case 7:
                return this.onChangeFlagE((ObservableBoolean)object, fieldId);
            case 8:
                return this.onChangeIntT((ObservableInt)object, fieldId);
            case 9:
                return this.onChangeDrawableY((ObservableField)object, fieldId);
            case 10:
                return this.onChangeStringP((ObservableField)object, fieldId);
            case 11:
                return this.onChangeListJ((StateFlow)object, fieldId);
            case 12:
                return this.onChangeStringZ((StateFlow)object, fieldId);
            case 13:
                return this.onChangeFlagI((ObservableBoolean)object, fieldId);
            case 14:
                return this.onChangeFlagR((ObservableBoolean)object, fieldId);
            case 15:
                return this.onChangeFlagM((ObservableBoolean)object, fieldId);
            case 16:
                return this.onChangeDrawableF((ObservableField)object, fieldId);
            case 17:
                return this.onChangeFlagA((ObservableBoolean)object, fieldId);
            case 18:
                return this.onChangeDrawableK((ObservableField)object, fieldId);
            case 19:
                return this.onChangeIntG((ObservableField)object, fieldId);
            case 20:
                return this.onChangeDrawableU((StateFlow)object, fieldId);
            case 21:
                return this.onChangeFlagB((ObservableBoolean)object, fieldId);
            case 22:
                return this.onChangeFloatK((ObservableFloat)object, fieldId);
            case 23:
                return this.onChangeIncludedC((DetailCardBinding)object, fieldId);
            case 24:
                return this.onChangeFloatL((ObservableFloat)object, fieldId);
            case 25:
                return this.onChangeStringO((ObservableField)object, fieldId);
            case 26:
                return this.onChangeFlagH((ObservableBoolean)object, fieldId);
            case 27:
                return this.onChangeFloatW((ObservableFloat)object, fieldId);
            case 28:
                return this.onChangeFloatM((ObservableFloat)object, fieldId);
            case 29:
                return this.onChangeDrawableD((ObservableField)object, fieldId);
            case 30:
                return this.onChangeFloatO((ObservableFloat)object, fieldId);
            case 31:
                return this.onChangeViewModelG((ArticleDetailViewModel)object, fieldId);
            case 32:
                return this.onChangeFloatX((ObservableFloat)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Passes the owner on to the three included bindings so they observe under the same lifecycle
     * as this one. The StateFlow registrations made with ViewDataBindingKtx are collected against
     * that owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.fabButton.setLifecycleOwner(lifecycleOwner);
        tapToRetryView.setLifecycleOwner(lifecycleOwner);
        blockPublisherItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Handles only ids 85 and 135. A false return tells the caller this layout has no such
     * variable, and a wrong value type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (85 == variableId) {
            this.setPagerState((ReaderDetailView)variable);
        } else {
            if (135 != variableId) {
                return false;
            }

            this.setChapterState((ArticleDetailViewModel)variable);
        }

        return true;
    }

    /**
     * Handlers of this kind react only to fieldId 0, the notification that the whole observable
     * changed. Each sets one bit under the lock and returns true so that a rebind is scheduled;
     * this one marks bit 1 for the cover URL field.
     */
    private boolean onChangeStringL(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }
    }

    /**
     * Bit 3 follows the action bar label flow shown in statusText.
     */
    private boolean onChangeStringV(StateFlow<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        }
    }

    private boolean onChangeFlagS(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        }
    }

    /**
     * Bit 6 follows the color flow applied to statusText.
     */
    private boolean onChangeColorJ(StateFlow<Integer> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        }
    }

    /**
     * Bit 0 is the action bar's shown flag, which drives the divider, the tab layout and the
     * header.
     */
    private boolean onChangeFlagC(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    private boolean onChangeFlagE(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 128L;
            }

            return true;
        }
    }

    private boolean onChangeFlagM(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 32768L;
            }

            return true;
        }
    }

    /**
     * Bit 12 is the description flow that feeds titleView's text and its visibility.
     */
    private boolean onChangeStringZ(StateFlow<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 4096L;
            }

            return true;
        }
    }

    private boolean onChangeIntT(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 256L;
            }

            return true;
        }
    }

    private boolean onChangeStringP(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1024L;
            }

            return true;
        }
    }

    private boolean onChangeDrawableY(ObservableField<Drawable> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 512L;
            }

            return true;
        }
    }

    /**
     * Bit 11 covers the banner flow passed to blockPublisherItem.
     */
    private boolean onChangeListJ(StateFlow<ArticleInfo> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2048L;
            }

            return true;
        }
    }

    private boolean onChangeStringO(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 33554432L;
            }

            return true;
        }
    }

    /**
     * Uses the same bit 31 as setChapterState, so a notification from the model itself has the
     * same effect as setting it again.
     */
    private boolean onChangeViewModelG(ArticleDetailViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2147483648L;
            }

            return true;
        }
    }

    /**
     * Bit 5 is the block-article flow. Several combined visibility masks include it, so changing
     * it rereads those inputs too.
     */
    private boolean onChangeBooleanQ(StateFlow<Boolean> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        }
    }

    private boolean onChangeFlagB(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2097152L;
            }

            return true;
        }
    }

    private boolean onChangeFlagA(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 131072L;
            }

            return true;
        }
    }

    /**
     * Bit 19 drives the collapsing toolbar's scrim color.
     */
    private boolean onChangeIntG(ObservableField<Integer> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 524288L;
            }

            return true;
        }
    }

    private boolean onChangeDrawableF(ObservableField<Drawable> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 65536L;
            }

            return true;
        }
    }

    private boolean onChangeFlagH(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 67108864L;
            }

            return true;
        }
    }

    private boolean onChangeDrawableK(ObservableField<Drawable> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 262144L;
            }

            return true;
        }
    }

    private boolean onChangeFloatK(ObservableFloat observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 4194304L;
            }

            return true;
        }
    }

    private boolean onChangeFloatW(ObservableFloat observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 134217728L;
            }

            return true;
        }
    }

    /**
     * Bit 13 is the swipeable flag behind rootLayout's visibility.
     */
    private boolean onChangeFlagI(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 8192L;
            }

            return true;
        }
    }

    private boolean onChangeFloatL(ObservableFloat observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 16777216L;
            }

            return true;
        }
    }

    private boolean onChangeDrawableU(StateFlow<Drawable> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1048576L;
            }

            return true;
        }
    }

    /**
     * Slot 23 holds the included cover binding. Bit 23 is excluded from the main gate 0x5ff7fffff,
     * so it reads no model values; it still counts as pending until the pass clears it.
     */
    private boolean onChangeIncludedC(DetailCardBinding observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 8388608L;
            }

            return true;
        }
    }

    private boolean onChangeDrawableD(ObservableField<Drawable> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 536870912L;
            }

            return true;
        }
    }

    private boolean onChangeFloatO(ObservableFloat observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1073741824L;
            }

            return true;
        }
    }

    /**
     * Bit 32 (4294967296) is the icon scale used as the toolbar's alpha. It lies above the int
     * range, which is why the masks are long.
     */
    private boolean onChangeFloatX(ObservableFloat observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 4294967296L;
            }

            return true;
        }
    }

    private boolean onChangeFloatM(ObservableFloat observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 268435456L;
            }

            return true;
        }
    }

    private boolean onChangeFloatN(ObservableFloat observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        }
    }

    /**
     * Bit 14 is the loading flag, an input of most combined visibility results.
     */
    private boolean onChangeFlagR(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 16384L;
            }

            return true;
        }
    }

    /**
     * mapBindings walks the inflated tree and fills a 39-slot array. It uses layout tags, the
     * INCLUDES table for child layouts and viewIdToIndex for views found by id.
     */
    public ArticleReaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, INCLUDES, viewIdToIndex));
    }

    /**
     * The 33 passed up is the number of observable slots, 0 to 32, that onFieldChange and
     * updateRegistration use. The array slots passed to the superclass fix which view each
     * inherited field refers to.
     */
    private ArticleReaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 33, (ImageView) bindings[38],
                (CoordinatorLayout) bindings[30],
                (ImageView) bindings[23],
                (AppBarLayout) bindings[31],
                (LinearLayout) bindings[20],
                (TextView) bindings[10],

                (LinearLayout) bindings[21],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (RelativeLayout) bindings[35],
                (NonScrollableRecyclerView) bindings[37],
                (RelativeLayout) bindings[36],
                (ImageButton) bindings[7],
                (ImageButton) bindings[8],

                (PinchRecyclerView) bindings[34], (RelativeLayout) bindings[33],
                (TabLayoutWithBadge) bindings[11],

                (View) bindings[12],

                (Toolbar) bindings[5],
                (RelativeLayout) bindings[9],
                (DetailCardBinding) bindings[27], (View) bindings[32],
                (TextView) bindings[6], (TextView) bindings[26]);

        // Clears the layout tags mapBindings matched on, freeing each view's tag for other use.
        this.menuButton.setTag(null);
        this.headerLayout.setTag(null);
        this.titleView.setTag(null);

        this.tabContainer.setTag(null);
        this.searchButton.setTag(null);
        this.settingsButton.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        this.headerLayout2 = (RelativeLayout) bindings[13];
        this.headerLayout2.setTag(null);
        this.frameLayout = (FrameLayout) bindings[14];
        this.frameLayout.setTag(null);
        this.tapToRetryView = (AbstractSettingItemBinding) bindings[28];
        // Links the child binding to this one so lifecycle and invalidation calls also reach it.
        this.setContainedBinding(this.tapToRetryView);
        this.actionRow = (RelativeLayout) bindings[15];
        this.actionRow.setTag(null);
        this.titleText = (TextView) bindings[16];
        this.titleText.setTag(null);
        this.contentRelative = (RelativeLayout) bindings[17];
        this.contentRelative.setTag(null);
        this.coverImage = (ImageView) bindings[18];
        this.coverImage.setTag(null);
        this.footerLayout = (LinearLayout) bindings[19];
        this.footerLayout.setTag(null);
        this.blockPublisherItem = (AbstractDualTextBinding) bindings[29];
        this.setContainedBinding(this.blockPublisherItem);
        this.bottomLinear = (LinearLayout) bindings[22];
        this.bottomLinear.setTag(null);
        this.statusText = (TextView) bindings[24];
        this.statusText.setTag(null);
        this.publisherLinear = (LinearLayout) bindings[25];
        this.publisherLinear.setTag(null);
        this.overlayRelative = (RelativeLayout) bindings[4];
        this.overlayRelative.setTag(null);
        this.prevButton.setTag(null);
        this.nextButton.setTag(null);
        this.tabLayout.setTag(null);
        this.divider.setTag(null);
        this.toolbar.setTag(null);
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.fabButton);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // The listeners carry fixed callback ids and are created once. They read the variables
        // only when clicked, so they never need rebuilding when the variables change.
        this.onClickOne = new IndexedClickListener(this, 3);

        this.onClickTwo = new IndexedClickListener(this, 4);
        this.onClickThree = new IndexedClickListener(this, 1);
        this.onClickFour = new IndexedClickListener(this, 2);

        this.onClickFive = new IndexedClickListener(this, 7);
        this.onClickSix = new IndexedClickListener(this, 5);
        this.onClickSeven = new IndexedClickListener(this, 6);

        // Replaces the all-ones starting value with bit 34 alone and requests the first full bind.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears the flags under the lock. A change that arrives during the
        // pass sets fresh bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads each variable once so that the whole pass works on one pair of objects.
        ReaderDetailView pagerState = this.pagerState;
        ArticleDetailViewModel chapterState = this.chapterState;
        float expandedWidth;
        ArticleToolbarViewModel contentState;
        ObservableBoolean commentContent;
        boolean dividerVisible;
        ObservableBoolean dividerVisibleState;
        int statusTextColor;
        boolean publisherVisible;
        boolean hasTitleText;
        boolean favorite;
        int scrimColor;
        boolean subtitleShown;
        boolean countVisible;
        boolean rootVisible;
        float lineHeight;
        float themeColor;
        String coverImageUrl;
        String statusTextValue;
        Drawable nextButtonIcon;
        String titleTextValue;
        Drawable navigationIcon;
        Drawable prevButtonIcon;
        Drawable toolbarBackground;
        float toolbarAlpha;
        ImageLoadCallback<Drawable> coverLoadListener;
        ArticleInfo blockArticleInfo;
        boolean hasCover;
        boolean commentContentShown;
        Drawable menuIcon;
        float rootAlpha;
        float verticalOffset;
        String coverUrl;
        StateFlow<Boolean> blockArticleFlow;
        float scaleFactor;
        float tabContainerAlpha;
        boolean tabContainerEnabled;
        String lastChapInfo;
        TapToRetryItem retryItem;
        String subtitleTextValue;
        int contentVisibility;
        boolean commentContentHidden;
        ArticleCoverViewModel headerState;
        Boolean blockArticle;
        // Main gate: mask 0x5ff7fffff covers bits 0 to 32 except 23, plus bit 34. When none of
        // these is set, for example after a pagerState-only change, every computed local takes its
        // default in the else branch.
        if ((0x5ff7fffffL & dirtyFlags) != 0L) {
            // Mask 0x480000005 is bits 0, 2, 31 and 34. The selection flag sets bit 36 when true
            // or bit 35 when false, and bit 36 later forces the divider read. Example: only the
            // selection flag flips to true. The dirty value is bit 2, the action bar section below
            // is skipped, bit 36 fetches getShown, and the tab layout becomes visible only if that
            // is also true.
            long favoriteMask = dirtyFlags & 0x480000005L;
            if (favoriteMask != 0L) {
                ObservableBoolean favoriteState;
                if (chapterState != null) {
                    favoriteState = chapterState.getSelectionState();
                } else {
                    favoriteState = null;
                }
                // Passing null here drops whatever was registered in slot 2, so a null model
                // leaves no stale observer behind.
                updateRegistration(2, favoriteState);
                if (favoriteState != null) {
                    favorite = favoriteState.get();
                } else {
                    favorite = false;
                }
                if (favoriteMask != 0L) {
                    if (favorite) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
            } else {
                favorite = false;
            }
            // The scale flow value is later used as fabButton's top margin; it defaults to 0 when
            // absent.
            if ((dirtyFlags & 0x480000010L) != 0L) {
                ObservableFloat floatState;
                if (chapterState != null) {
                    floatState = chapterState.getScaleFlow();
                } else {
                    floatState = null;
                }
                updateRegistration(4, floatState);
                if (floatState != null) {
                    verticalOffset = floatState.get();
                } else {
                    verticalOffset = 0.0F;
                }
            } else {
                verticalOffset = 0.0F;
            }
            // Kept as a possibly null Boolean because contentRelative binds it directly. The
            // unboxed form is taken later for the blocked state.
            if ((dirtyFlags & 0x480000020L) != 0L) {
                if (chapterState != null) {
                    blockArticleFlow = chapterState.getIsBlockArticleFlow();
                } else {
                    blockArticleFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, blockArticleFlow);
                if (blockArticleFlow != null) {
                    blockArticle = blockArticleFlow.getValue();
                } else {
                    blockArticle = null;
                }
            } else {
                blockArticleFlow = null;
                blockArticle = null;
            }
            // The int goes unchanged to setVisibility, so the model must hold View visibility
            // constants. The 0 default is View.VISIBLE.
            if ((dirtyFlags & 0x480000100L) != 0L) {
                ObservableInt intState;
                if (chapterState != null) {
                    intState = chapterState.getVisibilityFlow();
                } else {
                    intState = null;
                }
                updateRegistration(8, intState);
                if (intState != null) {
                    contentVisibility = intState.get();
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentVisibility = 0;
            }
            if ((dirtyFlags & 0x480000400L) != 0L) {
                ObservableField<String> textField;
                if (chapterState != null) {
                    textField = chapterState.getTitleFlow();
                } else {
                    textField = null;
                }
                updateRegistration(10, textField);
                if (textField != null) {
                    subtitleTextValue = textField.get();
                } else {
                    subtitleTextValue = null;
                }
            } else {
                subtitleTextValue = null;
            }
            // The banner flow is observed in slot 11, and its value is handed to
            // blockPublisherItem's first state.
            if ((dirtyFlags & 0x480000800L) != 0L) {
                StateFlow<BlockArticleDialogModel> blockArticleState;
                if (chapterState != null) {
                    blockArticleState = chapterState.getBlockArticleBanner();
                } else {
                    blockArticleState = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 11, blockArticleState);
                if (blockArticleState != null) {
                    blockArticleInfo = blockArticleState.getValue();
                } else {
                    blockArticleInfo = null;
                }
            } else {
                blockArticleInfo = null;
            }
            // Gate 0x4c040c022 covers bits 1, 5, 14, 15, 22, 30, 31 and 34. Bits 5 and 14 are
            // included because the cover result is combined with the block and loading states.
            // When they change, hasCover must be read again even if its own bit is clear.
            if ((dirtyFlags & 0x4c040c022L) != 0L) {
                if (chapterState != null) {
                    headerState = chapterState.getHeaderViewModel();
                } else {
                    headerState = null;
                }
                // The load listener is a plain getter read together with the observed URL field,
                // so it is refreshed only when bits 1, 31 or 34 are set.
                if ((dirtyFlags & 0x480000002L) != 0L) {
                    ObservableField<String> coverUrlField;
                    if (headerState != null) {
                        coverUrlField = headerState.getCoverUrl();
                        coverLoadListener = headerState.getCoverLoadListener();
                    } else {
                        coverUrlField = null;
                        coverLoadListener = null;
                    }
                    updateRegistration(1, coverUrlField);
                    coverUrl = coverUrlField != null ? coverUrlField.get() : null;
                } else {
                    coverUrl = null;
                    coverLoadListener = null;
                }
                // Plain getter with no observer. Only bits 31 or 34 refresh it, so the model has
                // to notify as a whole for a new value to appear.
                if ((dirtyFlags & 0x480000000L) != 0L && headerState != null) {
                    coverImageUrl = headerState.getCoverImageUrl();
                } else {
                    coverImageUrl = null;
                }
                // Mask bits 5, 14, 15, 31 and 34. A true value sets bit 50 (1125899906842624), a
                // false one bit 49. Bit 50 later makes sure the loading flag is read, because the
                // settings button needs both values.
                long hasCoverMask = dirtyFlags & 0x48000c020L;
                if (hasCoverMask != 0L) {
                    ObservableBoolean hasCoverState;
                    if (headerState != null) {
                        hasCoverState = headerState.getHasCover();
                    } else {
                        hasCoverState = null;
                    }
                    updateRegistration(15, hasCoverState);
                    if (hasCoverState != null) {
                        hasCover = hasCoverState.get();
                    } else {
                        hasCover = false;
                    }
                    if (hasCoverMask != 0L) {
                        dirtyFlags |= hasCover ? 1125899906842624L : 562949953421312L;
                    }
                } else {
                    hasCover = false;
                }
                // The same factor later scales searchButton and settingsButton on both axes.
                if ((dirtyFlags & 0x480400000L) != 0L) {
                    ObservableFloat floatState;
                    if (headerState != null) {
                        floatState = headerState.getScaleFactor();
                    } else {
                        floatState = null;
                    }
                    updateRegistration(22, floatState);
                    if (floatState != null) {
                        scaleFactor = floatState.get();
                    } else {
                        scaleFactor = 0.0F;
                    }
                } else {
                    scaleFactor = 0.0F;
                }
                // Later applied as fabButton's end margin.
                if ((dirtyFlags & 0x4c0000000L) != 0L) {
                    ObservableFloat floatState;
                    if (headerState != null) {
                        floatState = headerState.getExpandedWidth();
                    } else {
                        floatState = null;
                    }
                    updateRegistration(30, floatState);
                    if (floatState != null) {
                        expandedWidth = floatState.get();
                    } else {
                        expandedWidth = 0.0F;
                    }
                } else {
                    expandedWidth = 0.0F;
                }
            } else {
                expandedWidth = 0.0F;
                scaleFactor = 0.0F;
                coverUrl = null;
                coverImageUrl = null;
                coverLoadListener = null;
                headerState = null;
                hasCover = false;
            }
            // Mask bits 5, 14, 31 and 34. A true loading flag sets bits 42 and 38 (4672924418048),
            // a false one bits 41 and 37. The next step sets bit 46 when the flag is false, or bit
            // 45 when true. Bits 38, 42 and 46 later request the block-state read.
            long commentMask = dirtyFlags & 0x480004020L;
            if (commentMask != 0L) {
                if (chapterState != null) {
                    commentContent = chapterState.getLoadingFlag();
                } else {
                    commentContent = null;
                }
                updateRegistration(14, commentContent);
                if (commentContent != null) {
                    commentContentShown = commentContent.get();
                } else {
                    commentContentShown = false;
                }
                if (commentMask != 0L) {
                    dirtyFlags |= commentContentShown ? 4672924418048L : 2336462209024L;
                }
                commentContentHidden = !commentContentShown;
                if ((dirtyFlags & 0x480004020L) != 0L) {
                    dirtyFlags |= !commentContentShown ? 70368744177664L : 35184372088832L;
                }
            } else {
                commentContent = null;
                commentContentShown = false;
                commentContentHidden = false;
            }
            // Gate 0x5ac3f72e9 covers every slot that comes from the action bar model, plus bits
            // 5, 14, 31 and 34. A null action bar leaves all of them at their defaults.
            if ((dirtyFlags & 0x5ac3f72e9L) != 0L) {
                if (chapterState != null) {
                    contentState = chapterState.getActionBar();
                } else {
                    contentState = null;
                }
                // Mask bits 0, 21, 31 and 34. Bit 21, the busy flag, is included because header
                // visibility needs the divider state whenever busy changes. A shown divider sets
                // bit 44, which lets the busy flag be read; a hidden one sets bit 43.
                long dividerMask = dirtyFlags & 0x480200001L;
                if (dividerMask != 0L) {
                    if (contentState != null) {
                        dividerVisibleState = contentState.getShown();
                    } else {
                        dividerVisibleState = null;
                    }
                    updateRegistration(0, dividerVisibleState);
                    if (dividerVisibleState != null) {
                        dividerVisible = dividerVisibleState.get();
                    } else {
                        dividerVisible = false;
                    }
                    if (dividerMask != 0L) {
                        if (dividerVisible) {
                            dirtyFlags |= 0x100000000000L;
                        } else {
                            dirtyFlags |= 0x80000000000L;
                        }
                    }
                } else {
                    dividerVisibleState = null;
                    dividerVisible = false;
                }
                if ((dirtyFlags & 0x480000008L) != 0L) {
                    StateFlow<String> textState;
                    if (contentState != null) {
                        textState = contentState.getLabelFlow();
                    } else {
                        textState = null;
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, textState);
                    if (textState != null) {
                        statusTextValue = textState.getValue();
                    } else {
                        statusTextValue = null;
                    }
                } else {
                    statusTextValue = null;
                }
                // safeUnbox turns a missing or null color into 0.
                if ((dirtyFlags & 0x480000040L) != 0L) {
                    StateFlow<Integer> colorState;
                    if (contentState != null) {
                        colorState = contentState.getColorFlow();
                    } else {
                        colorState = null;
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 6, colorState);
                    statusTextColor = ViewDataBinding.safeUnbox(colorState != null ? colorState.getValue() : null);
                } else {
                    statusTextColor = 0;
                }
                if ((dirtyFlags & 0x480000080L) != 0L) {
                    ObservableBoolean booleanState;
                    if (contentState != null) {
                        booleanState = contentState.getPanelVisible();
                    } else {
                        booleanState = null;
                    }
                    updateRegistration(7, booleanState);
                    if (booleanState != null) {
                        publisherVisible = booleanState.get();
                    } else {
                        publisherVisible = false;
                    }
                } else {
                    publisherVisible = false;
                }
                if ((dirtyFlags & 0x480000200L) != 0L) {
                    ObservableField<Drawable> drawableField;
                    if (contentState != null) {
                        drawableField = contentState.getPrimaryIcon();
                    } else {
                        drawableField = null;
                    }
                    updateRegistration(9, drawableField);
                    if (drawableField != null) {
                        navigationIcon = drawableField.get();
                    } else {
                        navigationIcon = null;
                    }
                } else {
                    navigationIcon = null;
                }
                // hasTitleText is false only for an empty string. A null text yields true, so
                // titleView can be visible with no text.
                if ((dirtyFlags & 0x480001000L) != 0L) {
                    StateFlow<String> textState;
                    if (contentState != null) {
                        textState = contentState.getDescriptionFlow();
                    } else {
                        textState = null;
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 12, textState);
                    if (textState != null) {
                        titleTextValue = textState.getValue();
                    } else {
                        titleTextValue = null;
                    }
                    hasTitleText = !(titleTextValue != null ? titleTextValue.isEmpty() : false);
                } else {
                    titleTextValue = null;
                    hasTitleText = false;
                }
                // Mask bits 5, 13, 14, 31 and 34. The flag is reread whenever the block or loading
                // state changes, since rootLayout's visibility combines all three. A true value
                // sets bit 40, which later makes sure the loading flag is present; false sets bit
                // 39.
                long rootMask = dirtyFlags & 0x480006020L;
                if (rootMask != 0L) {
                    ObservableBoolean booleanState;
                    if (contentState != null) {
                        booleanState = contentState.isSwipeable();
                    } else {
                        booleanState = null;
                    }
                    updateRegistration(13, booleanState);
                    if (booleanState != null) {
                        rootVisible = booleanState.get();
                    } else {
                        rootVisible = false;
                    }
                    if (rootMask != 0L) {
                        dirtyFlags |= rootVisible ? 1099511627776L : 549755813888L;
                    }
                } else {
                    rootVisible = false;
                }
                if ((dirtyFlags & 0x480010000L) != 0L) {
                    ObservableField<Drawable> drawableField;
                    if (contentState != null) {
                        drawableField = contentState.getFooterIcon();
                    } else {
                        drawableField = null;
                    }
                    updateRegistration(16, drawableField);
                    if (drawableField != null) {
                        prevButtonIcon = drawableField.get();
                    } else {
                        prevButtonIcon = null;
                    }
                } else {
                    prevButtonIcon = null;
                }
                // Enabled gives full alpha and disabled gives 0.3, so the tab container looks
                // faded while it still gets its listener. The default of 0 outside this mask is
                // never applied, because the alpha write uses the same mask.
                long tabContainerMask = dirtyFlags & 0x480020000L;
                if (tabContainerMask != 0L) {
                    ObservableBoolean booleanState;
                    if (contentState != null) {
                        booleanState = contentState.isTextEnabled();
                    } else {
                        booleanState = null;
                    }
                    updateRegistration(17, booleanState);
                    if (booleanState != null) {
                        tabContainerEnabled = booleanState.get();
                    } else {
                        tabContainerEnabled = false;
                    }
                    if (tabContainerMask != 0L) {
                        dirtyFlags |= tabContainerEnabled ? 281474976710656L : 140737488355328L;
                    }
                    if (tabContainerEnabled) {
                        tabContainerAlpha = 1.0F;
                    } else {
                        tabContainerAlpha = 0.3F;
                    }
                } else {
                    tabContainerEnabled = false;
                    tabContainerAlpha = 0.0F;
                }
                if ((dirtyFlags & 0x480040000L) != 0L) {
                    ObservableField<Drawable> drawableField;
                    if (contentState != null) {
                        drawableField = contentState.getInactiveIcon_();
                    } else {
                        drawableField = null;
                    }
                    updateRegistration(18, drawableField);
                    if (drawableField != null) {
                        toolbarBackground = drawableField.get();
                    } else {
                        toolbarBackground = null;
                    }
                } else {
                    toolbarBackground = null;
                }
                // Unboxed with 0 for null and applied as the collapsing toolbar's scrim color.
                if ((dirtyFlags & 0x480080000L) != 0L) {
                    ObservableField<Integer> intState;
                    if (contentState != null) {
                        intState = contentState.getCounter();
                    } else {
                        intState = null;
                    }
                    updateRegistration(19, intState);
                    if (intState != null) {
                        scrimColor = ViewDataBinding.safeUnbox(intState.get());
                    } else {
                        scrimColor = 0;
                    }
                } else {
                    scrimColor = 0;
                }
                if ((dirtyFlags & 0x480100000L) != 0L) {
                    StateFlow<Drawable> drawableState;
                    if (contentState != null) {
                        drawableState = contentState.getIconFlow();
                    } else {
                        drawableState = null;
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 20, drawableState);
                    if (drawableState != null) {
                        menuIcon = drawableState.getValue();
                    } else {
                        menuIcon = null;
                    }
                } else {
                    menuIcon = null;
                }
                if ((dirtyFlags & 0x484000000L) != 0L) {
                    ObservableBoolean booleanState;
                    if (contentState != null) {
                        booleanState = contentState.getVisible();
                    } else {
                        booleanState = null;
                    }
                    updateRegistration(26, booleanState);
                    if (booleanState != null) {
                        subtitleShown = booleanState.get();
                    } else {
                        subtitleShown = false;
                    }
                } else {
                    subtitleShown = false;
                }
                // Although read from getTitleScale, the value is applied as rootLayout's alpha.
                if ((dirtyFlags & 0x488000000L) != 0L) {
                    ObservableFloat floatState;
                    if (contentState != null) {
                        floatState = contentState.getTitleScale();
                    } else {
                        floatState = null;
                    }
                    updateRegistration(27, floatState);
                    if (floatState != null) {
                        rootAlpha = floatState.get();
                    } else {
                        rootAlpha = 0.0F;
                    }
                } else {
                    rootAlpha = 0.0F;
                }
                if ((dirtyFlags & 0x4a0000000L) != 0L) {
                    ObservableField<Drawable> drawableField;
                    if (contentState != null) {
                        drawableField = contentState.getBottomIcon();
                    } else {
                        drawableField = null;
                    }
                    updateRegistration(29, drawableField);
                    if (drawableField != null) {
                        nextButtonIcon = drawableField.get();
                    } else {
                        nextButtonIcon = null;
                    }
                } else {
                    nextButtonIcon = null;
                }
                // Slot 32's float becomes the toolbar's alpha.
                if ((dirtyFlags & 0x580000000L) != 0L) {
                    ObservableFloat floatState;
                    if (contentState != null) {
                        floatState = contentState.getIconScale();
                    } else {
                        floatState = null;
                    }
                    updateRegistration(32, floatState);
                    if (floatState != null) {
                        toolbarAlpha = floatState.get();
                    } else {
                        toolbarAlpha = 0.0F;
                    }
                } else {
                    toolbarAlpha = 0.0F;
                }
            } else {
                toolbarAlpha = 0.0F;
                rootVisible = false;
                tabContainerAlpha = 0.0F;
                contentState = null;
                dividerVisibleState = null;
                dividerVisible = false;
                statusTextValue = null;
                statusTextColor = 0;
                publisherVisible = false;
                nextButtonIcon = null;
                titleTextValue = null;
                hasTitleText = false;
                navigationIcon = null;
                prevButtonIcon = null;
                tabContainerEnabled = false;
                toolbarBackground = null;
                scrimColor = 0;
                menuIcon = null;
                subtitleShown = false;
                rootAlpha = 0.0F;
            }
            // Plain getters with no observer, read only on bits 31 or 34. isArticleAuthor decides
            // countView's visibility.
            if ((dirtyFlags & 0x480000000L) != 0L && chapterState != null) {
                retryItem = chapterState.getTapToRetryItem();
                countVisible = chapterState.isArticleAuthor();
            } else {
                retryItem = null;
                countVisible = false;
            }
            // Later fabButton's bottom margin.
            if ((dirtyFlags & 0x481000000L) != 0L) {
                ObservableFloat floatState;
                if (chapterState != null) {
                    floatState = chapterState.getSecondaryScaleFlow();
                } else {
                    floatState = null;
                }
                updateRegistration(24, floatState);
                if (floatState != null) {
                    lineHeight = floatState.get();
                } else {
                    lineHeight = 0.0F;
                }
            } else {
                lineHeight = 0.0F;
            }
            // Text for countView, whose visibility comes from isArticleAuthor instead.
            if ((dirtyFlags & 0x482000000L) != 0L) {
                ObservableField<String> textField;
                if (chapterState != null) {
                    textField = chapterState.getPublishLabel();
                } else {
                    textField = null;
                }
                updateRegistration(25, textField);
                if (textField != null) {
                    lastChapInfo = textField.get();
                } else {
                    lastChapInfo = null;
                }
            } else {
                lastChapInfo = null;
            }
            // Later fabButton's start margin.
            if ((dirtyFlags & 0x490000000L) != 0L) {
                ObservableFloat floatState;
                if (chapterState != null) {
                    floatState = chapterState.getColumnFlow();
                } else {
                    floatState = null;
                }
                updateRegistration(28, floatState);
                if (floatState != null) {
                    themeColor = floatState.get();
                } else {
                    themeColor = 0.0F;
                }
            } else {
                themeColor = 0.0F;
            }
        } else {
            coverLoadListener = null;
            retryItem = null;
            coverImageUrl = null;
            tabContainerEnabled = false;
            coverUrl = null;
            contentVisibility = 0;
            scaleFactor = 0.0F;
            subtitleTextValue = null;
            tabContainerAlpha = 0.0F;
            titleTextValue = null;
            menuIcon = null;
            headerState = null;
            commentContentShown = false;
            themeColor = 0.0F;
            lastChapInfo = null;
            verticalOffset = 0.0F;
            expandedWidth = 0.0F;
            blockArticle = null;
            blockArticleFlow = null;
            contentState = null;
            commentContent = null;
            rootAlpha = 0.0F;
            dividerVisibleState = null;
            dividerVisible = false;
            toolbarAlpha = 0.0F;
            statusTextColor = 0;
            publisherVisible = false;
            hasCover = false;
            hasTitleText = false;
            commentContentHidden = false;
            blockArticleInfo = null;
            favorite = false;
            scrimColor = 0;
            subtitleShown = false;
            countVisible = false;
            rootVisible = false;
            lineHeight = 0.0F;
            statusTextValue = null;
            nextButtonIcon = null;
            navigationIcon = null;
            prevButtonIcon = null;
            toolbarBackground = null;
        }
        // Mask 0x4010000000000 is bits 40 and 50, set when rootVisible or hasCover is true. The
        // loading flag is then read here if it was skipped above. Example: only the swipeable flag
        // turns true, so the dirty value is bit 13. The loading section is skipped and leaves
        // commentContentHidden false. Bit 40 is set, this step reads the flag, and hidden becomes
        // true when nothing is loading.
        if ((dirtyFlags & 0x4010000000000L) != 0L) {
            ObservableBoolean commentState = chapterState != null ? chapterState.getLoadingFlag() : commentContent;
            updateRegistration(14, commentState);
            if (commentState != null) {
                commentContentShown = commentState.get();
            }
            if ((dirtyFlags & 0x480004020L) != 0L) {
                dirtyFlags |= commentContentShown ? 4672924418048L : 2336462209024L;
            }
            commentContentHidden = !commentContentShown;
            if ((dirtyFlags & 0x480004020L) != 0L) {
                dirtyFlags |= !commentContentShown ? 70368744177664L : 35184372088832L;
            }
        }
        // Bit 36 means the selection flag is true. The divider state is fetched here if the action
        // bar section did not run, because the tab layout needs it.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (chapterState != null) {
                contentState = chapterState.getActionBar();
            }
            ObservableBoolean dividerState = contentState != null ? contentState.getShown() : dividerVisibleState;
            updateRegistration(0, dividerState);
            if (dividerState != null) {
                dividerVisible = dividerState.get();
            }
            if ((dirtyFlags & 0x480200001L) != 0L) {
                if (dividerVisible) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
        }
        boolean tabLayoutVisible;
        // Tab layout visible only when both the selection flag and the divider flag are true.
        if ((dirtyFlags & 0x480000005L) != 0L && favorite) {
            tabLayoutVisible = dividerVisible;
        } else {
            tabLayoutVisible = false;
        }
        // rootVisible and not loading. A true result sets bit 52 (4503599627370496) so that the
        // block state is read; false sets bit 51.
        long rootVisibleMask = dirtyFlags & 0x480006020L;
        boolean rootShownWithoutComments;
        if (rootVisibleMask != 0L) {
            if (rootVisible) {
                rootShownWithoutComments = commentContentHidden;
            } else {
                rootShownWithoutComments = false;
            }
            if (rootVisibleMask != 0L) {
                dirtyFlags |= rootShownWithoutComments ? 4503599627370496L : 2251799813685248L;
            }
        } else {
            rootShownWithoutComments = false;
        }
        // hasCover and not loading. A true result sets bit 54, which requests the block state;
        // false sets bit 53.
        long coverVisibleMask = dirtyFlags & 0x48000c020L;
        boolean coverShownWithoutComments;
        if (coverVisibleMask != 0L) {
            if (hasCover) {
                coverShownWithoutComments = commentContentHidden;
            } else {
                coverShownWithoutComments = false;
            }
            if (coverVisibleMask != 0L) {
                dirtyFlags |= coverShownWithoutComments ? 18014398509481984L : 9007199254740992L;
            }
        } else {
            coverShownWithoutComments = false;
        }
        boolean blocked;
        boolean notBlocked;
        // Mask bits 38, 42, 46, 52 and 54 each mark a result that is true and so depends on the
        // block state. Only then is the flow read again if needed, with null unboxed to false.
        // notBlocked skips bit 38 because the loading-only case needs just the blocked value.
        if ((dirtyFlags & 0x50444000000000L) != 0L) {
            StateFlow<Boolean> blockState = chapterState != null ? chapterState.getIsBlockArticleFlow() : blockArticleFlow;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 5, blockState);
            if (blockState != null) {
                blockArticle = blockState.getValue();
            }
            blocked = ViewDataBinding.safeUnbox(blockArticle);
            if ((dirtyFlags & 0x50440000000000L) != 0L) {
                notBlocked = !blocked;
            } else {
                notBlocked = false;
            }
        } else {
            notBlocked = false;
            blocked = false;
        }
        boolean headerVisible;
        // Bit 44 is set only when the divider is shown, so the busy flag is observed only then;
        // headerVisible is its inverse.
        if ((dirtyFlags & 0x100000000000L) != 0L) {
            ObservableBoolean headerHidden;
            if (contentState != null) {
                headerHidden = contentState.isBusy();
            } else {
                headerHidden = null;
            }
            updateRegistration(21, headerHidden);
            headerVisible = !(headerHidden != null ? headerHidden.get() : false);
        } else {
            headerVisible = false;
        }
        // The blocked flag is kept only while loading. The action row needs loading and not
        // blocked; the next button needs not loading and not blocked. Example: loading with a
        // blocked article hides both, while the search button, overlay and previous button get the
        // blocked flag.
        long commentVisibleMask = dirtyFlags & 0x480004020L;
        boolean actionRowVisible;
        boolean nextButtonVisible;
        if (commentVisibleMask != 0L) {
            if (!commentContentShown) {
                blocked = false;
            }
            actionRowVisible = commentContentShown ? notBlocked : false;
            nextButtonVisible = commentContentHidden ? notBlocked : false;
        } else {
            nextButtonVisible = false;
            actionRowVisible = false;
            blocked = false;
        }
        long headerMask = dirtyFlags & 0x480200001L;
        // The header stays hidden unless the divider inputs changed in this pass and the divider
        // is shown.
        if (headerMask == 0L || !dividerVisible) {
            headerVisible = false;
        }
        long rootLayoutMask = dirtyFlags & 0x480006020L;
        // rootLayout needs swipeable, not loading and not blocked; the settings button needs a
        // cover, not loading and not blocked.
        boolean rootLayoutVisible = rootLayoutMask != 0L && rootShownWithoutComments ? notBlocked : false;
        long settingsMask = dirtyFlags & 0x48000c020L;
        boolean settingsButtonVisible = settingsMask != 0L && coverShownWithoutComments ? notBlocked : false;
        // Each view write below uses the same mask as the read that produced its value, so a view
        // is touched only when an input changed or on a full rebind.
        if ((dirtyFlags & 0x480100000L) != 0L) {
            ImageViewBindings.setImageDrawable(menuButton, menuIcon);
        }
        if (headerMask != 0L) {
            ViewStateBindings.bindVisible(headerLayout, headerVisible);
        }
        if ((dirtyFlags & 0x480001000L) != 0L) {
            TextViewBindings.setText(titleView, titleTextValue);
            ViewStateBindings.bindVisible(titleView, hasTitleText);
        }
        if ((0x480020000L & dirtyFlags) != 0L) {
            // setAlpha and setScaleX/Y exist from API 11, hence the SDK checks.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.tabContainer.setAlpha(tabContainerAlpha);
            }
            // The listener for callback 5 is passed together with the enabled flag.
            ViewBindings.setOnClick(this.tabContainer, onClickSix, tabContainerEnabled);
        }
        if (commentVisibleMask != 0L) {
            ViewStateBindings.bindFlag(searchButton, blocked);
            ViewStateBindings.bindVisible(actionRow, actionRowVisible);
            ViewStateBindings.bindFlag(overlayRelative, blocked);
            ViewStateBindings.bindFlag(prevButton, blocked);
            ViewStateBindings.bindVisible(this.nextButton, nextButtonVisible);
        }
        if ((0x480400000L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            searchButton.setScaleX(scaleFactor);
            searchButton.setScaleY(scaleFactor);
            settingsButton.setScaleX(scaleFactor);
            settingsButton.setScaleY(scaleFactor);
        }
        // The observed cover URL loads into searchButton with the model's load listener.
        // settingsButton loads the plain-getter cover image URL without one.
        if ((0x480000002L & dirtyFlags) != 0L) {
            ImageBindingAdapter.setCoverImageUrl(searchButton, coverUrl, coverLoadListener, Boolean.FALSE, null);
        }
        if (settingsMask != 0L) {
            ViewStateBindings.bindVisible(settingsButton, settingsButtonVisible);
        }
        // Values refreshed only when the model is set or notifies, or on a full rebind.
        if ((dirtyFlags & 0x480000000L) != 0L) {
            ImageBindingAdapter.setCoverImageUrl(settingsButton, coverImageUrl, null, Boolean.FALSE, null);
            tapToRetryView.setItem(retryItem);
            fabButton.setHeaderItem(headerState);
            ViewStateBindings.bindVisible(countView, countVisible);
        }
        if ((0x480080000L & dirtyFlags) != 0L) {
            collapsingToolbar.setContentScrimColor(scrimColor);
        }
        if ((dirtyFlags & 0x480000100L) != 0L) {
            headerLayout2.setVisibility(contentVisibility);
        }
        // Only a full rebind attaches the listeners. Setting a new model does not, because the
        // listeners read the variables at click time.
        if ((0x400000000L & dirtyFlags) != 0L) {
            frameLayout.setOnClickListener(onClickOne);
            coverImage.setOnClickListener(onClickTwo);
            bottomLinear.setOnClickListener(onClickSeven);
            publisherLinear.setOnClickListener(this.onClickFive);
            prevButton.setOnClickListener(onClickThree);
            this.nextButton.setOnClickListener(onClickFour);
        }
        if ((0x480000400L & dirtyFlags) != 0L) {
            TextViewBindings.setText(titleText, subtitleTextValue);
        }
        if ((dirtyFlags & 0x480000020L) != 0L) {
            ViewStateBindings.bindVisible(contentRelative, blockArticle);
        }
        if ((0x480000800L & dirtyFlags) != 0L) {
            blockPublisherItem.setFirstState(blockArticleInfo);
        }
        // Bits 33 and 34 pass pagerState on to both child bindings.
        if ((0x600000000L & dirtyFlags) != 0L) {
            blockPublisherItem.setSecondState(pagerState);
            fabButton.setHeaderItemAction(pagerState);
        }
        if ((0x480000008L & dirtyFlags) != 0L) {
            TextViewBindings.setText(statusText, statusTextValue);
        }
        if ((0x480000040L & dirtyFlags) != 0L) {
            statusText.setTextColor(statusTextColor);
        }
        if ((0x480000080L & dirtyFlags) != 0L) {
            ViewStateBindings.bindVisible(publisherLinear, publisherVisible);
        }
        if ((0x480010000L & dirtyFlags) != 0L) {
            ImageViewBindings.setImageDrawable(prevButton, prevButtonIcon);
        }
        if ((0x4a0000000L & dirtyFlags) != 0L) {
            ImageViewBindings.setImageDrawable(this.nextButton, nextButtonIcon);
        }
        if ((dirtyFlags & 0x480000005L) != 0L) {
            ViewStateBindings.bindVisible(tabLayout, tabLayoutVisible);
        }
        if ((0x480000001L & dirtyFlags) != 0L) {
            ViewStateBindings.bindVisible(divider, dividerVisible);
        }
        if ((0x580000000L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            toolbar.setAlpha(toolbarAlpha);
        }
        if ((0x480040000L & dirtyFlags) != 0L) {
            ViewBindings.setBackground(toolbar, toolbarBackground);
        }
        if ((0x480000200L & dirtyFlags) != 0L) {
            toolbar.setNavigationIcon(navigationIcon);
        }
        if ((0x488000000L & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            rootLayout.setAlpha(rootAlpha);
        }
        if (rootLayoutMask != 0L) {
            ViewStateBindings.bindVisible(rootLayout, rootLayoutVisible);
        }
        // The four fabButton margins come from separate model floats, each with its own bit.
        if ((0x4c0000000L & dirtyFlags) != 0L) {
            fabButton.setMarginEnd(expandedWidth);
        }
        if ((0x481000000L & dirtyFlags) != 0L) {
            fabButton.setMarginBottom(lineHeight);
        }
        if ((0x490000000L & dirtyFlags) != 0L) {
            fabButton.setMarginStart(themeColor);
        }
        if ((dirtyFlags & 0x480000010L) != 0L) {
            fabButton.setMarginTop(verticalOffset);
        }
        if ((0x484000000L & dirtyFlags) != 0L) {
            ViewStateBindings.bindVisible(subtitleView, subtitleShown);
        }
        if ((dirtyFlags & 0x482000000L) != 0L) {
            TextViewBindings.setText(countView, lastChapInfo);
        }
        // The children run their pending bindings after this pass has given them new values, so
        // they draw in the same frame.
        ViewDataBinding.executeBindingsOn(fabButton);
        ViewDataBinding.executeBindingsOn(tapToRetryView);
        ViewDataBinding.executeBindingsOn(blockPublisherItem);
    }

    static {
        // 39 matches the array size used by mapBindings. Each entry names the slot of the parent
        // view, the included layout's name, the array slot of its binding and its layout resource
        // id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(39);
        INCLUDES.setIncludes(4, new String[]{"new_article_cover_view"}, new int[]{27}, new int[]{2131558960});
        INCLUDES.setIncludes(14, new String[]{"tap_to_retry"}, new int[]{28}, new int[]{2131559511});
        INCLUDES.setIncludes(19, new String[]{"block_publisher_article_item"}, new int[]{29}, new int[]{2131558468});
        // Slots 30 to 38 are found by id. Their views go only to the superclass constructor and
        // get no tag clearing here.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131361881, 30);
        viewIdToIndex.put(2131361943, 31);
        viewIdToIndex.put(2131364520, 32);
        viewIdToIndex.put(2131363948, 33);
        viewIdToIndex.put(2131363871, 34);
        viewIdToIndex.put(2131362589, 35);
        viewIdToIndex.put(2131363306, 36);
        viewIdToIndex.put(2131362663, 37);
        viewIdToIndex.put(2131361802, 38);

    }
}
