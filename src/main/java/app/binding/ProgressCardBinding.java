/*
 * Drives a card that shows a loading indicator, a title and a clickable text from an action
 * handler's two ObservableBooleans, enabled and loading. Setters and observable callbacks OR bits
 * into dirtyFlags (0x1 enabled, 0x2 loading, 0x4 loading-state presenter, 0x8 action handler, 0x10
 * full invalidation) and request a rebind. executeBindings takes those bits and derives three
 * visibilities. The root stays visible while loading and otherwise follows enabled, the inner text
 * follows enabled, and the progress bar and title text view follow loading. Clicks on the text go
 * through an indexed listener to clickItem, which calls the loading state.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.view.View;

import androidx.databinding.ObservableBoolean;

public class ProgressCardBinding extends ProgressBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sVariables =
            null;
    /**
     * There is no id map, so all four views are located through binding tags.
     */
    private static final android.util.SparseIntArray sViews =
            null;
    /**
     * Slot 3 of the bindings array: the clickable text that receives the shared click listener.
     */
    private final android.widget.TextView titleText;
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public ProgressCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sVariables, sViews));
    }

    private ProgressCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes two observable slots, one for enabled and one for loading, together with the
        // root, progress bar and title views from slots 0 to 2.
        super(bindingComponent, root, 2
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one used, and clickItem does not inspect it.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only ids 69 and 135 are handled; any other id returns false.
        if (69 == variableId) {
            setPresenter((app.article.display.LoadingState) variable);
            handled = true;
        } else if (135 == variableId) {
            handled = true;
            setState((app.publisher.search.ActionHandler) variable);
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object
                        , fieldId);
            case 1:
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object
                        , fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean State, int fieldId) {
        // Only field id 0, a change to the boolean's value, counts as dirty.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The loading state is read only at click time, and bit 0x4 is in no view mask, so the rebind
     * requested here changes no view.
     */
    public void setPresenter(app.article.display.LoadingState Presenter) {
        this.loadingState = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * A new handler dirties all three visibilities, because each of the masks 0x19, 0x1a and 0x1b
     * includes 0x8.
     */
    public void setState(app.publisher.search.ActionHandler State) {
        this.actionHandler = State;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock, so changes that arrive mid-pass schedule
        // another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.publisher.search.ActionHandler state = this.actionHandler;
        // Defaults to true, and that value is kept whenever loading is true.
        boolean showRoot = true;
        ObservableBoolean stateEnabled = null;
        int rootVisibility = 0;
        boolean stateEnabledGetValue;
        int titleTextVisibility;
        boolean stateLoadingGetValue;
        int progressVisibility;
        // 0x1b means enabled, loading, the handler or everything changed; the presenter bit alone
        // skips all of this.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Enabled is re-read and re-registered only when it, the handler or everything
            // changed.
            long enabledDirty = dirtyFlags & 0x19L;
            if (enabledDirty != 0) {
                if (state != null) {
                    stateEnabled = state.enabled;
                } else {
                    stateEnabled = null;
                }
                updateRegistration(0, stateEnabled);
                if (stateEnabled != null) {
                    stateEnabledGetValue = stateEnabled.get();
                } else {
                    stateEnabledGetValue = false;
                }
                if (enabledDirty != 0) {
                    if (stateEnabledGetValue) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // When enabled is false the text is hidden with GONE, so it keeps no space; when
                // true it is shown.
                if (!stateEnabledGetValue) {
                    titleTextVisibility = android.view.View.GONE;
                } else {
                    titleTextVisibility = android.view.View.VISIBLE;
                }
            } else {
                stateEnabled = null;
                stateEnabledGetValue = false;
                titleTextVisibility = 0;
            }
            // Loading is read and registered on every pass that reaches this point, even when only
            // enabled changed, because the root visibility needs its value.
            ObservableBoolean stateLoading;
            if (state != null) {
                stateLoading = state.loading;
            } else {
                stateLoading = null;
            }
            updateRegistration(1, stateLoading);
            if (stateLoading != null) {
                stateLoadingGetValue = stateLoading.get();
            } else {
                stateLoadingGetValue = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= stateLoadingGetValue ? 0x40L : 0x20L;
            }
            // Bit 0x80 marks the not-loading case; the block below checks it to fetch enabled when
            // enabled was not read above.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (stateLoadingGetValue) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (stateLoadingGetValue) {
                    progressVisibility = android.view.View.VISIBLE;
                } else {
                    progressVisibility = android.view.View.GONE;
                }
            } else {
                progressVisibility = 0;
            }
        } else {
            stateEnabledGetValue = false;
            titleTextVisibility = 0;
            stateLoadingGetValue = false;
            progressVisibility = 0;
        }
        // when not loading, the root visibility depends on the enabled state
        if ((dirtyFlags & 0x80L) != 0) {
            // Re-reads enabled because when only loading changed (0x2) the branch above skipped it
            // and left stateEnabledGetValue at false. Without this the root would be hidden
            // whatever enabled actually holds.
            if (state != null) {
                stateEnabled = state.enabled;
            }
            updateRegistration(0, stateEnabled);
            if (stateEnabled != null) {
                stateEnabledGetValue = stateEnabled.get();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                dirtyFlags |= !stateEnabledGetValue ? 0x800L : 0x1000L;
            }
        }
        // Example: loading false and enabled true give showRoot true, so the root is VISIBLE, the
        // text VISIBLE and the progress views GONE. Loading true keeps showRoot true whatever
        // enabled is.
        long rootDirty = dirtyFlags & 0x1bL;
        if (rootDirty != 0) {
            if (!stateLoadingGetValue) {
                showRoot = stateEnabledGetValue;
            }
            if (rootDirty != 0) {
                dirtyFlags |= showRoot ? 0x400L : 0x200L;
            }
            rootVisibility = showRoot ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The listener is attached only on a full invalidation; later handler changes leave it in
        // place.
        if ((dirtyFlags & 0x10L) != 0) {
            this.titleText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
        }
        // The progress bar and the title text view share one visibility, and both are shown only
        // while loading.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.titleTextView.setVisibility(progressVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone reaches every view branch, because each mask includes it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clickItem(int __sourceId, View callbackArg_0) {
        // Looks up the loading state at click time; if none is set, the click does nothing.
        app.article.display.LoadingState loadingState = this.loadingState;
        if ((loadingState) != (null)) {
            loadingState.onClicked();
        }
    }

}
