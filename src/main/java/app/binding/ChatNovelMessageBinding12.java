/*
 * Keeps a list cell's views in step with an ArticleCoverItem and passes taps on the name text to a
 * ChatNovelCallback2 presenter. The item and presenter arrive through setVariable or their
 * setters, and each setter sets a dirty bit and schedules a rebind. Ten observable fields of the
 * item set their own bits through onFieldChange when they change. executeBindings takes and clears
 * the bits under the binding's lock, re-reads and re-registers only the observables whose bits are
 * set, and then writes each value to its view. The dirty word is the shared state, so every access
 * to it synchronizes on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.ArticleCoverItem;
import app.chatnovel.create.ChatNovelCallback2;
import format.TextBindingAdapter;
import app.model3.ImageItem;

/**
 * Binds a list cell for an ArticleCoverItem: ten observable text or image fields and one click on
 * the name text.
 */
public class ChatNovelMessageBinding12 extends ListBaseBinding implements IndexedClickListener.ClickHandler {

    /**
     * Set once in the static block and read only by the public constructor's mapBindings call.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * All bits set until the constructor's invalidateAll sets 0x1000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Shows the comment-count text read through observable slot 9, guarded by mask 0x1a00.
     */
    @NonNull
    private final TextView bodyText;

    /**
     * Filled by loadCoverImage from the author-URL string of slot 4, not from an ImageItem.
     */
    @NonNull
    private final ImageView iconImage;
    /**
     * Shows the date text of slot 6, guarded by mask 0x1840.
     */
    private final TextView messageText;
    /**
     * Shows the chapter-count text of slot 1, guarded by mask 0x1802.
     */
    private final TextView countText;
    /**
     * No item value reaches this view; it is touched only on a full rebind, when
     * applyColorFilterImage is called with true.
     */
    private final ImageView actionImage;
    /**
     * Shows the view-count text of slot 8, guarded by mask 0x1900.
     */
    private final TextView dateText2;
    /**
     * Shows the cover ImageItem of slot 2 through ImageBindingAdapter.setImage.
     */
    private final ImageView avatarImage;
    /**
     * Shows the author name of slot 0, the only value guarded by mask 0x1801.
     */
    private final TextView subtitleText;
    /**
     * Shows the synopsis of slot 5, guarded by mask 0x1820.
     */
    private final TextView footerText;
    /**
     * Shows the category name of slot 3, guarded by mask 0x1808.
     */
    private final TextView statusText;
    /**
     * Shows no item value; its only binding is the click listener mCallback1, which is attached on
     * a full rebind.
     */
    private final TextView nameText;
    /**
     * Shows the article name of slot 7, guarded by mask 0x1880.
     */
    private final TextView titleText;
    /**
     * Sends taps to clickItem with id 1. It is built in the constructor before invalidateAll, so
     * it already exists when the first full rebind attaches it to nameText.
     */
    private final OnClickListener mCallback1;
    private final LinearLayout rootLayout;

