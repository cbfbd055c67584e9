/*
 * Binds a screen to a ToolbarModel and forwards taps on its icons and retry block to a
 * ToolbarState; the screen has a title, back and menu buttons, a content area, a loading section
 * and a tap-to-retry block. Each observable of the model sits in its own registration slot. A
 * change sets one dirty bit, and executeBindings reads only the observables behind set bits,
 * derives visibilities from loading and error state, and writes only the views those bits affect.
 * The two included layouts are child bindings that are invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import com.dorvoza.readawrite.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.viewmodel.ToolbarModel;
import app.model3.TapToRetryItem;
import format.TextBindingAdapter;
import topchart.callback.ToolbarState;

public class LoadingRetryBinding2 extends ToolbarBinding3 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table is sized for the 10 bound views. The container at index 6 hosts
        // loading_section, whose binding lands at index 8, and the container at 7 hosts
        // tap_to_retry at index 9; the constructor casts those same indexes.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(6,
                new String[]{"loading_section"},
                new int[]{8},
                new int[]{R.layout.loading_section});
        includes.setIncludes(7,
                new String[]{"tap_to_retry"},
                new int[]{9},
                new int[]{R.layout.tap_to_retry});
        sViewsWithIds = null;
    }

    // 待执行绑定的脏标记位
    private long dirtyFlags = -1;
    /**
     * Source ids 1, 2 and 3 go back to clickItem. executeBindings attaches them to menuIcon,
     * backButton and retryContainer in that order, which fixes which case handles each view.
     */
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback3;
    private final LinearLayout summaryLayout;
    private final ImageView iconView;
    private final RelativeLayout contentLayout;
    private final FrameLayout loadingContainer;
    private final FrameLayout retryContainer;
    private final LinearTextBinding4 loadingSection;
    private final AbstractSettingItemBinding tapToRetry;

    public LoadingRetryBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                includes, sViewsWithIds));
    }

    private LoadingRetryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed up is the number of observable slots, 0 to 7, that executeBindings
        // registers through updateRegistration.
        super(bindingComponent, root, 8,
                (TextView) bindings[4], (ImageButton) bindings[5], (ImageView) bindings[3]
        );
        titleView.setTag(null);
        summaryLayout = (LinearLayout) bindings[0];
        summaryLayout.setTag(null);
        iconView = (ImageView) bindings[1];
        iconView.setTag(null);
        contentLayout = (RelativeLayout) bindings[2];
        contentLayout.setTag(null);
        loadingContainer = (FrameLayout) bindings[6];
        loadingContainer.setTag(null);
        loadingSection = (LinearTextBinding4) bindings[8];
        // setContainedBinding registers the included binding as a child of this one; this class
        // also invalidates them, passes them the lifecycle owner and runs their bindings itself.
        setContainedBinding(this.loadingSection);
        retryContainer = (FrameLayout) bindings[7];
        retryContainer.setTag(null);
        tapToRetry = (AbstractSettingItemBinding) bindings[9];
        setContainedBinding(this.tapToRetry);
        backButton.setTag(null);
        menuIcon.setTag(null);
        setRootTag(root);
        callback1 = new IndexedClickListener(this, 1);
        callback2 = new IndexedClickListener(this, 2);
        callback3 = new IndexedClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock, the two included bindings outside it; any of the
        // three having work makes the result true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loadingSection.hasPendingBindings()) {
            return true;
        }
        if (tapToRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400. Every recompute mask in executeBindings contains it, so the next pass
            // re-reads all observables. It alone triggers the one-time listener and color filter
            // setup.
            dirtyFlags = 1024;
        }

        loadingSection.invalidateAll();
        tapToRetry.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title sets 0x1, 1 error 0x2, 2
        // loadingVisible 0x4, 3 loading 0x8, 4 menuIconHidden 0x10, 5 backButtonHidden 0x20, 6
        // titleTextSize 0x40 and 7 retryVisible 0x80. The onChange method names do not follow the
        // slot contents.
        switch (localFieldId) {
            case 0: {
                return onChangeTitle((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeFlagF((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeFlagA((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeFlagB((ObservableBoolean) object, fieldId);
            }
            case 4: {
                return onChangeFlagD((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onChangeFlagC((ObservableBoolean) object, fieldId);
            }
            case 6: {
                return onChangeIndex((ObservableInt) object, fieldId);
            }
            case 7: {
                return onChangeFlagE((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        // Only a whole-object notification (BR._all) marks the slot dirty; any other field id
        // returns false and sets nothing. The seven methods below work the same way, each with its
        // own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagA(ObservableBoolean flagA, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagB(ObservableBoolean flagB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagD(ObservableBoolean flagD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagC(ObservableBoolean flagC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIndex(ObservableInt index, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagE(ObservableBoolean flagE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagF(ObservableBoolean flagF, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        loadingSection.setLifecycleOwner(lifecycleOwner);
        tapToRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 69 routes to setPresenter and 135 to setViewState; any other id returns false.
        if (69 == variableId) {
            setPresenter((ToolbarState) variable);
        } else if (135 == variableId) {
            setViewState((ToolbarModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ToolbarState presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x100 is outside every mask that executeBindings tests, so a new presenter updates
            // no views; clickItem reads the field at tap time.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewState(@Nullable ToolbarModel viewState) {
        this.viewState = viewState;
        synchronized (this) {
            // 0x200 is in every recompute mask, so a new model makes the next pass re-read all of
            // its observables and point each slot at the new instances.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; bits that observers set during the pass wait for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ToolbarModel viewState = this.viewState;
        String titleText = null;
        ObservableBoolean error = null;
        boolean isError = false;
        boolean isLoading = false;
        int menuIconVisibility = 0;
        TapToRetryItem settings = null;
        int backButtonVisibility = 0;
        int titleTextSize = 0;
        int settingsIconRes = 0;

        // 0x6ff is the invalidate bit, the model bit and all eight observable bits, that is
        // everything but the presenter. Each inner mask is 0x600 plus the observables a view
        // depends on; for example, 0x60a is loading (0x8) and error (0x2) for the content area.
        if ((dirtyFlags & 0x6ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField<String> title = null;
                if (viewState != null) {
                    title = viewState.title;
                }
                // Slot 0 is pointed at the current model's title, or at nothing when the model is
                // null, so a later set on it comes back through onFieldChange as bit 0x1.
                updateRegistration(0, title);
                if (title != null) {
                    titleText = title.get();
                }
            }
            if ((dirtyFlags & 0x682L) != 0) {
                if (viewState != null) {
                    error = viewState.error;
                }
                updateRegistration(1, error);
                if (error != null) {
                    isError = error.get();
                }
                // 0x4000000 marks an error and 0x2000000 no error. Only the no-error bit is tested
                // later, to decide whether retryVisible has to be read.
                if (isError) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            // loading is read when loading, loadingVisible or error changed, because both the
            // loading container (0x60c) and the content area (0x60a) depend on it.
            if ((dirtyFlags & 0x60eL) != 0) {
                ObservableBoolean loading = null;
                if (viewState != null) {
                    loading = viewState.loading;
                }
                updateRegistration(3, loading);
                if (loading != null) {
                    isLoading = loading.get();
                }
                if ((dirtyFlags & 0x60cL) != 0) {
                    // The not-loading bits 0x800 and 0x20000 tell the later blocks to read
                    // loadingVisible and error; while loading, those values cannot change the
                    // outcome.
                    if (isLoading) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x60aL) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableBoolean menuIconHidden = null;
                if (viewState != null) {
                    menuIconHidden = viewState.menuIconHidden;
                }
                updateRegistration(4, menuIconHidden);
                boolean hideMenuIcon = false;
                if (menuIconHidden != null) {
                    hideMenuIcon = menuIconHidden.get();
                }
                if (hideMenuIcon) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
                // INVISIBLE rather than GONE keeps the icon's space when hidden.
                menuIconVisibility = hideMenuIcon ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x600L) != 0 && viewState != null) {
                settings = viewState.getSettings();
                // A fixed resource id, applied with the settings item whenever the model or
                // invalidate bit is set.
                settingsIconRes = 2131755249;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableBoolean backButtonHidden = null;
                if (viewState != null) {
                    backButtonHidden = viewState.backButtonHidden;
                }
                updateRegistration(5, backButtonHidden);
                boolean hideBackButton = false;
                if (backButtonHidden != null) {
                    hideBackButton = backButtonHidden.get();
                }
                if (hideBackButton) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
                backButtonVisibility = hideBackButton ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableInt textSize = null;
                if (viewState != null) {
                    textSize = viewState.titleTextSize;
                }
                updateRegistration(6, textSize);
                if (textSize != null) {
                    titleTextSize = textSize.get();
                }
            }
        }
        // Covers a loading-only change: if loading flips to false with error untouched, the 0x682
        // block did not run, so error is read here to decide the content visibility.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewState != null) {
                error = viewState.error;
            }
            updateRegistration(1, error);
            if (error != null) {
                isError = error.get();
            }
            if ((dirtyFlags & 0x682L) != 0) {
                if (isError) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        boolean showLoading = false;
        // Loading container visibility is isLoading or loadingVisible, so the second is read only
        // when the first is false.
        if ((dirtyFlags & 0x800L) != 0) {
            ObservableBoolean loadingVisible = null;
            if (viewState != null) {
                loadingVisible = viewState.loadingVisible;
            }
            updateRegistration(2, loadingVisible);
            if (loadingVisible != null) {
                showLoading = loadingVisible.get();
            }
        }
        int retryBlockVisibility = View.GONE;
        int loadingVisibility = 0;
        // Example: loading set to true gives bit 0x8. Masks 0x60c and 0x60a both match and
        // isLoading is true, so the loading container becomes VISIBLE and the content area GONE.
        // The retry block is not touched because 0x682 does not match.
        if ((dirtyFlags & 0x60cL) != 0) {
            if (isLoading) {
                showLoading = true;
            }
            if (showLoading) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
            loadingVisibility = showLoading ? View.VISIBLE : View.GONE;
        }
        int contentVisibility = 0;
        if ((dirtyFlags & 0x60aL) != 0) {
            // Content hides while loading or in error, and GONE removes it from layout.
            boolean hideContent = isLoading || isError;
            if (hideContent) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
            contentVisibility = hideContent ? View.GONE : View.VISIBLE;
        }
        boolean showRetry = false;
        // retryVisible only matters when there is no error, since an error forces the retry block
        // visible.
        if ((dirtyFlags & 0x2000000L) != 0) {
            ObservableBoolean retryVisible = null;
            if (viewState != null) {
                retryVisible = viewState.retryVisible;
            }
            updateRegistration(7, retryVisible);
            if (retryVisible != null) {
                showRetry = retryVisible.get();
            }
        }
        if ((dirtyFlags & 0x682L) != 0) {
            if (isError) {
                showRetry = true;
            }
            if (showRetry) {
                dirtyFlags |= 0x1000000L;
            } else {
                dirtyFlags |= 0x800000L;
            }
            // The retry block stays GONE unless error or retryVisible is true.
            if (showRetry) {
                retryBlockVisibility = View.VISIBLE;
            }
        } else {
            retryBlockVisibility = 0;
        }

        if ((dirtyFlags & 0x601L) != 0) {
            TextBindingAdapter.setText(titleView, titleText);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ViewBindingAdapters.setTextSizeRes(titleView, titleTextSize);
        }
        // Runs only after invalidateAll; the listeners do not depend on any variable, so one
        // attachment per invalidation is enough.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewBindingAdapters.applyColorFilterImage(iconView, true);
            retryContainer.setOnClickListener(callback3);
            backButton.setOnClickListener(callback2);
            menuIcon.setOnClickListener(callback1);
        }
        // The included tap_to_retry binding gets the model's settings item, which is null when the
        // model is null.
        if ((dirtyFlags & 0x600L) != 0) {
            ViewBindingAdapters.loadImageResource(iconView, settingsIconRes);
            tapToRetry.setItem(settings);
        }
        if ((dirtyFlags & 0x60aL) != 0) {
            contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x60cL) != 0) {
            loadingContainer.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x682L) != 0) {
            retryContainer.setVisibility(retryBlockVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            backButton.setVisibility(backButtonVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            menuIcon.setVisibility(menuIconVisibility);
        }
        // Runs the two included bindings after this layout's own views are updated.
        executeBindingsOn(loadingSection);
        executeBindingsOn(tapToRetry);
    }


    @Override
    public final void clickItem(int sourceId, View view) {
        // Case 1 comes from menuIcon and calls onTitleClick, case 2 from backButton and calls
        // onMenuClick, and case 3 from retryContainer and calls onBackClick; other ids do nothing.
        switch (sourceId) {
            case 1: {
                ToolbarState presenter = this.presenter;
                ToolbarModel viewState = this.viewState;
                // Both null checks are evaluated; the call runs only when presenter and model
                // exist, since getDate is read from the model.
                boolean callbackBoolean = (presenter != null) & (viewState != null);
                if (callbackBoolean) {
                    presenter.onTitleClick(viewState.getDate());
                }
                break;
            }
            case 2: {
                ToolbarState presenter = this.presenter;
                ToolbarModel viewState = this.viewState;
                boolean callbackBoolean = (presenter != null) & (viewState != null);
                if (callbackBoolean) {
                    presenter.onMenuClick(viewState.getDate());
                }
                break;
            }
            case 3: {
                ToolbarState presenter = this.presenter;
                // This case needs only the presenter.
                boolean callbackBoolean = (presenter != null);
                if (callbackBoolean) {
                    presenter.onBackClick();
                }
                break;
            }

        }
    }

}
