/*
 * Binds a share screen layout to two variables: filterViewModel supplies the cover URL, the
 * placeholder and three observables, and sortViewModel receives the button clicks. Setters and
 * observable callbacks only set bits in dirtyFlags under the object lock and then request a
 * rebind. executeBindings later takes the bits, re-reads only the values those bits cover, and
 * re-registers the observables in slots 0 to 2 so that onFieldChange hears their next change. The
 * included description binding shares the lifecycle owner, invalidation and pending state, and it
 * receives filterViewModel before its own bindings run at the end of each pass.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.listener.IndexedClickListener;

import app.reader.chapter.ArticleHeaderViewModel;
import app.reader.chapter.ReaderItemBinder;
import app.reader.chapter.ReaderLifecycleListener;

import com.dorvoza.readawrite.ui.view.CustomScrollbarRecyclerView;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Share screen binding. Its four click listeners route through clickItem by index. Bits: 0x1
 * backgroundState, 0x2 backgroundDrawable, 0x4 nightModeVisible, 0x8 sortViewModel, 0x10
 * filterViewModel, 0x20 full rebind. 0x40 and 0x80 record the backgroundState branch.
 */
public class ChatNovelShareBinding extends ScrollListBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * The table is sized to the twelve binding slots that mapBindings fills, and slot 8 is kept
     * for the included binding.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts =
        new ViewDataBinding.IncludedLayouts(12);

    static {
        // The only include sits in parent slot 4, and its binding goes to slot 8.
        includedLayouts.setIncludes(4, new String[] {"chat_novel_share_description"}, new int[] {8}, new int[] {2131558520});
    }

    /**
     * Views found by id rather than by a binding tag get slots 9, 10 and 11. The constructor reads
     * those slots as the base class's LinearLayout, FrameLayout and CustomScrollbarRecyclerView.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131364537, 9);
        viewsWithIds.put(2131364538, 10);
        viewsWithIds.put(2131363871, 11);
    }

    private final ImageView shareIcon;
    private final LinearLayout shareContainer;
    private final RawButton facebookButton;
    private final RawButton twitterButton;
    private final View.OnClickListener facebookClickListener;
    private final View.OnClickListener lineClickListener;
    private final View.OnClickListener copyLinkClickListener;
    private final View.OnClickListener closeClickListener;
    private final BindingBase2 shareBinding;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x20. Each
     * read and write happens under synchronized(this), because setters and observable callbacks
     * can mark bits while a pass is pending.
     */
    private long dirtyFlags = -1L;


    /**
     * The slot casts must follow the base constructor's parameter order. The 3 is the number of
     * observable slots, 0 to 2, that onFieldChange handles. The setTag(null) calls clear the
     * layout tags that mapBindings used to find each view.
     */
    private ChatNovelShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[4]
                , (ImageButton) bindings[1]
                , (TextView) bindings[2]
                , (CustomScrollbarRecyclerView) bindings[11]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[9]
                , (FrameLayout) bindings[10]);
        this.rootFrame.setTag(null);
        this.shareIcon = (ImageView) bindings[3];
        this.shareIcon.setTag(null);
        this.shareBinding = (BindingBase2) bindings[8];
        // Registers the include as a child of this binding, so it can be driven from here.
        setContainedBinding(shareBinding);
        this.shareContainer = (LinearLayout) bindings[5];
        this.shareContainer.setTag(null);
        this.facebookButton = (RawButton) bindings[6];
        this.facebookButton.setTag(null);
        this.twitterButton = (RawButton) bindings[7];
        this.twitterButton.setTag(null);
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.emptyLayout.setTag(null);
        setRootTag(root);
        // Indices 1 to 4 must match the cases in clickItem. A listener whose index has no case
        // does nothing when clicked.
        this.facebookClickListener = new IndexedClickListener(this, 3);
        this.copyLinkClickListener = new IndexedClickListener(this, 1);
        this.lineClickListener = new IndexedClickListener(this, 4);
        this.closeClickListener = new IndexedClickListener(this, 2);
        // Requests the first pass, with only 0x20 set, so that every view and listener gets bound
        // before anything changes.
        invalidateAll();
    }
    public ChatNovelShareBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns the twelve-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included description has to observe the same lifecycle as the parent, or its own
        // observable expressions would not follow the screen.
        shareBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask below, and it alone attaches the click listeners.
                dirtyFlags = 0x20L;
        }
        // The include is invalidated in the same call, so a full rebind of this screen also
        // redraws the description.
        shareBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x8 alone, counts as pending work. A pass for 0x8 alone still
            // runs but updates no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also makes the whole screen report pending work.
        if (shareBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 85 and 135 are the same ids the two setters pass to notifyPropertyChanged. Any other
        // id returns false, meaning the variable does not belong to this layout.
        switch(variableId) {
            case 85 :
                setSortViewModel((ReaderItemBinder) variable);
                return true;
            case 135 :
                setFilterViewModel((ArticleHeaderViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // backgroundState, 1 for backgroundDrawable, 2 for nightModeVisible.
        switch (localFieldId) {
        case 0 :
            return onChangeBackgroundState((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeBackgroundDrawable((ObservableField<Drawable>) object, fieldId);
        case 2 :
            return onChangeNightModeVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackgroundState(ObservableBoolean object, int fieldId) {
        // Field id 0 means the observable's whole value changed. Any other field id returns false
        // and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackgroundDrawable(ObservableField<Drawable> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNightModeVisible(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and is picked up by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // filterViewModel
        ArticleHeaderViewModel filterViewModel = this.filterViewModel;
        // backgroundUrl
        String backgroundUrl;
        // placeholderDrawable
        Drawable placeholderDrawable;
        // backgroundState.get()
        boolean backgroundStateGet;
        // !backgroundState.get()
        boolean backgroundStateGet1;
        // title text chosen by backgroundState.get()
        String backgroundStateText;
        // nightModeVisible.get()
        boolean nightModeVisibleGet;
        // backgroundDrawable.get()
        Drawable backgroundDrawableGet;

        // 0x37 leaves out 0x8. A new sortViewModel changes no bound value because clickItem reads
        // it at click time.
        if ((dirtyFlags & 0x37L) != 0) {

            // The URL and the placeholder come from plain getters, not observables, so only a new
            // filterViewModel (0x10) or a full rebind (0x20) refreshes them.
            if ((dirtyFlags & 0x30L) != 0 && filterViewModel != null) {
                        // read filterViewModel.backgroundUrl
                        backgroundUrl = filterViewModel.getBackgroundUrl();
                        // read filterViewModel.placeholderDrawable
                        placeholderDrawable = filterViewModel.getPlaceholderDrawable();
            }
            else {
                backgroundUrl = null;
                placeholderDrawable = null;
            }

            // Mask 0x31 adds bit 0x1 to the model bits. For example, a flip of backgroundState
            // sets only 0x1. This branch then recomputes the title and the two visibilities, while
            // the 0x30 URL branch above is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    // backgroundState
                    ObservableBoolean backgroundState;
                    // Read fresh on each pass so that a replaced filterViewModel hands over its
                    // own observable.
                    if (filterViewModel != null) {
                        // read filterViewModel.backgroundState
                        backgroundState = filterViewModel.getBackgroundDrawable();
                    }
                    else {
                        backgroundState = null;
                    }
                    // Passing null unregisters the previous backgroundState, so a replaced model
                    // stops notifying.
                    updateRegistration(0, backgroundState);

                    if (backgroundState != null) {
                        // read backgroundState.get()
                        backgroundStateGet = backgroundState.get();
                    }
                    else {
                        // A null state counts as false, which shows shareContainer and hides the
                        // share include.
                        backgroundStateGet = false;
                    }
                if ((dirtyFlags & 0x31L) != 0) {
                    if(backgroundStateGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read !backgroundState.get()
                    backgroundStateGet1 = !backgroundStateGet;
                    // The title string is picked from titleText's resources by the state.
                    backgroundStateText = this.titleText.getResources().getString(backgroundStateGet ? 2131951685 : 2131951666);
            }
            else {
                backgroundStateText = null;
                backgroundStateGet = false;
                backgroundStateGet1 = false;
            }
            // Mask 0x32 re-reads the drawable observable after its own change (0x2) or after a
            // model change or full rebind.
            if ((dirtyFlags & 0x32L) != 0) {

                    // backgroundDrawable
                    ObservableField<Drawable> backgroundDrawable;
                    if (filterViewModel != null) {
                        // read filterViewModel.backgroundDrawable
                        backgroundDrawable = filterViewModel.getBackgroundState();
                    }
                    else {
                        backgroundDrawable = null;
                    }
                    // Slot 1 follows the current drawable field. A null argument drops the
                    // previous registration.
                    updateRegistration(1, backgroundDrawable);

                    if (backgroundDrawable != null) {
                        // read backgroundDrawable.get()
                        backgroundDrawableGet = backgroundDrawable.get();
                    }
                    else {
                        backgroundDrawableGet = null;
                    }
            }
            else {
                backgroundDrawableGet = null;
            }
            // Mask 0x34 covers nightModeVisible. With no model, or with a null observable, the
            // value is false and shareIcon is hidden.
            if ((dirtyFlags & 0x34L) != 0) {

                    // nightModeVisible
                    ObservableBoolean nightModeVisible;
                    if (filterViewModel != null) {
                        // read filterViewModel.getNightModeVisible()
                        nightModeVisible = filterViewModel.getNightModeVisible();
                    }
                    else {
                        nightModeVisible = null;
                    }
                    // Slot 2 is registered here, so the next change to nightModeVisible reaches
                    // onChangeNightModeVisible.
                    updateRegistration(2, nightModeVisible);

                    if (nightModeVisible != null) {
                        // read nightModeVisible.get()
                        nightModeVisibleGet = nightModeVisible.get();
                    }
                    else {
                        nightModeVisibleGet = false;
                    }
            }
            else {
                nightModeVisibleGet = false;
            }
        }
        else {
            // This is reached when no bit in 0x37 is set. For example, after only setSortViewModel
            // the flags are 0x8. Every view branch below also misses, so no view is touched and
            // only the include's bindings run.
            backgroundUrl = null;
            placeholderDrawable = null;
            nightModeVisibleGet = false;
            backgroundStateText = null;
            backgroundDrawableGet = null;
            backgroundStateGet = false;
            backgroundStateGet1 = false;
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The root frame shows filterViewModel's placeholder drawable. It gets null when there
            // is no model.
            format.BackgroundBindingAdapter.setBackground(this.rootFrame, placeholderDrawable);
            // The three trailing nulls go to loadImage unchanged. backgroundUrl is null when
            // filterViewModel is null.
            ImageBindingAdapter.setCoverImageUrl(this.shareIcon, backgroundUrl, null, null, null);
            // The include gets the same filterViewModel, and its own bindings run at the end of
            // this method.
            this.shareBinding.setViewModel(filterViewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The icon's visibility comes from nightModeVisible, while its image comes from
            // backgroundUrl in the 0x30 branch. A change to one does not rebind the other.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.shareIcon, nightModeVisibleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The include and shareContainer always get opposite visibility, because
            // backgroundStateGet1 is the negation of backgroundStateGet.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.shareBinding.getRoot(), backgroundStateGet);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.shareContainer, backgroundStateGet1);
            format.BindingAdapters.setText(this.titleText, backgroundStateText);
        }
        // The listeners are final and never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            // The resulting routes are: facebookButton to index 3 (onShow), twitterButton to 4
            // (onDestroy), backButton to 1 (refreshViews) and titleText to 2 (bindChapter).
            this.facebookButton.setOnClickListener(this.facebookClickListener);
            this.twitterButton.setOnClickListener(this.lineClickListener);
            this.backButton.setOnClickListener(this.copyLinkClickListener);
            this.titleText.setOnClickListener(this.closeClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // emptyLayout takes the drawable held by the slot-1 observable. It gets null when that
            // observable or the model is missing.
            format.BackgroundBindingAdapter.setBackground(this.emptyLayout, backgroundDrawableGet);
        }
        // The include's pending bindings run after it has received the new model.
        ViewDataBinding.executeBindingsOn(shareBinding);
    }

    @Override
    public final void clickItem(int viewId, View view) {
        // viewId is the index the IndexedClickListener was built with, not an Android view id. Any
        // index without a case is ignored.
        switch(viewId) {
            case 3: {
                // sortViewModel
                ReaderLifecycleListener sortViewModel = this.sortViewModel;

                // sortViewModel is read at click time, so a model set after the listeners were
                // attached is still used. With no model the click does nothing.
                if (sortViewModel != null) {

                    sortViewModel.onShow();
                }
                break;
            }
            case 1: {
                // sortViewModel
                ReaderItemBinder sortViewModel = this.sortViewModel;

                if (sortViewModel != null) {

                    sortViewModel.refreshViews();
                }
                break;
            }
            case 4: {
                // sortViewModel
                ReaderLifecycleListener sortViewModel = this.sortViewModel;

                if (sortViewModel != null) {

                    sortViewModel.onDestroy();
                }
                break;
            }
            case 2: {
                // sortViewModel
                ReaderItemBinder sortViewModel = this.sortViewModel;
                // filterViewModel
                ArticleHeaderViewModel filterViewModel = this.filterViewModel;

                // bindChapter receives whichever filterViewModel is current at the moment of the
                // click.
                if (sortViewModel != null) {

                    // filterViewModel is passed even when null. Only sortViewModel is checked.
                    sortViewModel.bindChapter(filterViewModel);
                }
                break;
            }
        }
    }
    /**
     * Stores the model in the base class field, marks 0x8 under the lock, announces property 85
     * and schedules a pass.
     */
    @Override
    public void setSortViewModel(ReaderItemBinder SortViewModel) {
        this.sortViewModel = SortViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is part of masks 0x30 to 0x37, so a new filterViewModel makes the next pass re-read
     * every value and move all three observable registrations to the new model.
     */
    @Override
    public void setFilterViewModel(ArticleHeaderViewModel FilterViewModel) {
        this.filterViewModel = FilterViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