    static {
        // No included layouts and no id-only views, so all 13 views come from binding tags.
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    /**
     * mapBindings walks the inflated root and returns the 13 tagged views in an array indexed by
     * binding tag. The private constructor casts those indexes, so the layout's tags and the
     * indexes must change together.
     */
    public ChatNovelMessageBinding12(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatNovelMessageBinding12(@NonNull DataBindingComponent bindings, @NonNull View root, Object[] args) {
        // The 10 is the number of observable local field ids, matching cases 0 to 9 in
        // onFieldChange.
        super(bindings, root, 10
        );
        // Each setTag(null) removes the tag that mapBindings used to locate the view, once the
        // view has been captured in its field.
        rootLayout = (LinearLayout) args[0];
        rootLayout.setTag(null);
        nameText = (TextView) args[1];
        nameText.setTag(null);
        messageText = (TextView) args[10];
        messageText.setTag(null);
        dateText2 = (TextView) args[11];
        dateText2.setTag(null);
        bodyText = (TextView) args[12];
        bodyText.setTag(null);
        avatarImage = (ImageView) args[2];
        avatarImage.setTag(null);
        titleText = (TextView) args[3];
        titleText.setTag(null);
        subtitleText = (TextView) args[4];
        subtitleText.setTag(null);
        iconImage = (ImageView) args[5];
        iconImage.setTag(null);
        footerText = (TextView) args[6];
        footerText.setTag(null);
        statusText = (TextView) args[7];
        statusText.setTag(null);
        actionImage = (ImageView) args[8];
        actionImage.setTag(null);
        countText = (TextView) args[9];
        countText.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // Must be the last step. It sets the full-rebind bit and schedules the first
        // executeBindings, and that pass uses every view field and mCallback1.
        invalidateAll();
    }
    /**
     * Returns true from any setter call, field change or invalidateAll until the next
     * executeBindings clears the word. This binding has no included bindings to ask.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is the full-rebind bit; every executeBindings mask contains it, and it alone
            // attaches the name click listener.
            mDirtyFlags = 0x1000L;
        }
        // Called outside the lock. It only schedules a pass, and that pass reads the bit set
        // above.
        requestRebind();
    }

    /**
     * Local ids 0 to 9 map to bits 0x1 to 0x200, so id n marks bit 1 shifted left by n.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the observable type registered for that slot in executeBindings. The
        // return value tells the framework whether a rebind is needed, so an unknown id gives
        // false. Example: a change in the category name arrives as id 3, sets 0x8, and the next
        // pass rewrites only statusText.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelCount((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelContent((ObservableField<ImageItem>) object, fieldId);
            case 3:
                return onChangeViewModelBody((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelTime((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelAction((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelIcon((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelStatus((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelFooter((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * The comment count for bodyText, bit 0x200.
     */
    private boolean onChangeViewModelFooter(ObservableField<String> viewModelFooter, int fieldId) {
        // Field id 0 means the whole value changed. Any other property id is ignored and returns
        // false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * The article name for titleText, bit 0x80.
     */
    private boolean onChangeViewModelIcon(ObservableField<String> viewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The view count for dateText2, bit 0x100.
     */
    private boolean onChangeViewModelStatus(ObservableField<String> viewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * The cover ImageItem for avatarImage, bit 0x4.
     */
    private boolean onChangeViewModelContent(ObservableField<ImageItem> viewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The chapter count for countText, bit 0x2.
     */
    private boolean onChangeViewModelCount(ObservableField<String> viewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The category name for statusText, bit 0x8.
     */
    private boolean onChangeViewModelBody(ObservableField<String> viewModelBody, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The author name for subtitleText, bit 0x1.
     */
    private boolean onChangeViewModelName(ObservableField<String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The synopsis for footerText, bit 0x20.
     */
    private boolean onChangeViewModelTime(ObservableField<String> viewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The date text for messageText, bit 0x40.
     */
    private boolean onChangeViewModelAction(ObservableField<String> viewModelAction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The author-URL string for iconImage, bit 0x10.
     */
    private boolean onChangeViewModelSubtitle(ObservableField<String> viewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Ids 69 and 135 match the presenter and item ids used by the other list binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Any other id returns false, so the caller knows this layout has no such variable. An
        // object of the wrong type for id 69 or 135 throws at the cast.
        boolean bound = false;
        if (69 == variableId) {
            setPresenter((ChatNovelCallback2) object);
            bound = true;
        } else if (135 == variableId) {
            setItem((ArticleCoverItem) object);
            bound = true;
        }
        return bound;
    }

    /**
     * Marks 0x400, but no executeBindings mask reads it; the presenter is only read when clicked.
     */
    public void setPresenter(@Nullable ChatNovelCallback2 presenter) {
        // Kept in the inherited dataModel field, which clickItem reads at tap time. A new
        // presenter therefore takes effect on the next tap even before a pass runs.
        this.dataModel = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Marks 0x800, which every field mask includes, so a new item re-reads and re-registers all
     * ten observables.
     */
    public void setItem(@Nullable ArticleCoverItem item) {
        // Kept in the inherited viewModel field, which executeBindings reads once at the start of
        // each pass.
        this.viewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock so changes during binding trigger a further pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String viewModelIcon1 = null;
        String viewModelFooter = null;
        String viewModelStatus = null;
        ImageItem viewModelContent = null;
        String viewModelAction = null;
        String viewModelTime = null;
        // With a null item every value stays null and each view is set with null.
        ArticleCoverItem item = this.viewModel;
        String viewModelBody = null;
        String viewModelSubtitle = null;
        String viewModelCount = null;
        String viewModelName = null;
        // The first test is implied by the second, since 0x1801 lies within 0x1bff.
        if ((dirtyFlags & 0x1bffL) != 0 && (dirtyFlags & 0x1801L) != 0) {
            {
                // Example: after setItem, dirtyFlags is 0x800, which every block's mask (0x1800
                // plus its own bit) contains, so all ten blocks run. After a change in the author
                // name only, it is 0x1, so only this block and the subtitleText write run.
                ObservableField<String> observableViewModelName = null;
                if(null != item) {
                    observableViewModelName = item.getAuthorName();
                }
                // Registering null drops the listener on a previous item's field, so stale
                // observables stop triggering rebinds.
                updateRegistration(0, observableViewModelName);

                // A null observable leaves viewModelName null, so the view is set with null rather
                // than keeping the previous item's text.
                if (observableViewModelName != null) {
                    viewModelName = observableViewModelName.get();
                }
            }
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            {
                ObservableField<String> observableViewModelCount = null;
                if(null != item) {
                    observableViewModelCount = item.getChapterCountText();
                }
                updateRegistration(1, observableViewModelCount);

                if (observableViewModelCount != null) {
                    viewModelCount = observableViewModelCount.get();
                }
            }
        }
        // Slot 2 is the only slot that holds an ImageItem rather than a String. Its value goes to
        // avatarImage through the image adapter.
        if ((dirtyFlags & 0x1804L) != 0) {
            {
                ObservableField<ImageItem> observableViewModelContent = null;
                if(null != item) {
                    observableViewModelContent = item.getCoverImageBinding();
                }
                updateRegistration(2, observableViewModelContent);

                if (observableViewModelContent != null) {
                    viewModelContent = observableViewModelContent.get();
                }
            }
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            {
                ObservableField<String> observableViewModelBody = null;
                if(null != item) {
                    observableViewModelBody = item.getCategoryName();
                }
                updateRegistration(3, observableViewModelBody);

                if (observableViewModelBody != null) {
                    viewModelBody = observableViewModelBody.get();
                }
            }
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            {
                ObservableField<String> observableViewModelSubtitle = null;
                if(null != item) {
                    observableViewModelSubtitle = item.getAuthorUrl();
                }
                updateRegistration(4, observableViewModelSubtitle);

                if (observableViewModelSubtitle != null) {
                    viewModelSubtitle = observableViewModelSubtitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            {
                ObservableField<String> observableViewModelTime = null;
                if(null != item) {
                    observableViewModelTime = item.getSynopsis();
                }
                updateRegistration(5, observableViewModelTime);

                if (observableViewModelTime != null) {
                    viewModelTime = observableViewModelTime.get();
                }
            }
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            {
                ObservableField<String> observableViewModelAction = null;
                if(null != item) {
                    observableViewModelAction = item.getDateText();
                }
                updateRegistration(6, observableViewModelAction);

                if (observableViewModelAction != null) {
                    viewModelAction = observableViewModelAction.get();
                }
            }
        }
        // The article name is held in viewModelIcon1 and later written to titleText, not to an
        // image view.
        if ((dirtyFlags & 0x1880L) != 0) {
            {
                ObservableField<String> observableViewModelIcon = null;
                if(null != item) {
                    observableViewModelIcon = item.getArticleName();
                }
                updateRegistration(7, observableViewModelIcon);

                if (observableViewModelIcon != null) {
                    viewModelIcon1 = observableViewModelIcon.get();
                }
            }
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            {
                ObservableField<String> observableViewModelStatus = null;
                if(null != item) {
                    observableViewModelStatus = item.getViewCountText();
                }
                updateRegistration(8, observableViewModelStatus);

                if (observableViewModelStatus != null) {
                    viewModelStatus = observableViewModelStatus.get();
                }
            }
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            {
                ObservableField<String> observableViewModelFooter = null;
                if(null != item) {
                    observableViewModelFooter = item.getCommentCountText();
                }
                updateRegistration(9, observableViewModelFooter);

                if (observableViewModelFooter != null) {
                    viewModelFooter = observableViewModelFooter.get();
                }
            }
        }

        // Runs only on a full rebind; the listener stays attached until the next one.
        if ((dirtyFlags & 0x1000L) != 0) {
            nameText.setOnClickListener(mCallback1);
            // The argument is a constant true, so this call depends on no item value and needs
            // only the full-rebind bit.
            ViewBindingAdapters.applyColorFilterImage(this.actionImage, true);
        }
        // Fields are written to views whose names differ from the field names; each write is
        // guarded by the same mask that read its value, so the pairing holds.
        if ((dirtyFlags & 0x1840L) != 0) {
            {
                // setText receives null when there is no item or no observable, which clears the
                // previous text in the recycled cell.
                TextBindingAdapter.setText(this.messageText, viewModelAction);
            }
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            {
                TextBindingAdapter.setText(this.dateText2, viewModelStatus);
            }
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            {
                TextBindingAdapter.setText(this.bodyText, viewModelFooter);
            }
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            {
                // The content image goes through the general loader with all options left null and
                // false.
                app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, viewModelContent, null, null, null, false, null);
            }
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            {
                TextBindingAdapter.setText(this.titleText, viewModelIcon1);
            }
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            {
                TextBindingAdapter.setText(this.subtitleText, viewModelName);
            }
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            {
                // The subtitle string is treated as an image source for the icon view.
                ViewBindingAdapters.loadCoverImage(this.iconImage, viewModelSubtitle);
            }
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            {
                TextBindingAdapter.setText(this.footerText, viewModelTime);
            }
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            {
                TextBindingAdapter.setText(this.statusText, viewModelBody);
            }
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            {
                TextBindingAdapter.setText(this.countText, viewModelCount);
            }
        }
    }
    /**
     * Called by mCallback1 when nameText is tapped. It reads the presenter at that moment, so a
     * presenter set after the last pass still receives the tap. With none set, the tap does
     * nothing.
     */
    @Override
    public final void clickItem(int localFieldId, View componentView) {
        // only one click listener is registered, so the id is not checked
        ChatNovelCallback2 presenter = this.dataModel;

        if (presenter != null) {
            presenter.onCallback();
        }
    }
}
