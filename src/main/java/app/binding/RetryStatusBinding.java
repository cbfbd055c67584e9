/*
 * Binds a DonateDetailViewModel's observable fields to a list screen with title, cover image,
 * count, status texts, a loading bar, a retry panel from an included layout and a recycler list,
 * and routes three clicks to an AuthorInfo. Setters and onFieldChange only set bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings later takes and clears those bits, rereads
 * only the affected fields, re-registers each observable under its local id, and updates only the
 * views whose bits were set. Bit 0x400 marks a full rebind, which also applies the theme
 * background and attaches the click listeners. The included retry binding is kept in step through
 * lifecycle, invalidation, pending checks and each binding pass.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.author.AuthorInfo;
import app.adapters.ViewAdapters;
import app.state.DonateDetailViewModel;
import app.binding.adapters.ResourceUtils;
import adapters.BackgroundAdapters;
import format.BindingAdapters;

public class RetryStatusBinding extends ChatNovelListBinding4
        implements IndexedClickListener.ClickHandler {

    /**
     * Included-layout and id-only view tables, shared by every instance and passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView1;
    private final ProgressBar mboundView11;
    private final FrameLayout mboundView12;
    private final AbstractSettingItemBinding mboundView14;
    private final LinearLayout mboundView9;
    /**
     * Each listener carries an index that clickItem uses to pick the action for the view it is
     * attached to.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    /**
     * Bitmask of pending work: bits 0x1 to 0x80 follow the eight observable fields by local id,
     * 0x100 the adapter view model, 0x200 the view model and 0x400 a full rebind; higher bits are
     * set only inside executeBindings to track branches. Always read and written under
     * synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // Sixteen views in all; the view at index 12 hosts the included tap_to_retry layout, whose
        // binding lands at index 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(12, new String[]{"tap_to_retry"}, new int[]{14}, new int[]{2131559511});
        sViewsWithIds = new SparseIntArray();
        // A view with an id but no binding expression is placed at index 15 so the superclass can
        // still reach it.
        sViewsWithIds.put(2131362505, 15);
    }

    /**
     * Finds the 16 views under root and hands the resulting array to the private constructor.
     */
    public RetryStatusBinding(DataBindingComponent component, View root) {
        this(
                component,
                root,
                ViewDataBinding.mapBindings(component, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 counts as a change here; any other id returns false and leaves the flags
     * untouched. The other onChange handlers follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private RetryStatusBinding(
            DataBindingComponent component,
            View root,
            Object[] objects) {
        // The 8 is the number of observable local fields, matching the eight cases in
        // onFieldChange.
        super(
                component,
                root,
                8,
                (ImageView) objects[13],
                (LinearLayout) objects[15],
                (TextView) objects[8],
                (ImageView) objects[3],
                (TextView) objects[6],
                (TextView) objects[5],
                (TextView) objects[7],
                (ConstraintLayout) objects[2],
                (RecyclerView) objects[10],
                (TextView) objects[4]);
        // All bits set, so the binding reads as pending until invalidateAll narrows this to the
        // full-rebind bit.
        this.mDirtyFlags = -1;
        // Clears the tags mapBindings used to locate these views.
        this.iconView.setTag(null);
        this.authorView.setTag(null);
        this.coverImage.setTag(null);
        this.titleView.setTag(null);
        this.statusView.setTag(null);
        this.emptyView.setTag(null);
        this.itemLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) objects[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) objects[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ProgressBar) objects[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (FrameLayout) objects[12];
        this.mboundView12.setTag(null);
        // The included retry layout is a binding of its own; registering it lets the parent drive
        // its lifecycle and rebinds.
        this.mboundView14 = (AbstractSettingItemBinding) objects[14];
        setContainedBinding(this.mboundView14);
        this.mboundView9 = (LinearLayout) objects[9];
        this.mboundView9.setTag(null);
        this.recyclerView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        this.mCallback2 = new IndexedClickListener(this, 2);
        this.mCallback3 = new IndexedClickListener(this, 3);
        this.mCallback1 = new IndexedClickListener(this, 1);
        // Schedules the first binding pass, which applies every view.
        invalidateAll();
    }

    private boolean onChangeViewModelWarning(ObservableField<String> field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHintValue(ObservableField<String> field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionVisible(ObservableBoolean field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelListVisible(ObservableBoolean field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRetryVisible(ObservableBoolean field, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from the observable registered under localFieldId: 0 title, 1 list
        // visibility, 2 hint value, 3 subtitle, 4 loading, 5 action visibility, 6 warning, 7 retry
        // visibility. These ids must match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle(
                        (ObservableField) object,
                        fieldId);
            case 1:
                return onChangeViewModelListVisible(
                        (ObservableBoolean) object,
                        fieldId);
            case 2:
                return onChangeViewModelHintValue(
                        (ObservableField) object,
                        fieldId);
            case 3:
                return onChangeViewModelSubtitle(
                        (ObservableField) object,
                        fieldId);
            case 4:
                return onChangeViewModelLoading(
                        (ObservableBoolean) object,
                        fieldId);
            case 5:
                return onChangeViewModelActionVisible(
                        (ObservableBoolean) object,
                        fieldId);
            case 6:
                return onChangeViewModelWarning(
                        (ObservableField) object,
                        fieldId);
            case 7:
                return onChangeViewModelRetryVisible(
                        (ObservableBoolean) object,
                        fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the owner on so the included retry binding observes under the same lifecycle.
        this.mboundView14.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean updated;
        updated = true;
        // Accepts variable ids 85 and 135; any other id returns false and changes nothing.
        if (85 == i) {
            setAdapterViewModel((AuthorInfo) obj);
        } else if (135 == i) {
            setViewModel((DonateDetailViewModel) obj);
        } else {
            updated = false;
        }
        return updated;
    }

    @Override
    public void setAdapterViewModel(AuthorInfo authorInfo) {
        // Stored for clickItem only; bit 0x100 lies in no mask in executeBindings, so setting it
        // requests a pass without updating any view.
        this.mAdapterViewModel = authorInfo;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DonateDetailViewModel viewModel) {
        // Bit 0x200 is in every field mask, so a new view model rereads and re-registers all eight
        // fields.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes arriving during the pass set fresh bits
        // and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DonateDetailViewModel viewModel = this.mViewModel;
        // The theme is read only on a full rebind; otherwise themeMode stays 0 and no background
        // work is done.
        long themeFlags = dirtyFlags & 0x400L;
        int themeMode;
        int isThemeModeZero;
        if (themeFlags != 0L) {
            themeMode = ResourceUtils.getCurrentTheme();
            if (themeMode == 0) {
                isThemeModeZero = 1;
            } else {
                isThemeModeZero = 0;
            }
            // 0x4000 or 0x2000 records which theme branch was taken; 0x2000 (theme not 0) is
            // tested again when choosing the background.
            if (themeFlags != 0L) {
                if (isThemeModeZero != 0) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            themeMode = 0;
            isThemeModeZero = 0;
        }
        boolean loadingOrRetry;
        boolean actionVisible;
        String imageUrl;
        int progressVisibility;
        boolean listVisible;
        String title;
        boolean loading;
        boolean hasWarning;
        String countText;
        String subtitle;
        String hintText;
        String warning;
        int retryVisibility;
        ObservableBoolean retryVisibleField;
        boolean retryVisible;
        // 0x6ff: any field bit, the view model bit or the full-rebind bit means at least one field
        // must be reread.
        if ((0x6ffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getNameText();
                } else {
                    titleField = null;
                }
                // Registering under id 0 also drops any earlier title field, so a replaced view
                // model stops driving this binding.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // Title and index come from plain getters, not observables, so they refresh only when
            // the view model changes or on a full rebind.
            if ((dirtyFlags & 0x600L) != 0L) {
                Integer count;
                if (viewModel != null) {
                    imageUrl = viewModel.getTitle();
                    count = viewModel.getIndex();
                } else {
                    count = null;
                    imageUrl = null;
                }
                // For example an index of 3 gives "x 3".
                countText = "x " + count;
            } else {
                countText = null;
                imageUrl = null;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                ObservableBoolean listVisibleField;
                if (viewModel != null) {
                    listVisibleField = viewModel.getSecondaryVisible();
                } else {
                    listVisibleField = null;
                }
                updateRegistration(1, listVisibleField);
                if (listVisibleField != null) {
                    listVisible = listVisibleField.get();
                } else {
                    listVisible = false;
                }
            } else {
                listVisible = false;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                ObservableField<String> hintValueField;
                if (viewModel != null) {
                    hintValueField = viewModel.getTypeText();
                } else {
                    hintValueField = null;
                }
                updateRegistration(2, hintValueField);
                String hintValue = hintValueField != null ? hintValueField.get() : null;
                // Formats hintValue into a string resource taken from the author view's resources.
                hintText = authorView.getResources().getString(2131952666, hintValue);
            } else {
                hintText = null;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                ObservableField<String> subtitleField;
                if (viewModel != null) {
                    subtitleField = viewModel.getDetailText();
                } else {
                    subtitleField = null;
                }
                updateRegistration(3, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x690L) != 0L) {
                ObservableBoolean loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.getPrimaryVisible();
                } else {
                    loadingField = null;
                }
                updateRegistration(4, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
                if ((dirtyFlags & 0x610L) != 0L) {
                    // Branch-tracking bits recording whether loading was true for this pass.
                    dirtyFlags |= loading ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x690L) != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // The progress bar is INVISIBLE (4) while not loading and VISIBLE (0) while
                // loading; for example loading true gives 0.
                if ((dirtyFlags & 0x610L) != 0L && !loading) {
                    progressVisibility = 4;
                } else {
                    progressVisibility = 0;
                }
            } else {
                loading = false;
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                ObservableBoolean actionVisibleField;
                if (viewModel != null) {
                    actionVisibleField = viewModel.getExpanded();
                } else {
                    actionVisibleField = null;
                }
                updateRegistration(5, actionVisibleField);
                if (actionVisibleField != null) {
                    actionVisible = actionVisibleField.get();
                } else {
                    actionVisible = false;
                }
            } else {
                actionVisible = false;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                ObservableField<String> warningField;
                if (viewModel != null) {
                    warningField = viewModel.getDateText();
                } else {
                    warningField = null;
                }
                updateRegistration(6, warningField);
                if (warningField != null) {
                    warning = warningField.get();
                } else {
                    warning = null;
                }
                // A null warning leaves warningEmpty false, so hasWarning is true and the empty
                // view stays shown; only an empty string hides it.
                boolean warningEmpty = warning != null ? warning.isEmpty() : false;
                // loadingOrRetry starts true and is lowered later only when loading is false.
                loadingOrRetry = true;
                hasWarning = !warningEmpty;
            } else {
                loadingOrRetry = true;
                warning = null;
                hasWarning = false;
            }
            long retryFlags = dirtyFlags & 0x680L;
            if (retryFlags != 0L) {
                if (viewModel != null) {
                    retryVisibleField = viewModel.getHighlighted();
                } else {
                    retryVisibleField = null;
                }
                updateRegistration(7, retryVisibleField);
                if (retryVisibleField != null) {
                    retryVisible = retryVisibleField.get();
                } else {
                    retryVisible = false;
                }
                if (retryFlags != 0L) {
                    if (retryVisible) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // Hidden retry uses GONE (8), so the retry frame takes no space; shown is VISIBLE
                // (0).
                retryVisibility = retryVisible ? 0 : 8;
            } else {
                retryVisibleField = null;
                retryVisible = false;
                retryVisibility = 0;
            }
        } else {
            loadingOrRetry = true;
            imageUrl = null;
            progressVisibility = 0;
            warning = null;
            hintText = null;
            subtitle = null;
            countText = null;
            loading = false;
            retryVisibility = 0;
            hasWarning = false;
            title = null;
            retryVisibleField = null;
            retryVisible = false;
            listVisible = false;
            actionVisible = false;
        }
        int useAltBackground;
        // Set only when the theme is not 0 (bit 0x2000) and equals 2.
        if ((dirtyFlags & 0x2000L) != 0L && themeMode == 2) {
            useAltBackground = 1;
        } else {
            useAltBackground = 0;
        }
        // Bit 0x8000 means loading is false, so retry visibility is needed for the detail layout
        // even if only the loading bit changed. Example: only loading flips to false, flags are
        // 0x10; the 0x680 block is skipped, 0x8000 is set, and this block reads and registers the
        // highlighted field so itemLayout can be decided.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (viewModel != null) {
                retryVisibleField = viewModel.getHighlighted();
            }
            updateRegistration(7, retryVisibleField);
            if (retryVisibleField != null) {
                retryVisible = retryVisibleField.get();
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                if (retryVisible) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        }
        // Example: theme 1 gives isThemeModeZero 0 and bit 0x2000, but themeMode is not 2, so the
        // second drawable is used; theme 0 or 2 picks the first.
        long backgroundFlags = dirtyFlags & 0x400L;
        Drawable background;
        if (backgroundFlags != 0L) {
            // Theme modes 0 and 2 use the alternative background
            if (isThemeModeZero != 0) {
                useAltBackground = 1;
            }
            if (backgroundFlags != 0L) {
                dirtyFlags |= useAltBackground != 0 ? 4194304L : 2097152L;
            }
            Context context;
            int drawableRes;
            if (useAltBackground != 0) {
                context = this.mboundView1.getContext();
                drawableRes = 2131231071;
            } else {
                context = this.mboundView1.getContext();
                drawableRes = 2131231070;
            }
            background = ResourceUtils.getDrawable(context, drawableRes);
        } else {
            background = null;
        }
        long detailFlags = dirtyFlags & 0x690L;
        int detailVisibility;
        if (detailFlags != 0L) {
            // The detail layout is INVISIBLE while loading or while the retry panel shows.
            // Example: loading false and retryVisible true give loadingOrRetry true and visibility
            // 4; both false give 0.
            if (!loading) {
                loadingOrRetry = retryVisible;
            }
            dirtyFlags = detailFlags != 0L ? dirtyFlags | (loadingOrRetry ? 262144L : 131072L) : dirtyFlags;
            detailVisibility = loadingOrRetry ? 4 : 0;
        } else {
            detailVisibility = 0;
        }

        // Click listeners and background depend on no field, so they are set only on a full
        // rebind.
        if ((dirtyFlags & 0x400L) != 0L) {
            iconView.setOnClickListener(mCallback3);
            BackgroundAdapters.setBackground(this.mboundView1, background);
            mboundView12.setOnClickListener(mCallback2);
            mboundView9.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            BindingAdapters.setText(authorView, hintText);
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            app.binding.adapters.ImageBindingAdapter.loadImageUrl(coverImage, imageUrl);
            BindingAdapters.setText(countView, countText);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            BindingAdapters.setText(titleView, title);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            BindingAdapters.setText(statusView, subtitle);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            BindingAdapters.setText(emptyView, warning);
            ViewAdapters.setVisible(emptyView, hasWarning);
        }
        if ((dirtyFlags & 0x690L) != 0L) {
            itemLayout.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            mboundView11.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            mboundView12.setVisibility(retryVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            ViewAdapters.setVisible(mboundView9, actionVisible);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            ViewAdapters.setVisible(recyclerView, listVisible);
        }

        // Runs any pending bindings of the included retry layout in the same pass.
        ViewDataBinding.executeBindingsOn(mboundView14);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any bit set or the included binding has work of its own.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x400 lies in every mask, so the next pass rereads every field and also
            // reapplies theme and listeners; the included binding is invalidated as well.
            mDirtyFlags = 1024L;
        }
        mboundView14.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int viewId, View view) {
        // Index 1 comes from the listener on mboundView9, 2 from the retry frame mboundView12, 3
        // from iconView; with no adapter view model set a click does nothing.
        switch (viewId) {
            case 1: {
                AuthorInfo adapterViewModel = this.mAdapterViewModel;
                if (adapterViewModel != null) {
                    adapterViewModel.onRefresh();
                }
                break;
            }
            case 2: {
                AuthorInfo adapterViewModel = this.mAdapterViewModel;
                if (adapterViewModel != null) {
                    adapterViewModel.onEmpty();
                }
                break;
            }
            case 3: {
                AuthorInfo adapterViewModel = this.mAdapterViewModel;
                if (adapterViewModel != null) {
                    adapterViewModel.onCancelled();
                }
                break;
            }
        }
    }
}
