/*
 * Binds one article card layout to a MyNovelListItemViewModel and a MyNovelListView listener,
 * refreshing only the views whose inputs changed. Setters and observable-change callbacks set bits
 * in dirtyFlags and request a rebind. executeBindings then reads and clears those bits in one
 * locked step, re-registers the three observables it reads from the view model, and writes text,
 * visibility, image and click listeners. Clicks reach clickItem through two IndexedClickListener
 * callbacks, which read the current listener and view model at click time.
 */
package app.binding;

import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import adapters.TextViewAdapter;
import app.mynovel.MyNovelListView;
import app.mynovel.MyNovelListItemViewModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import app.model3.ImageItem;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

public class ArticleCardBinding11 extends ArticleCardBinding10 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // view id without binding expressions, kept at bindings index 8
        viewsWithIds.put(2131362623, 8);
    }

    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback1;

    /**
     * Both callbacks call clickItem with their index, 1 for the root layout and 2 for the action
     * button; they are built once and attached only on a full rebind.
     */
    private final View.OnClickListener mCallback2;

    // 0x1 count, 0x2 status, 0x4 title, 0x8 listener, 0x10 view model, 0x20 full rebind
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated root and fills 9 slots; slots 0 to 7 come from tagged views
     * and slot 8 from the id table above.
     */
    public ArticleCardBinding11(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ArticleCardBinding11(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching updateRegistration indices 0 to 2 and
        // the onFieldChange cases.
        super(bindingComponent, root, 3
            , (TextView) bindings[3], (View) bindings[8], (ImageView) bindings[5], (FixRatioImageView) bindings[7], (RawButton) bindings[4]
            , (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[6]);
        this.titleText.setTag(null);
        this.thumbIcon.setTag(null);
        this.thumbImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.countText.setTag(null);
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        // Runs after the tags are cleared so the root maps back to this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        // Called last so both callbacks exist before the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of adding to them; 0x20 is in every mask
                // executeBindings tests, so the next pass recomputes every view and attaches the
                // click listeners.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 also counts as pending, until the constructor's invalidateAll
            // replaces it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 count, 1 cover observable, 2
        // edit date field; any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeArticleViewModelCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeArticleViewModelStatus((ObservableField<ImageItem>) object, fieldId);
            case 2 :
                return onChangeArticleViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticleViewModelCount(ObservableInt ArticleViewModelCount, int fieldId) {
        // Only fieldId 0 marks the count dirty; any other id returns false and leaves dirtyFlags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticleViewModelStatus(ObservableField<ImageItem> ArticleViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticleViewModelTitle(ObservableField<String> ArticleViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 69 selects the listener and 135 the view model; any other id returns false so the caller
        // knows the variable is not used here.
        if (69 == variableId) {
            setListener((MyNovelListView) variable);
        }
        else if (135 == variableId) {
            setArticleViewModel((MyNovelListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(MyNovelListView Listener) {
        // Bit 0x8 is in none of the masks in executeBindings, so a new listener schedules a pass
        // but rewrites no view; clickItem reads this field on each click.
        this.articleActions = Listener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setArticleViewModel(MyNovelListItemViewModel ArticleViewModel) {
        // Bit 0x10 is in every view-model mask, so a new view model refreshes every derived view
        // and re-registers all three observables.
        this.articleViewModel = ArticleViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so a change arriving during this pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyNovelListItemViewModel articleViewModel = this.articleViewModel;
        String articleViewModelTitleGet = null;
        RawButton.ButtonType articleViewModelButtonStyle = null;
        int articleViewModelCountGet;
        boolean articleViewModelCountVisible;
        boolean articleViewModelButtonVisible;
        ImageItem articleViewModelStatusGet;
        String articleViewModelButtonText;
        CharSequence articleViewModelDescriptionText;
        String articleViewModelHeadline;
        // 0x37 covers every bit except the listener bit 0x8; with only 0x8 set, all values take
        // their empty defaults and no view block below runs.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableInt articleViewModelCount;
                if (articleViewModel != null) {
                    articleViewModelCount = articleViewModel.getCount();
                } else {
                    articleViewModelCount = null;
                }
                // Moves observer slot 0 to the current count observable, so later changes arrive
                // in onFieldChange case 0; passing null drops the registration.
                updateRegistration(0, articleViewModelCount);
                if (articleViewModelCount != null) {
                    articleViewModelCountGet = articleViewModelCount.get();
                } else {
                    // A missing view model or count observable shows as 0.
                    articleViewModelCountGet = 0;
                }
            } else {
                articleViewModelCountGet = 0;
            }
            // 0x30 is the view-model bit plus the full-rebind bit; plain values such as button
            // text are only re-read then.
            long viewModelDirtyFlags = dirtyFlags & 0x30L;
            if (viewModelDirtyFlags != 0) {
                if (articleViewModel != null) {
                    articleViewModelButtonText = articleViewModel.getCollaboratorActionText();
                    articleViewModelDescriptionText = articleViewModel.getAuthorDisplayText();
                    articleViewModelCountVisible = articleViewModel.isCountVisible();
                    articleViewModelHeadline = articleViewModel.getCollaboratorStatusText();
                    articleViewModelButtonVisible = articleViewModel.hasPendingCollaboration();
                    articleViewModelButtonStyle = articleViewModel.getCollaboratorButtonStyle();
                } else {
                    articleViewModelButtonText = null;
                    articleViewModelDescriptionText = null;
                    articleViewModelHeadline = null;
                    articleViewModelButtonStyle = null;
                    articleViewModelCountVisible = false;
                    articleViewModelButtonVisible = false;
                }
                // Records the count visibility as bit 0x80 (visible) or 0x40 (hidden) in the local
                // copy; the count's visibility test below reads 0x80.
                if (viewModelDirtyFlags != 0) {
                    if (articleViewModelCountVisible) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                articleViewModelButtonText = null;
                articleViewModelDescriptionText = null;
                articleViewModelHeadline = null;
                articleViewModelButtonStyle = null;
                articleViewModelCountVisible = false;
                articleViewModelButtonVisible = false;
            }
            // 0x32 is the cover bit plus the view-model and full-rebind bits, so the cover image
            // is re-read only when one of those changed.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<ImageItem> articleViewModelStatus;
                if (articleViewModel != null) {
                    articleViewModelStatus = articleViewModel.getCoverObservable();
                } else {
                    articleViewModelStatus = null;
                }
                updateRegistration(1, articleViewModelStatus);
                if (articleViewModelStatus != null) {
                    articleViewModelStatusGet = articleViewModelStatus.get();
                } else {
                    articleViewModelStatusGet = null;
                }
            } else {
                articleViewModelStatusGet = null;
            }
            // 0x34 is the date bit plus the view-model and full-rebind bits, so the date field is
            // re-read only when one of those changed.
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> articleViewModelTitle;
                if (articleViewModel != null) {
                    articleViewModelTitle = articleViewModel.getEditDateField();
                } else {
                    articleViewModelTitle = null;
                }
                updateRegistration(2, articleViewModelTitle);
                if (articleViewModelTitle != null) {
                    // If the field is null the date text stays null.
                    articleViewModelTitleGet = articleViewModelTitle.get();
                }
            }
        } else {
            articleViewModelButtonText = null;
            articleViewModelDescriptionText = null;
            articleViewModelHeadline = null;
            articleViewModelStatusGet = null;
            articleViewModelTitleGet = null;
            articleViewModelCountGet = 0;
            articleViewModelCountVisible = false;
            articleViewModelButtonVisible = false;
        }
        long viewModelDirtyFlags = dirtyFlags & 0x30L;
        // the count is shown only while the button is hidden
        boolean countTextVisible = viewModelDirtyFlags != 0 && articleViewModelCountVisible ? (dirtyFlags & 0x80L) != 0 ? !articleViewModelButtonVisible : false : false;
        // The title, action button and count use setVisibleIfTrue, while thumbIcon and dateText
        // use setVisibleOrInvisible; a null view model passes false to all of them.
        if (viewModelDirtyFlags != 0) {
            TextViewAdapter.setText(this.titleText, articleViewModelHeadline);
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, articleViewModelButtonVisible);
            ViewBindingAdapters.setVisibleOrInvisible(this.thumbIcon, articleViewModelButtonVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.actionButton, articleViewModelButtonVisible);
            this.actionButton.setRawButtonText(articleViewModelButtonText);
            ButtonBindingAdapter.bindListener(this.actionButton, articleViewModelButtonStyle);
            ViewBindingAdapters.setVisibleIfTrue(this.countText, countTextVisible);
            TextViewAdapter.setText(this.authorText, articleViewModelDescriptionText);
            ViewBindingAdapters.setVisibleOrInvisible(this.dateText, articleViewModelButtonVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Only the number is rewritten here; the count's visibility is set in the view-model
            // block.
            TextBindingAdapter.setTextInt(this.countText, articleViewModelCountGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The cover is passed as the only image argument; every other option is null or false.
            ImageBindingAdapter.setImage(this.thumbImage, articleViewModelStatusGet, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Set only on full rebind because the callbacks never change and look up the listener
            // when clicked.
            this.rootLayout.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewAdapter.setText(this.dateText, articleViewModelTitleGet);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Source 1 (root layout) calls showCollaborationDialog and source 2 (action button) calls
        // openItemDetail; the view model may be null, and nothing happens without a listener.
        if (sourceId != 1) {
            if (sourceId == 2) {
                MyNovelListView listener = this.articleActions;
                MyNovelListItemViewModel articleViewModel = this.articleViewModel;
                if (listener != null) {
                    listener.openItemDetail(articleViewModel);
                }
            }
        } else {
            MyNovelListView listener = this.articleActions;
            MyNovelListItemViewModel articleViewModel = this.articleViewModel;
            if (listener != null) {
                listener.showCollaborationDialog(articleViewModel);
            }
        }
    }
}
