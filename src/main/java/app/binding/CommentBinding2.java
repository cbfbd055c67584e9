/*
 * Binds a comment-list screen to a MyCommentViewModel and a CommentPresenter, keeping the views in
 * step with the view model's observable fields. Each observable is registered under a local field
 * id. When one notifies, the matching handler sets its bit in mDirtyFlags, and executeBindings
 * later reads only the flagged values and pushes them to the views. The visibility of the list,
 * progress bar, retry area and refresh layout is derived from the logged-in, loading, error and
 * empty-state flags. Three included layouts are bound as child bindings and run after this one,
 * while taps on two texts and the retry area reach the presenter through clickItem.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapters.EmptyStateViewModel;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;
import app.binding.format.ListenerBindingAdapter;
import app.ui.comment.CommentPresenter;
import mycomment.CommentPagePresenter;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.main.comment.MyCommentViewModel;

/**
 * Implements ClickHandler so it can be passed to the IndexedClickListener instances built in the
 * constructor; clickItem handles their indexes 1 to 3.
 */
public class CommentBinding2 extends CommentListBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    /**
     * Child bindings for the three included layouts; each is registered with setContainedBinding
     * and also receives this binding's lifecycle owner, invalidation and pending-binding checks.
     */
    private final ImageProgressBinding2 resAppIcon;
    private final AbstractSettingItemBinding resAppSubtitle;
    private final ClickableRowBinding4 resAppTitle;
    private final RadioGroup radioGroup;
    private final FrameLayout loadingContainer;
    private final ProgressBar progressBar;
    private final FrameLayout retryContainer;
    private final ConstraintLayout constraintRoot;
    private final RelativeLayout rootLayout;
    /**
     * Two-way listener for the radio group; it writes the checked button id back into the view
     * model's getEmptyIconRes value, the reverse direction of the setCheckedId call in
     * executeBindings.
     */
    private InverseBindingListener checkedChangeListener;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    /**
     * Bit set of pending changes: bits 0 to 10 match the local field ids used with
     * updateRegistration (id n sets 1 << n), 0x800 is the presenter, 0x1000 the view model and
     * 0x2000 a full refresh; executeBindings also adds higher bits to its local copy while
     * deriving values.
     */
    private long mDirtyFlags;

    public CommentBinding2(final DataBindingComponent bindingComponent, final View root) {
        // The 19 slots of the mapped view array match the size of INCLUDES; the private
        // constructor then takes each view out by its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, CommentBinding2.INCLUDES, CommentBinding2.VIEW_IDS));
    }

    private CommentBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // 11 is the number of local observable fields, ids 0 to 10, that onFieldChange dispatches;
        // the array slots passed here become the views held by the superclass.
        super(bindingComponent, view, 11, (ImageView)array[18], (TextView)array[6], (RadioButton)array[8], (RadioButton)array[9], (TextView)array[4], (LinearLayout)array[16], (ImageView)array[17], (LinearLayout)array[5], (SwipeRefreshLayout)array[2], (RecyclerView)array[10]);
        this.checkedChangeListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the id that was just checked; if the view model or its value is null, the
                // change is dropped and nothing is stored.
                final int checkedRadioButtonId = CommentBinding2.this.radioGroup.getCheckedRadioButtonId();
                if (CommentBinding2.this.viewModel != null) {
                    final ObservableInt iconRes = CommentBinding2.this.viewModel.getEmptyIconRes();
                    if (iconRes != null) {
                        iconRes.set(checkedRadioButtonId);
                    }
                }
            }
        };
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with the single full-refresh bit.
        this.mDirtyFlags = -1L;
        // Each view taken from the mapped array has its tag reset to null.
        this.titleText.setTag((Object)null);
        this.firstRadio.setTag((Object)null);
        this.secondRadio.setTag((Object)null);
        this.countText.setTag((Object)null);
        (this.rootLayout = (RelativeLayout)array[0]).setTag((Object)null);
        this.resAppIcon = (ImageProgressBinding2)array[15];
        // Registers the included binding as a child of this one.
        this.setContainedBinding(this.resAppIcon);
        (this.loadingContainer = (FrameLayout)array[1]).setTag((Object)null);
        this.resAppTitle = (ClickableRowBinding4)array[13];
        this.setContainedBinding(this.resAppTitle);
        (this.progressBar = (ProgressBar)array[11]).setTag((Object)null);
        (this.retryContainer = (FrameLayout)array[12]).setTag((Object)null);
        this.resAppSubtitle = (AbstractSettingItemBinding)array[14];
        this.setContainedBinding(this.resAppSubtitle);
        (this.constraintRoot = (ConstraintLayout)array[3]).setTag((Object)null);
        (this.radioGroup = (RadioGroup)array[7]).setTag((Object)null);
        this.footerLayout.setTag((Object)null);
        this.refreshLayout.setTag((Object)null);
        this.recyclerView.setTag((Object)null);
        this.setRootTag(view);
        // Indexes 3, 1 and 2 match the cases in clickItem: retry, filter type and article filter.
        this.retryClickListener = (View.OnClickListener)new IndexedClickListener((IndexedClickListener.ClickHandler)this, 3);
        this.firstClickListener = (View.OnClickListener)new IndexedClickListener((IndexedClickListener.ClickHandler)this, 1);
        this.secondClickListener = (View.OnClickListener)new IndexedClickListener((IndexedClickListener.ClickHandler)this, 2);
        // Schedules the first full bind; no view-model value reaches the views until
        // executeBindings runs.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 10: {
                return this.onLabelChanged((ObservableField<String>)o, n2);
            }
            case 9: {
                return this.onIntValueChanged((ObservableInt)o, n2);
            }
            case 8: {
                return this.onFlagEChanged((ObservableBoolean)o, n2);
            }
            case 7: {
                return this.onFlagFChanged((ObservableBoolean)o, n2);
            }
            case 6: {
                return this.onFlagCChanged((ObservableBoolean)o, n2);
            }
            case 5: {
                return this.onFlagDChanged((ObservableBoolean)o, n2);
            }
            case 4: {
                return this.onViewModelChanged((EmptyStateViewModel)o, n2);
            }
            case 3: {
                return this.onSubtitleChanged((ObservableField<String>)o, n2);
            }
            case 2: {
                return this.onFlagAChanged((ObservableBoolean)o, n2);
            }
            case 1: {
                return this.onFlagBChanged((ObservableBoolean)o, n2);
            }
            case 0: {
                return this.onTitleChanged((ObservableField<String>)o, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the three child bindings so they observe under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.resAppTitle.setLifecycleOwner(lifecycleOwner);
        this.resAppSubtitle.setLifecycleOwner(lifecycleOwner);
        this.resAppIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returns true only for the two variable ids this binding knows, the same ids its setters
        // announce through notifyPropertyChanged; any other id returns false.
        boolean b = true;
        if (69 == n) {
            this.setPresenter((CommentPresenter)o);
        }
        else if (135 == n) {
            this.setViewModel((MyCommentViewModel)o);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setPresenter(final CommentPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final MyCommentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CommentPresenter presenter = this.presenter;
        final MyCommentViewModel viewModel = this.viewModel;
        float emptyStartAlpha = 0.0F;
        String btnFirstVal;
        boolean articleFilterVisible;
        boolean loggedIn;
        int colorRes;
        boolean notLoading;
        boolean emptyViewVisible;
        float emptyEndAlpha;
        boolean loading;
        String btnSecondVal;
        Drawable emptyIcon;
        int loginVisibility;
        String emptyTextVal;
        ObservableBoolean isLoading;
        boolean footerVisible;
        EmptyStateViewModel emptyState;
        int checkedId;
        ObservableBoolean isEmptyVisible;

        // 0x37ff covers the view-model bits but not 0x800; a presenter-only change skips this
        // block and all derived values keep their defaults.
        if ((mDirtyFlags & 0x37ffL) != 0L) {
            if ((mDirtyFlags & 0x3004L) != 0L) {
                ObservableBoolean isVisible = null;
                if (viewModel != null) {
                    isVisible = viewModel.isVisible();
                }
                // Registering under id 2 makes later changes of isVisible set bit 0x4, which
                // rebuilds only the footer.
                this.updateRegistration(2, isVisible);
                footerVisible = false;
                if (isVisible != null) {
                    footerVisible = isVisible.get();
                }
            }
            else {
                footerVisible = false;
            }

            if ((mDirtyFlags & 0x3008L) != 0L) {
                ObservableField<String> btnSecond = null;
                if (viewModel != null) {
                    btnSecond = viewModel.getSubtitle();
                }
                this.updateRegistration(3, btnSecond);
                btnSecondVal = null;
                if (btnSecond != null) {
                    btnSecondVal = btnSecond.get();
                }
            }
            else {
                btnSecondVal = null;
            }

            // 0x3013 joins the three empty-state bits: the emptyState object itself (0x10), its
            // message (0x1) and its visible flag (0x2); the object is fetched once and shared by
            // the three inner branches.
            if ((mDirtyFlags & 0x3013L) != 0L) {
                emptyState = null;
                if (viewModel != null) {
                    emptyState = viewModel.getEmptyState();
                }
                this.updateRegistration(4, emptyState);
                if ((mDirtyFlags & 0x3011L) != 0L) {
                    ObservableField<String> emptyText = null;
                    if (emptyState != null) {
                        emptyText = emptyState.getMessage();
                    }
                    this.updateRegistration(0, emptyText);
                    emptyTextVal = null;
                    if (emptyText != null) {
                        emptyTextVal = emptyText.get();
                    }
                }
                else {
                    emptyTextVal = null;
                }
                // Icon and the two float values come from plain getters, so they refresh only when
                // emptyState itself notifies or the view model is replaced, not when its message
                // or visible flag changes.
                if ((mDirtyFlags & 0x3010L) != 0L && emptyState != null) {
                    emptyEndAlpha = emptyState.getWidth();
                    emptyIcon = emptyState.getIcon();
                    emptyStartAlpha = emptyState.getHeight();
                }
                else {
                    emptyEndAlpha = 0.0F;
                    emptyIcon = null;
                }
                if ((mDirtyFlags & 0x3012L) != 0L) {
                    isEmptyVisible = null;
                    if (emptyState != null) {
                        isEmptyVisible = emptyState.visible;
                    }
                    this.updateRegistration(1, isEmptyVisible);
                    emptyViewVisible = false;
                    if (isEmptyVisible != null) {
                        emptyViewVisible = isEmptyVisible.get();
                    }
                }
                else {
                    isEmptyVisible = null;
                    emptyViewVisible = false;
                }
            }
            else {
                emptyTextVal = null;
                emptyState = null;
                isEmptyVisible = null;
                emptyEndAlpha = 0.0F;
                emptyIcon = null;
                emptyViewVisible = false;
            }

            // 0x30e0 is the logged-in bit (0x20) together with the loading (0x40) and error (0x80)
            // bits, since all three visibility results below depend on loggedIn.
            if ((mDirtyFlags & 0x30e0L) != 0L) {
                ObservableBoolean isLoggedIn = null;
                if (viewModel != null) {
                    isLoggedIn = viewModel.isLoggedIn();
                }
                this.updateRegistration(5, isLoggedIn);
                loggedIn = false;
                if (isLoggedIn != null) {
                    loggedIn = isLoggedIn.get();
                }
                if ((mDirtyFlags & 0x3020L) != 0L) {
                    mDirtyFlags |= (loggedIn ? 8388608L : 4194304L);
                }
                if ((mDirtyFlags & 0x30a0L) != 0L) {
                    // These marker bits record the loggedIn outcome; when logged in, the added
                    // 0x800000000 and 0x2000000 make the error block below read isError and
                    // compute noError.
                    mDirtyFlags |= (loggedIn ? 34393292800L : 17196646400L);
                }
                // When logged in, bit 0x200000000 forces isLoading to be read below even if only
                // the login bit changed. Example: isLoggedIn turns true with flags 0x20; the
                // loading block is skipped because 0x30d2 lacks 0x20, yet the progress bar still
                // gets the current loading state.
                if ((mDirtyFlags & 0x3060L) != 0L) {
                    if (loggedIn) {
                        mDirtyFlags |= 0x200000000L;
                    }
                    else {
                        mDirtyFlags |= 0x100000000L;
                    }
                }
                // 8 hides and 0 shows the login container, so it appears only for a signed-out
                // user.
                loginVisibility = ((mDirtyFlags & 0x3020L) != 0L && loggedIn) ? 8 : 0;
            }
            else {
                loggedIn = false;
                loginVisibility = 0;
            }

            final long loadingFlags = mDirtyFlags & 0x30d2L;
            if (loadingFlags != 0L) {
                isLoading = null;
                if (viewModel != null) {
                    isLoading = viewModel.isLoading();
                }
                this.updateRegistration(6, isLoading);
                loading = false;
                if (isLoading != null) {
                    loading = isLoading.get();
                }
                notLoading = !loading;
                if (loadingFlags != 0L) {
                    // Adds 0x8000 when not loading; that bit makes the error block read isError,
                    // which the list decision below needs.
                    mDirtyFlags |= (!loading ? 32768L : 16384L);
                }
            }
            else {
                isLoading = null;
                loading = false;
                notLoading = false;
            }

            if ((mDirtyFlags & 0x3100L) != 0L) {
                ObservableBoolean isArticleFilterVisible = null;
                if (viewModel != null) {
                    isArticleFilterVisible = viewModel.isArticleFilterVisible();
                }
                this.updateRegistration(8, isArticleFilterVisible);
                articleFilterVisible = false;
                if (isArticleFilterVisible != null) {
                    articleFilterVisible = isArticleFilterVisible.get();
                }
            }
            else {
                articleFilterVisible = false;
            }

            if ((mDirtyFlags & 0x3200L) != 0L) {
                ObservableInt idChecked = null;
                if (viewModel != null) {
                    idChecked = viewModel.getEmptyIconRes();
                }
                this.updateRegistration(9, idChecked);
                checkedId = 0;
                if (idChecked != null) {
                    checkedId = idChecked.get();
                }
            }
            else {
                checkedId = 0;
            }

            if ((mDirtyFlags & 0x3400L) != 0L) {
                ObservableField<String> btnFirst = null;
                if (viewModel != null) {
                    btnFirst = viewModel.getTitle();
                }
                this.updateRegistration(10, btnFirst);
                btnFirstVal = null;
                if (btnFirst != null) {
                    btnFirstVal = btnFirst.get();
                }
            }
            else {
                btnFirstVal = null;
            }

            if ((mDirtyFlags & 0x3000L) != 0L && viewModel != null) {
                colorRes = viewModel.getColorRes();
            }
            else {
                colorRes = 0;
            }
        }
        else {
            articleFilterVisible = false;
            btnFirstVal = null;
            checkedId = 0;
            emptyIcon = null;
            footerVisible = false;
            btnSecondVal = null;
            colorRes = 0;
            emptyTextVal = null;
            loggedIn = false;
            loginVisibility = 0;
            emptyState = null;
            isEmptyVisible = null;
            isLoading = null;
            emptyStartAlpha = 0.0F;
            emptyEndAlpha = 0.0F;
            loading = false;
            emptyViewVisible = false;
            notLoading = false;
        }

        final long initialFlags = mDirtyFlags & 0x2000L;
        if (initialFlags != 0L && initialFlags != 0L) {
            mDirtyFlags |= 0x40000000L;
        }

        // Re-reads isLoading for the logged-in case flagged above, registering it again under id
        // 6.
        if ((mDirtyFlags & 0x200000000L) != 0L) {
            if (viewModel != null) {
                isLoading = viewModel.isLoading();
            }
            this.updateRegistration(6, isLoading);
            if (isLoading != null) {
                loading = isLoading.get();
            }
        }

        boolean error;
        boolean noError;
        // Runs when not loading (0x8000) or when logged in with the retry/refresh mask dirty
        // (0x800000000); 0x8000 and 0x2000000 also request noError.
        if ((mDirtyFlags & 0x802008000L) != 0L) {
            ObservableBoolean isError = null;
            if (viewModel != null) {
                isError = viewModel.isError();
            }
            this.updateRegistration(7, isError);
            error = false;
            if (isError != null) {
                error = isError.get();
            }
            if ((mDirtyFlags & 0x2008000L) != 0L) {
                noError = !error;
            }
            else {
                noError = false;
            }
        }
        else {
            error = false;
            noError = false;
        }

        // The list is shown only while nothing is loading and there is no error
        final long listFlags = mDirtyFlags & 0x30d2L;
        boolean showList;
        if (listFlags != 0L) {
            showList = notLoading ? noError : false;
            if (listFlags != 0L) {
                // A visible list adds 0x200000, which makes the empty-state block below decide
                // whether the recycler itself shows.
                mDirtyFlags |= (showList ? 2097152L : 1048576L);
            }
        }
        else {
            showList = false;
        }

        final long loginFlags = mDirtyFlags & 0x30a0L;
        int retryVisibility;
        int refreshVisibility;
        if (loginFlags != 0L) {
            // Signed out forces both flags false, so retry and refresh are both hidden whatever
            // the error state; for example loggedIn false with error true gives retryVisibility 8.
            if (!loggedIn) {
                noError = false;
            }
            if (!loggedIn) {
                error = false;
            }
            if (loginFlags != 0L) {
                mDirtyFlags |= (noError ? 524288L : 262144L);
            }
            if ((mDirtyFlags & 0x30a0L) != 0L) {
                mDirtyFlags |= (error ? 536870912L : 268435456L);
            }
            refreshVisibility = noError ? 0 : 8;
            retryVisibility = error ? 0 : 8;
        }
        else {
            retryVisibility = 0;
            refreshVisibility = 0;
        }

        final long progressFlags = mDirtyFlags & 0x3060L;
        int progressVisibility;
        if (progressFlags != 0L) {
            // Signed out also hides the progress bar even while loading.
            if (!loggedIn) {
                loading = false;
            }
            if (progressFlags != 0L) {
                mDirtyFlags |= (loading ? 134217728L : 67108864L);
            }
            progressVisibility = loading ? 0 : 8;
        }
        else {
            progressVisibility = 0;
        }

        boolean showRecycler;
        // Runs only when the list may show; the empty state is fetched again here because the
        // earlier block is skipped when its bits are clean.
        if ((mDirtyFlags & 0x200000L) != 0L) {
            if (viewModel != null) {
                emptyState = viewModel.getEmptyState();
            }
            this.updateRegistration(4, emptyState);
            if (emptyState != null) {
                isEmptyVisible = emptyState.visible;
            }
            this.updateRegistration(1, isEmptyVisible);
            if (isEmptyVisible != null) {
                emptyViewVisible = isEmptyVisible.get();
            }
            // A visible empty state hides the recycler, and a hidden one lets it show.
            showRecycler = !emptyViewVisible;
        }
        else {
            showRecycler = false;
        }

        final long recyclerFlags = mDirtyFlags & 0x30d2L;
        int recyclerVisibility;
        if (recyclerFlags != 0L) {
            // Without showList the recycler stays hidden regardless of the empty state; for
            // example loading true gives showList false and recyclerVisibility 8.
            if (!showList) {
                showRecycler = false;
            }
            if (recyclerFlags != 0L) {
                mDirtyFlags |= (showRecycler ? 131072L : 65536L);
            }
            recyclerVisibility = showRecycler ? 0 : 8;
        }
        else {
            recyclerVisibility = 0;
        }

        // 0x2000 is set only by invalidateAll, so this setup runs on the first bind and after each
        // full invalidation: click listeners, fixed visibilities and the two-way radio listener.
        if ((mDirtyFlags & 0x2000L) != 0L) {
            // Title text taps go to index 2 (article filter) and count text taps go to index 1
            // (filter type).
            this.titleText.setOnClickListener(this.secondClickListener);
            this.countText.setOnClickListener(this.firstClickListener);
            this.retryContainer.setOnClickListener(this.retryClickListener);
            ViewBindingAdapters.setVisibleIfTrue(this.constraintRoot, Boolean.TRUE);
            // This binding always hides the radio group and always shows the constraint root.
            ViewBindingAdapters.setVisibleIfTrue(this.radioGroup, Boolean.FALSE);
            ListenerBindingAdapter.setCheckedChangeListener(this.radioGroup, (RadioGroup.OnCheckedChangeListener)null, this.checkedChangeListener);
        }
        if ((mDirtyFlags & 0x3008L) != 0L) {
            // The title text shows the view model's subtitle field, while the count text below
            // shows its title field.
            BindingAdapters.setText(this.titleText, btnSecondVal);
        }
        if ((mDirtyFlags & 0x3000L) != 0L) {
            // colorRes comes from a plain getter, so it is re-applied only when the view model is
            // set or everything is invalidated.
            ListBindingAdapters.setColorRes(this.firstRadio, colorRes);
            ListBindingAdapters.setColorRes(this.secondRadio, colorRes);
        }
        if ((mDirtyFlags & 0x3100L) != 0L) {
            // The article-filter flag enables the second radio button rather than changing its
            // visibility.
            this.secondRadio.setEnabled(articleFilterVisible);
        }
        if ((mDirtyFlags & 0x3400L) != 0L) {
            BindingAdapters.setText(this.countText, btnFirstVal);
        }
        if ((mDirtyFlags & 0x3010L) != 0L) {
            // Values go to the included empty layout's binding; its own executeBindings at the end
            // of this method applies them.
            this.resAppIcon.setIcon(emptyIcon);
            this.resAppIcon.setEndAlpha(emptyEndAlpha);
            this.resAppIcon.setStartAlpha(emptyStartAlpha);
        }
        if ((mDirtyFlags & 0x3011L) != 0L) {
            this.resAppIcon.setLabel(emptyTextVal);
        }
        if ((mDirtyFlags & 0x3012L) != 0L) {
            // Shows the empty layout's root only while the empty state's visible flag is true.
            ViewBindingAdapters.setVisibleIfTrue(this.resAppIcon.getRoot(), emptyViewVisible);
        }
        if ((mDirtyFlags & 0x3020L) != 0L) {
            this.loadingContainer.setVisibility(loginVisibility);
        }
        // 0x2800 means a presenter change or a full refresh, not a view-model change.
        if ((mDirtyFlags & 0x2800L) != 0L) {
            this.resAppTitle.setViewModel(presenter);
        }
        if ((mDirtyFlags & 0x3060L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((mDirtyFlags & 0x30a0L) != 0L) {
            this.retryContainer.setVisibility(retryVisibility);
            // Retry and refresh share one mask because both come from loggedIn and the error flag.
            this.refreshLayout.setVisibility(refreshVisibility);
        }
        if ((mDirtyFlags & 0x3200L) != 0L) {
            // The checked id comes from getEmptyIconRes.
            ListenerBindingAdapter.setCheckedId(this.radioGroup, checkedId);
        }
        if ((mDirtyFlags & 0x3004L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.footerLayout, footerVisible);
        }
        if ((mDirtyFlags & 0x30d2L) != 0L) {
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        // Children run after this binding, so the values set on them above are applied in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.resAppTitle);
        ViewDataBinding.executeBindingsOn(this.resAppSubtitle);
        ViewDataBinding.executeBindingsOn(this.resAppIcon);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any local bit is set or any child binding has pending work of its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.resAppTitle.hasPendingBindings() || this.resAppSubtitle.hasPendingBindings() || this.resAppIcon.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: the single 0x2000 bit satisfies every 0x3xxx mask and
            // 0x2800, so it redoes every view.
            this.mDirtyFlags = 8192L;
        }
        // Children are invalidated too, so the whole screen rebinds.
        this.resAppTitle.invalidateAll();
        this.resAppSubtitle.invalidateAll();
        this.resAppIcon.invalidateAll();
        this.requestRebind();
    }

    /**
     * Only property id 0, a whole-object change, marks bit 0x200 (the checked id) dirty; other ids
     * return false and request no rebind.
     */
    private boolean onIntValueChanged(final ObservableInt observableInt, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
            return true;
        }
    }

    /**
     * Bit 0x10 refreshes the empty state's icon and two float values and re-reads its message and
     * visible flag.
     */
    private boolean onViewModelChanged(final EmptyStateViewModel isEnable, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Bit 0x2 is the empty state's visible flag, which drives the empty layout and, through
     * showRecycler, the recycler.
     */
    private boolean onFlagBChanged(final ObservableBoolean observableBoolean, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Bit 0x1 is the empty state's message, applied as the empty layout's label.
     */
    private boolean onTitleChanged(final ObservableField<String> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Bit 0x8 is the subtitle field shown in the title text.
     */
    private boolean onSubtitleChanged(final ObservableField<String> observableField, final int n) {

        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }

    /**
     * Bit 0x400 is the title field shown in the count text.
     */
    private boolean onLabelChanged(final ObservableField<String> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
            return true;
        }
    }

    /**
     * Bit 0x4 is the isVisible flag that shows the footer layout.
     */
    private boolean onFlagAChanged(final ObservableBoolean observableBoolean, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Bit 0x80 is the error flag, part of 0x30e0, 0x30a0 and 0x30d2, so it updates retry, refresh
     * and the recycler.
     */
    private boolean onFlagFChanged(final ObservableBoolean observableBoolean, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
            return true;
        }
    }

    /**
     * Bit 0x40 is the loading flag, feeding the progress bar (0x3060) and the recycler (0x30d2).
     */
    private boolean onFlagCChanged(final ObservableBoolean observableBoolean, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
        }
    }

    /**
     * Bit 0x20 is the logged-in flag, which gates the login container, progress bar, retry area
     * and refresh layout.
     */
    private boolean onFlagDChanged(final ObservableBoolean observableBoolean, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    /**
     * Bit 0x100 is the article-filter flag that enables the second radio button.
     */
    private boolean onFlagEChanged(final ObservableBoolean observableBoolean, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
            return true;
        }
    }

    @Override
    public final void clickItem(int n, View view) {
        switch (n) {
            default: {
                return;
            }
            case 3: {
                final CommentPresenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.onRetryClick();
                }
                break;
            }
            case 2: {
                final CommentPagePresenter presenter = (CommentPagePresenter) this.presenter;
                if (presenter != null) {
                    presenter.onArticleFilterClick();
                }
                break;
            }
            case 1: {
                final CommentPagePresenter presenter = (CommentPagePresenter) this.presenter;
                if (presenter != null) {
                    presenter.onFilterTypeClick();
                }
                break;
            }
        }
    }

    static {
        // Each setIncludes names the host slot, the layout tag, the child's slot and its layout
        // resource; for example the root in slot 0 includes empty_layout into slot 15, which the
        // constructor casts to the icon binding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(19);
        VIEW_IDS = new SparseIntArray();

        INCLUDES.setIncludes(0, new String[]{"empty_layout"}, new int[]{15}, new int[]{R.layout.empty_layout});
        INCLUDES.setIncludes(1, new String[]{"require_login_layout"}, new int[]{13}, new int[]{R.layout.require_login_layout});
        INCLUDES.setIncludes(12, new String[]{"tap_to_retry"}, new int[]{14}, new int[]{R.layout.tap_to_retry});
        // Views with these ids are found by id into slots 16 to 18, the extra views handed to the
        // superclass.
        VIEW_IDS.put(R.id.icon, 16);
        VIEW_IDS.put(R.id.info, 17);
        VIEW_IDS.put(R.id.refresh, 18);
    }
}
