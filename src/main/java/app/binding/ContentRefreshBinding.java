/*
 * Binds a private-message list screen to two objects: a ConversationState held as presenter, and a
 * PrivateMessageListPresenter held as listViewModel. It also drives three included layouts.
 * Setters and observable callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reads only the presenter observables that the
 * set bits need, and sets the visibility of the login frame, progress bar, retry views, list,
 * error text and placeholder. Each observable it reads is registered, so its later changes return
 * through onFieldChange as a new bit, and clicks on two views reach listViewModel through
 * clickItem.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.listener.IndexedClickListener;
import app.privatemessage.list.ConversationState;
import app.privatemessage.list.PrivateMessageListPresenter;
import app.model3.TapToRetryItem;

/**
 * The superclass supplies imageView, swipeRefresh, recyclerView, listViewModel and presenter.
 * Implementing ClickHandler lets the two IndexedClickListeners built in the constructor call back
 * into clickItem.
 */
public class ContentRefreshBinding extends ListLayoutBinding implements IndexedClickListener.ClickHandler {

    /**
     * Describes the included layouts by slot: container slot 1 holds require_login_layout as
     * binding 10, and slots 8 and 9 each hold a tap_to_retry as bindings 11 and 12.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These two views are found by resource id rather than by binding tag, and are placed in slots
     * 13 and 14 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout containerLayout;
    private final View.OnClickListener retryListener;
    private final FrameLayout frameLayout;
    private final ImagePreviewBinding requireLoginLayout;
    private final RelativeLayout relativeLayout;
    private final TextView textView;
    private final FrameLayout retryLayout;
    private final AbstractSettingItemBinding tapToRetryLayout;
    private final ConstraintLayout constraintLayout;
    private final ProgressBar progressBar;
    private final View.OnClickListener closeListener;
    private final AbstractSettingItemBinding secondTapToRetryLayout;
    /**
     * Bits 0x1 to 0x40 stand for the seven observables registered under local ids 0 to 6. 0x80 is
     * listViewModel, 0x100 is presenter and 0x200 is a full invalidate. The field starts as -1,
     * every bit set, until the constructor's invalidateAll assigns it.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"require_login_layout"}, new int[]{10}, new int[]{R.layout.require_login_layout});
        sIncludes.setIncludes(8, new String[]{"tap_to_retry"}, new int[]{11}, new int[]{R.layout.tap_to_retry});
        sIncludes.setIncludes(9, new String[]{"tap_to_retry"}, new int[]{12}, new int[]{R.layout.tap_to_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 13);
        sViewsWithIds.put(R.id.new_message, 14);
    }

    public ContentRefreshBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the total number of slots, matching indices 0 to 14 that the private constructor
        // casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ContentRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable ids (0 to 6) used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 7, (ImageView) bindings[4], (FrameLayout) bindings[13],
                (SwipeRefreshLayout) bindings[2], (RecyclerView) bindings[5], (TextView) bindings[14]);
        // Clearing each bound view's tag removes the layout tag that mapBindings used to find it.
        this.imageView.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.requireLoginLayout = (ImagePreviewBinding) bindings[10];
        // Links the included binding to this one so its work is tied to this binding's passes; the
        // same is done for both retry includes.
        setContainedBinding(this.requireLoginLayout);
        this.constraintLayout = (ConstraintLayout) bindings[3];
        this.constraintLayout.setTag(null);
        this.textView = (TextView) bindings[6];
        this.textView.setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.retryLayout = (FrameLayout) bindings[8];
        this.retryLayout.setTag(null);
        this.tapToRetryLayout = (AbstractSettingItemBinding) bindings[11];
        setContainedBinding(this.tapToRetryLayout);
        this.containerLayout = (FrameLayout) bindings[9];
        this.containerLayout.setTag(null);
        this.secondTapToRetryLayout = (AbstractSettingItemBinding) bindings[12];
        setContainedBinding(this.secondTapToRetryLayout);
        this.swipeRefresh.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values clickItem switches on. The listeners are attached to
        // views only in a pass where bit 0x200 is set.
        this.retryListener = new IndexedClickListener(this, 1);
        this.closeListener = new IndexedClickListener(this, 2);
        // Runs last because it calls invalidateAll on all three includes, which must already be
        // assigned, and it schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters and change callbacks use. Only when
        // they are clear are the includes asked.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.requireLoginLayout.hasPendingBindings()) {
            return true;
        }
        if (this.tapToRetryLayout.hasPendingBindings()) {
            return true;
        }
        if (this.secondTapToRetryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x200 lies in every mask executeBindings tests, so the next
            // pass reevaluates and applies every view property.
            this.dirtyFlags = 0x200L;
        }
        this.requireLoginLayout.invalidateAll();
        this.tapToRetryLayout.invalidateAll();
        this.secondTapToRetryLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.requireLoginLayout.setLifecycleOwner(lifecycleOwner);
        this.tapToRetryLayout.setLifecycleOwner(lifecycleOwner);
        this.secondTapToRetryLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The id is the one passed to updateRegistration in executeBindings. Going by those calls, 0
     * is showNewHint, 1 showLoadFailed, 2 showError, 3 isLoggedIn, 4 showLoading, 5 showEmpty and
     * 6 allowPm, whatever the handler names say. Unknown ids return false, so no rebind is asked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeIsEmpty((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIsError((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeIsRetryVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeIsLoaded((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeIsNetworkOk((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeIsRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the bit. Any other
        // property id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsEmpty(ObservableBoolean IsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsError(ObservableBoolean IsError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsRetryVisible(ObservableBoolean IsRetryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoaded(ObservableBoolean IsLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsNetworkOk(ObservableBoolean IsNetworkOk, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsRefreshing(ObservableBoolean IsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 69 and 135 are the same ids the setters pass to notifyPropertyChanged. Returning false
        // tells the caller this layout has no such variable; a value of the wrong type fails the
        // cast with ClassCastException.
        if (69 == variableId) {
            setListViewModel((PrivateMessageListPresenter) variable);
        } else if (135 == variableId) {
            setPresenter((ConversationState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setListViewModel(PrivateMessageListPresenter listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            // 0x80 only feeds the 0x280 test, so a new listViewModel just reapplies
            // requireLoginLayout's view model and re-registers nothing.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ConversationState presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x100 is in every presenter mask (all of the form 0x3xx), so a new presenter makes
            // every presenter field be re-read and re-registered.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a change that arrives during the
        // pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PrivateMessageListPresenter listViewModel = this.listViewModel;
        ConversationState presenter = this.presenter;
        // Bits above 0x200 are derived flags set during this pass to decide which values to re-read.
        TapToRetryItem presenterEmptyMessage;
        TapToRetryItem presenterErrorMessage;
        boolean showLoadFailed;
        int textViewVisibility;
        boolean isLoggedIn;
        int frameLayoutVisibility;
        ObservableBoolean presenterShowLoading;
        boolean notLoading;
        boolean showLoading;
        ObservableBoolean presenterShowLoadFailed;
        // 0x37f covers every bit except 0x80, so a lone listViewModel change skips this whole
        // block.
        if ((dirtyFlags & 0x37fL) != 0) {
            // emptyMessage and errorMessage are plain fields with no registration, so they are
            // refreshed only for a new presenter or a full invalidate.
            if ((dirtyFlags & 0x300L) != 0 && presenter != null) {
                presenterEmptyMessage = presenter.emptyMessage;
                presenterErrorMessage = presenter.errorMessage;
            } else {
                presenterEmptyMessage = null;
                presenterErrorMessage = null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (presenter != null) {
                    presenterShowLoadFailed = presenter.showLoadFailed;
                } else {
                    presenterShowLoadFailed = null;
                }
                // After this, a change to showLoadFailed calls onFieldChange(1), which sets 0x2.
                // Passing null, when there is no presenter, drops any earlier registration under
                // that id.
                updateRegistration(1, presenterShowLoadFailed);
                if (presenterShowLoadFailed != null) {
                    showLoadFailed = presenterShowLoadFailed.get();
                } else {
                    showLoadFailed = false;
                }
                if (showLoadFailed) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the error text shows only while
                // loading has failed.
                textViewVisibility = showLoadFailed ? 0 : 8;
            } else {
                presenterShowLoadFailed = null;
                textViewVisibility = 0;
                showLoadFailed = false;
            }
            // 0x33c adds showError, isLoggedIn, showLoading and showEmpty to the base bits: every
            // input that is later combined with the login state.
            if ((dirtyFlags & 0x33cL) != 0) {
                ObservableBoolean presenterIsLoggedIn;
                if (presenter != null) {
                    presenterIsLoggedIn = presenter.isLoggedIn;
                } else {
                    presenterIsLoggedIn = null;
                }
                updateRegistration(3, presenterIsLoggedIn);
                if (presenterIsLoggedIn != null) {
                    isLoggedIn = presenterIsLoggedIn.get();
                } else {
                    isLoggedIn = false;
                }
                // Each pair of bits below records which branch the login value took for one later
                // combination. For example, 0x80000 is set only when logged in, and it alone lets
                // showError be read.
                if ((dirtyFlags & 0x30cL) != 0) {
                    if (isLoggedIn) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    if (isLoggedIn) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x32cL) != 0) {
                    if (isLoggedIn) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x318L) != 0) {
                    if (isLoggedIn) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x328L) != 0) {
                    if (isLoggedIn) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                // The login frame is hidden (GONE) once the user is logged in and shown otherwise.
                if ((dirtyFlags & 0x308L) != 0 && isLoggedIn) {
                    frameLayoutVisibility = 8;
                } else {
                    frameLayoutVisibility = 0;
                }
            } else {
                isLoggedIn = false;
                frameLayoutVisibility = 0;
            }
            // 0x377 leaves out 0x8, so the list and placeholder chain is recomputed on loading,
            // empty, error, load-failed, hint and PM changes but not on a login change alone.
            if ((dirtyFlags & 0x377L) != 0) {
                if (presenter != null) {
                    presenterShowLoading = presenter.showLoading;
                } else {
                    presenterShowLoading = null;
                }
                updateRegistration(4, presenterShowLoading);
                if (presenterShowLoading != null) {
                    showLoading = presenterShowLoading.get();
                } else {
                    showLoading = false;
                }
                notLoading = !showLoading;
                // 0x2000, not loading, is one of the bits that later allow showEmpty to be read.
                if (!showLoading) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            } else {
                presenterShowLoading = null;
                showLoading = false;
                notLoading = false;
            }
        } else {
            presenterEmptyMessage = null;
            presenterErrorMessage = null;
            presenterShowLoading = null;
            presenterShowLoadFailed = null;
            showLoading = false;
            notLoading = false;
            textViewVisibility = 0;
            isLoggedIn = false;
            frameLayoutVisibility = 0;
            showLoadFailed = false;
        }
        ObservableBoolean presenterShowError;
        boolean showError;
        // showError is read only when logged in under 0x30c. Otherwise it stays false and is not
        // registered, so the short-circuit avoids reading it needlessly.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (presenter != null) {
                presenterShowError = presenter.showError;
            } else {
                presenterShowError = null;
            }
            updateRegistration(2, presenterShowError);
            if (presenterShowError != null) {
                showError = presenterShowError.get();
            } else {
                showError = false;
            }
        } else {
            presenterShowError = null;
            showError = false;
        }
        // Example: if only isLoggedIn changed, the flags are 0x8. The 0x377 test fails, so
        // showLoading was not read above. If the user is logged in, 0x800000000 is set and this
        // re-reads showLoading so the progress bar gets its current value.
        if ((dirtyFlags & 0x800000000L) != 0) {
            if (presenter != null) {
                presenterShowLoading = presenter.showLoading;
            }
            updateRegistration(4, presenterShowLoading);
            if (presenterShowLoading != null) {
                showLoading = presenterShowLoading.get();
            }
        }
        boolean notEmpty;
        boolean showEmpty;
        // showEmpty is read for any of three uses: not loading (0x2000), logged in for the list
        // (0x8000000), or logged in for the retry layout (0x8000000000).
        if ((dirtyFlags & 0x8008002000L) != 0) {
            ObservableBoolean presenterShowEmpty;
            if (presenter != null) {
                presenterShowEmpty = presenter.showEmpty;
            } else {
                presenterShowEmpty = null;
            }
            updateRegistration(5, presenterShowEmpty);
            if (presenterShowEmpty != null) {
                showEmpty = presenterShowEmpty.get();
            } else {
                showEmpty = false;
            }
            if ((dirtyFlags & 0x8002000L) != 0) {
                notEmpty = !showEmpty;
            } else {
                notEmpty = false;
            }
        } else {
            showEmpty = false;
            notEmpty = false;
        }
        boolean notLoadingAndNotEmpty;
        if ((dirtyFlags & 0x377L) != 0) {
            // True only when not loading and not empty. Its bit 0x20000000000 is one of the two
            // that make notError be read.
            notLoadingAndNotEmpty = notLoading ? notEmpty : false;
            if (notLoadingAndNotEmpty) {
                dirtyFlags |= 0x20000000000L;
            } else {
                dirtyFlags |= 0x10000000000L;
            }
        } else {
            notLoadingAndNotEmpty = false;
        }
        int containerLayoutVisibility;
        if ((dirtyFlags & 0x30cL) != 0) {
            // Example: logged in with showError true gives visibility 0, so the error container
            // shows. If either is false it is 8 (GONE).
            boolean loggedInWithError = isLoggedIn ? showError : false;
            if (loggedInWithError) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
            containerLayoutVisibility = loggedInWithError ? 0 : 8;
        } else {
            containerLayoutVisibility = 0;
        }
        boolean loggedInAndNotEmpty;
        if ((dirtyFlags & 0x32cL) != 0) {
            loggedInAndNotEmpty = isLoggedIn ? notEmpty : false;
            if (loggedInAndNotEmpty) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        } else {
            loggedInAndNotEmpty = false;
        }
        int progressBarVisibility;
        if ((dirtyFlags & 0x318L) != 0) {
            // The progress bar shows only while logged in and loading.
            boolean loggedInAndLoading = isLoggedIn ? showLoading : false;
            if (loggedInAndLoading) {
                dirtyFlags |= 0x20000000L;
            } else {
                dirtyFlags |= 0x10000000L;
            }
            progressBarVisibility = loggedInAndLoading ? 0 : 8;
        } else {
            progressBarVisibility = 0;
        }
        int retryLayoutVisibility;
        if ((dirtyFlags & 0x328L) != 0) {
            // The retry layout shows only while logged in and the presenter reports empty.
            boolean loggedInAndEmpty = isLoggedIn ? showEmpty : false;
            if (loggedInAndEmpty) {
                dirtyFlags |= 0x200000000L;
            } else {
                dirtyFlags |= 0x100000000L;
            }
            retryLayoutVisibility = loggedInAndEmpty ? 0 : 8;
        } else {
            retryLayoutVisibility = 0;
        }
        boolean notError;
        // Needed when logged in and not empty (0x800) or when not loading and not empty. If no
        // observable is found, the showError value read earlier is used, false if none, which
        // makes notError true.
        if ((dirtyFlags & 0x20000000800L) != 0) {
            if (presenter != null) {
                presenterShowError = presenter.showError;
            }
            updateRegistration(2, presenterShowError);
            notError = !(presenterShowError != null ? presenterShowError.get() : showError);
        } else {
            notError = false;
        }
        int swipeRefreshVisibility;
        if ((dirtyFlags & 0x32cL) != 0) {
            // Example: logged in, showEmpty false and showError false give 0, so the swipe list
            // shows. Any of these failing hides it with 8.
            boolean showList = loggedInAndNotEmpty ? notError : false;
            if (showList) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
            swipeRefreshVisibility = showList ? 0 : 8;
        } else {
            swipeRefreshVisibility = 0;
        }
        boolean idleWithoutError;
        if ((dirtyFlags & 0x377L) != 0) {
            idleWithoutError = notLoadingAndNotEmpty ? notError : false;
            if (idleWithoutError) {
                dirtyFlags |= 0x80000000000L;
            } else {
                dirtyFlags |= 0x40000000000L;
            }
        } else {
            idleWithoutError = false;
        }
        boolean notLoadFailed;
        // showLoadFailed is re-read only when idle without error, the only case that uses
        // notLoadFailed. When 0x302 is also set, the text-view branch bits are refreshed to match.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            if (presenter != null) {
                presenterShowLoadFailed = presenter.showLoadFailed;
            }
            updateRegistration(1, presenterShowLoadFailed);
            if (presenterShowLoadFailed != null) {
                showLoadFailed = presenterShowLoadFailed.get();
            }
            if ((dirtyFlags & 0x302L) != 0) {
                dirtyFlags |= !showLoadFailed ? 0x40000000L : 0x80000000L;
            }
            notLoadFailed = !showLoadFailed;
        } else {
            notLoadFailed = false;
        }
        int recyclerViewVisibility;
        boolean showContent;
        if ((dirtyFlags & 0x377L) != 0) {
            // showContent holds only when not loading, not empty, no error and not load failed.
            // The recycler is hidden (8) otherwise, but only when 0x336 matched, since 0x336 also
            // gates the setVisibility call.
            showContent = idleWithoutError ? notLoadFailed : false;
            if ((dirtyFlags & 0x336L) != 0) {
                dirtyFlags |= showContent ? 0x2000000000L : 0x1000000000L;
            }
            if (showContent) {
                dirtyFlags |= 0x200000000000L;
            } else {
                dirtyFlags |= 0x100000000000L;
            }
            if ((dirtyFlags & 0x336L) != 0 && !showContent) {
                recyclerViewVisibility = 8;
            } else {
                recyclerViewVisibility = 0;
            }
        } else {
            recyclerViewVisibility = 0;
            showContent = false;
        }
        boolean notAllowPm;
        // allowPm is read and registered only while content is shown, the only case that uses it.
        if ((dirtyFlags & 0x200000000000L) != 0) {
            ObservableBoolean presenterAllowPm;
            if (presenter != null) {
                presenterAllowPm = presenter.allowPm;
            } else {
                presenterAllowPm = null;
            }
            updateRegistration(6, presenterAllowPm);
            notAllowPm = !(presenterAllowPm != null ? presenterAllowPm.get() : false);
        } else {
            notAllowPm = false;
        }
        boolean contentWithoutPm;
        if ((dirtyFlags & 0x377L) != 0) {
            contentWithoutPm = showContent ? notAllowPm : false;
            if (contentWithoutPm) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
        } else {
            contentWithoutPm = false;
        }
        int constraintLayoutVisibility = 0;
        boolean noNewHint;
        // showNewHint is read only when content is shown and PMs are not allowed (bit 0x800000).
        if ((dirtyFlags & 0x800000L) != 0) {
            ObservableBoolean presenterShowNewHint;
            if (presenter != null) {
                presenterShowNewHint = presenter.showNewHint;
            } else {
                presenterShowNewHint = null;
            }
            updateRegistration(0, presenterShowNewHint);
            noNewHint = !(presenterShowNewHint != null ? presenterShowNewHint.get() : false);
        } else {
            noNewHint = false;
        }
        if ((dirtyFlags & 0x377L) != 0) {
            // Example: showContent true, allowPm false and showNewHint false give 0, so the
            // placeholder shows. Any other mix gives 8.
            boolean showPlaceholder = contentWithoutPm ? noNewHint : false;
            if (showPlaceholder) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            constraintLayoutVisibility = showPlaceholder ? 0 : 8;
        }
        // The two listeners never change, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x200L) != 0) {
            this.imageView.setOnClickListener(retryListener);
            this.retryLayout.setOnClickListener(closeListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.frameLayout.setVisibility(frameLayoutVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.requireLoginLayout.setViewModel(listViewModel);
        }
        if ((dirtyFlags & 0x377L) != 0) {
            this.constraintLayout.setVisibility(constraintLayoutVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.textView.setVisibility(textViewVisibility);
        }
        if ((dirtyFlags & 0x318L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x328L) != 0) {
            this.retryLayout.setVisibility(retryLayoutVisibility);
        }
        // With a null presenter both included retry layouts receive a null item.
        if ((dirtyFlags & 0x300L) != 0) {
            this.tapToRetryLayout.setItem(presenterEmptyMessage);
            this.secondTapToRetryLayout.setItem(presenterErrorMessage);
        }
        if ((dirtyFlags & 0x30cL) != 0) {
            this.containerLayout.setVisibility(containerLayoutVisibility);
        }
        if ((dirtyFlags & 0x32cL) != 0) {
            this.swipeRefresh.setVisibility(swipeRefreshVisibility);
        }
        if ((dirtyFlags & 0x336L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        // Runs the includes' own pending bindings, such as setItem and setViewModel, within this
        // same pass.
        executeBindingsOn(requireLoginLayout);
        executeBindingsOn(tapToRetryLayout);
        executeBindingsOn(secondTapToRetryLayout);
    }

    // Source 1 is the image view's listener, source 2 the retry layout's.
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // listViewModel may still be null before setListViewModel runs. A click then does nothing.
        switch (sourceId) {
            case 1:
                PrivateMessageListPresenter listViewModel = this.listViewModel;
                if (listViewModel != null) {
                    listViewModel.showNewMessageHint();
                }
                break;
            case 2:
                PrivateMessageListPresenter listViewModel1 = this.listViewModel;
                if (listViewModel1 != null) {
                    listViewModel1.loadConversations();
                }
                break;
        }
    }
}
