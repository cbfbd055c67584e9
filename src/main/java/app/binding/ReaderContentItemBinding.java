/*
 * Binds one content row from a ChapterReaderContentLiteModeAdapterItem. The item supplies a
 * background color, paddings and four observables: comment visibility, expanded state, checked
 * state and the spanned text. These are written into a LinearLayout root and its content text
 * view. Setters and change callbacks only set dirty bits. executeBindings snapshots and clears
 * them, re-reads only the affected parts, re-registers observables and applies padding,
 * backgrounds and text. Taps on either view go through two IndexedClickListeners to clickItem,
 * which forwards both to the item's onTextSelectionTapped.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import format.ColorBindingAdapter;
import app.items.ChapterReaderContentLiteModeAdapterItem;

import com.dorvoza.readawrite.ui.reader.detail.view.ReaderViewContentTextView;

/**
 * Dirty bits are 1 for comment visibility, 2 for text, 4 for expanded state, 8 for checked state,
 * 16 for the item and 32 for a full refresh.
 */
public class ReaderContentItemBinding extends ReaderContentBinding2 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        // There are no includes and no views located by id, so both bound views are found by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ReaderContentItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots: 0 is the root LinearLayout and 1 is the content text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ReaderContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (ReaderViewContentTextView) bindings[1]
        );
        // Starts all-dirty. invalidateAll below replaces this with bit 32 and schedules the first
        // bind.
        this.mDirtyFlags = -1L;
        this.contentTextView.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Id 2 goes on the text view and id 1 on the root; clickItem handles both the same way.
        this.firstClickListener = new IndexedClickListener(this, 2);
        this.secondClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onChangeTextValue(ObservableField<Spanned> localFieldObservable, int mDirtyFlagsLocal) {
        // Only a whole-object change (property id 0) marks the bit. Any other property id returns
        // false and causes no rebind.
        if (mDirtyFlagsLocal == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsVisible(ObservableBoolean localFieldObservable, int mDirtyFlagsLocal) {
        if (mDirtyFlagsLocal == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsEnabled(ObservableBoolean localFieldObservable, int mDirtyFlagsLocal) {
        if (mDirtyFlagsLocal == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoaded(ObservableBoolean localFieldObservable, int mDirtyFlagsLocal) {
        if (mDirtyFlagsLocal == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObservable, int mDirtyFlagsLocal) {
        // The index is the slot used in updateRegistration: 0 for comment visibility, 1 for text,
        // 2 for expanded state and 3 for checked state.
        switch (index) {
            case 0:
                return this.onChangeIsVisible((ObservableBoolean) localFieldObservable, mDirtyFlagsLocal);
            case 1:
                return this.onChangeTextValue((ObservableField<Spanned>) localFieldObservable, mDirtyFlagsLocal);
            case 2:
                return this.onChangeIsLoaded((ObservableBoolean) localFieldObservable, mDirtyFlagsLocal);
            case 3:
                return this.onChangeIsEnabled((ObservableBoolean) localFieldObservable, mDirtyFlagsLocal);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableID, Object variable) {
        var _result = true;
        // Returns false for any other id, so the caller knows the variable was not taken.
        if (135 == variableID) {
            this.setItem((ChapterReaderContentLiteModeAdapterItem) variable);
        } else {
            _result = false;
        }
        return _result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.mDirtyFlags;
            // Snapshot and clear under the lock, so changes during this pass set fresh bits and
            // cause another pass.
            this.mDirtyFlags = 0L;
        }
        var itemLocal = this.contentHandler;
        ObservableField<Spanned> textValueLive = null;
        ObservableBoolean isVisible = null, updateValueLive = null, textLiteModeExpandVisible = null;

        boolean isEnabledState = false, isVisibleState = false, isExpandVisibleState = false;
        Drawable backgroundDrawableLocal = null;

        Spanned textValueLocal = null;
        float radiusLocal = 0, textSizeLocal = 0, textSizeBoundaryLocal = 0;
        int backgroundColorLocal = 0;

        // Dirty-flag bits select which bindings are refreshed.
        if ((dirtyFlagsLocal & 63L) != 0L) {
            // 53 = 32 | 16 | 4 | 1. A change in either comment visibility or expanded state
            // re-reads both, because getCommentIcon needs the two values together.
            if ((dirtyFlagsLocal & 53L) != 0L) {
                if (itemLocal != null) {
                    isVisible = itemLocal.getCommentVisibility();
                    textLiteModeExpandVisible = itemLocal.getExpandedState();
                }

                // Both slots are re-registered together so they always follow the current item;
                // with no item both are dropped.
                this.updateRegistration(0, isVisible);
                this.updateRegistration(2, textLiteModeExpandVisible);

                if (isVisible != null) {
                    isVisibleState = isVisible.get();
                }
                if (textLiteModeExpandVisible != null) {
                    isExpandVisibleState = textLiteModeExpandVisible.get();
                }

                if (itemLocal != null) {
                    // Called with the expanded state first and visibility second. With no item the
                    // drawable stays null.
                    backgroundDrawableLocal = itemLocal.getCommentIcon(isExpandVisibleState, isVisibleState);
                }
            }

            // 48 = 32 | 16. These values are not observable, so they change only with a new item
            // or a full refresh; with no item, color and paddings stay 0.
            if ((dirtyFlagsLocal & 48L) != 0L) {
                if (itemLocal != null) {
                    // The item's color resource id is resolved to a color value here.
                    backgroundColorLocal = app.binding.adapters.ResourceUtils.getColor(itemLocal.getBackgroundColorRes());
                    textSizeLocal = itemLocal.getHorizontalPadding();
                    textSizeBoundaryLocal = itemLocal.getTopMargin();
                }
            }

            // 50 = 32 | 16 | 2. bindView receives the text view and is called again on every text
            // change, returning the observable whose value is shown.
            if ((dirtyFlagsLocal & 50L) != 0L) {
                if (itemLocal != null) {
                    textValueLive = itemLocal.bindView(this.contentTextView);
                }
                this.updateRegistration(1, textValueLive);

                if (textValueLive != null) {
                    textValueLocal = textValueLive.get();
                }
            }

            // 56 = 32 | 16 | 8. This is the checked-state group.
            long dx = dirtyFlagsLocal & 56L;
            if (dx != 0L) {
                if (itemLocal != null) {
                    updateValueLive = itemLocal.getCheckedState();
                }

                this.updateRegistration(3, updateValueLive);

                if (updateValueLive != null) {
                    isEnabledState = updateValueLive.get();
                }
                if (dx != 0L) {
                    if (isEnabledState) {
                        dirtyFlagsLocal |= 128L;
                    } else {
                        dirtyFlagsLocal |= 64L;
                    }
                }

                // Top padding is a dimension resource while the checked state is true and 0
                // otherwise, so unchecking removes it.
                if (isEnabledState) {
                    radiusLocal = this.rootLayout.getResources().getDimension(2131165387);
                }
            }
        }
        if ((dirtyFlagsLocal & 48L) != 0L) {
            // The getTopMargin value becomes the text's start and end padding, and
            // getHorizontalPadding becomes the root's bottom padding.
            BackgroundBindingAdapter.setPaddingStart(this.contentTextView, textSizeBoundaryLocal);
            BackgroundBindingAdapter.setPaddingEnd(this.contentTextView, textSizeBoundaryLocal);
            // The resolved color is wrapped in a drawable for the root background.
            BackgroundBindingAdapter.setBackground(this.rootLayout, ColorBindingAdapter.convertColorToDrawable(backgroundColorLocal));
            BackgroundBindingAdapter.setPaddingBottom(this.rootLayout, textSizeLocal);
        }
        // The listeners are final, so they are attached only on the full-refresh bit.
        if ((dirtyFlagsLocal & 32L) != 0L) {
            this.contentTextView.setOnClickListener(this.firstClickListener);
            this.rootLayout.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlagsLocal & 53L) != 0L) {
            // api via method : setBackground
            BackgroundBindingAdapter.setBackground(this.contentTextView, backgroundDrawableLocal);
        }
        if ((dirtyFlagsLocal & 50L) != 0L) {
            // Skipped unless slot 1 changed, the item changed or a full refresh is pending.
            BindingAdapters.setText(this.contentTextView, textValueLocal);
        }
        if ((dirtyFlagsLocal & 56L) != 0L) {
            // api via method : setPaddingTop
            BackgroundBindingAdapter.setPaddingTop(this.rootLayout, radiusLocal);
        }
    }

    public void setItem(ChapterReaderContentLiteModeAdapterItem item) {
        // Bit 16 is in every value mask, so a new item rebinds everything except the click
        // listeners.
        this.contentHandler = item;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own bits count.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone matches every mask, so the next pass rewrites all views and listeners.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void clickItem(int id, View viewer) {
        // Either tap hands the text view to the item's onTextSelectionTapped; with no item set,
        // the tap does nothing.
        switch (id) {
            case 1: {
                var param = this.contentHandler;
                if (param != null) {
                    param.onTextSelectionTapped(this.contentTextView);
                }
                break;
            }
            case 2: {
                var param = this.contentHandler;
                if (param != null) {
                    param.onTextSelectionTapped(this.contentTextView);
                }
                break;
            }
        }
    }
}
