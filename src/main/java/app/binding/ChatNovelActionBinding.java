/*
 * Binds a reader menu row layout to two view models: the primary one supplies twelve StateFlow
 * registrations (colours, icon, title, background and several on/off states) that drive the views,
 * and the secondary one receives five click actions. Each flow is registered under its own local
 * field id, and an emission sets that id's dirty bit through onFieldChange. executeBindings later
 * re-reads only the flows whose bits are set, or all of them when the primary view model or
 * invalidateAll set their bits, and then writes the matching views. Taps reach clickItem through
 * IndexedClickListener instances whose ids select the secondary view model's action.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import format.BackgroundBindingAdapter;
import app.binding.adapters.ImageBindingAdapter;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import kotlinx.coroutines.flow.StateFlow;
import reader.chapter.presenter.ChapterReaderView;
import reader.chapter.ChapterReaderMenuViewModel;
import app.binding.adapters.ListBindingAdapters;
import reading.ReadingViewAdapter;

/**
 * Implements ClickHandler so that the five IndexedClickListener fields can route taps back to
 * clickItem together with their id.
 */
public class ChatNovelActionBinding extends ListItemBindingBase implements IndexedClickListener.ClickHandler {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone, so
     * mapBindings finds all thirteen views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * These four views are held only here; the other nine views are fields of ListItemBindingBase,
     * filled through the super call.
     */
    @NonNull
    private final LinearLayout layoutContainer;
    @NonNull
    private final TextView titleText2;
    @NonNull
    private final TextView subtitleText2;
    @NonNull
    private final TextView countText;
    /**
     * One bit per pending change. Bits 0x1 to 0x800 belong to the twelve observed flows, each bit
     * being 1 shifted left by the flow's local field id (id 7 gives 0x80). 0x1000 means the
     * primary view model was set, 0x2000 the secondary one, and 0x4000 a full invalidate. The
     * start value -1 has every bit set until invalidateAll in the constructor replaces it.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final View.OnClickListener onLoadingClick;
    @NonNull
    private final View.OnClickListener onHideMenuClick;
    @NonNull
    private final View.OnClickListener onRefreshClick;
    @NonNull
    private final View.OnClickListener onAutoScrollClick;
    @NonNull
    private final View.OnClickListener onClearSelectionClick;

    /**
     * Finds the thirteen views of the inflated layout, at array indices 0 to 12, and hands them to
     * the private constructor.
     */
    public ChatNovelActionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ChatNovelActionBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // 12 is the number of local observable slots, which matches the field ids 0 to 11 that
        // onFieldChange dispatches.
        super(bindingComponent, view, 12,
                (ImageView) bindings[4],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[1],
                (ImageView) bindings[7],
                (TextView) bindings[12],
                (TextView) bindings[10],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[9]
        );
        // Clears the tag that mapBindings matched each view by, leaving each view's tag empty.
        this.coverImage.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.iconImage.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.titleText2 = (TextView) bindings[2];
        this.titleText2.setTag(null);
        this.subtitleText2 = (TextView) bindings[5];
        this.subtitleText2.setTag(null);
        this.countText = (TextView) bindings[8];
        this.countText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowThree.setTag(null);
        // Stores this binding in the root view's tag, so the binding can be looked up from that
        // view later.
        setRootTag(view);
        // The ids 1 to 5 are the cases of clickItem: 4 shows the menu, 5 hides it, 1 refreshes the
        // page, 2 sets auto scroll and 3 clears the selection.
        this.onLoadingClick = new IndexedClickListener(this, 4);
        this.onHideMenuClick = new IndexedClickListener(this, 5);
        this.onRefreshClick = new IndexedClickListener(this, 1);
        this.onAutoScrollClick = new IndexedClickListener(this, 2);
        this.onClearSelectionClick = new IndexedClickListener(this, 3);
        // Replaces the -1 start value with the full-invalidate bit and schedules the first bind.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange when the icon flow registered under local id 7 emits. Only
     * fieldId 0 counts: it marks bit 0x80 so that the next executeBindings redraws coverImage.
     * Returning true lets the base class request a rebind, while false for any other fieldId
     * requests none.
     */
    private boolean onIconChanged(final StateFlow<Drawable> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                // The lock guards dirtyFlags against executeBindings, which reads and clears the
                // flags under the same lock.
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Local id 8, the chapter title: sets 0x100, which makes the next pass rewrite subtitleText2's
     * text.
     */
    private boolean onTitleChanged(final StateFlow<String> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Local id 3, the getBottomBarLabelResFlow colour: sets 0x8, which makes the next pass
     * recolour subtitleText2.
     */
    private boolean onTintChanged(final StateFlow<Integer> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Local id 9: sets 0x200, which makes the next pass reset layoutContainer's background.
     */
    private boolean onBackgroundChanged(final StateFlow<Drawable> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Local id 2, the getBottomBarTextResFlow colour: sets 0x4, which re-tints iconImage and
     * recolours the other four text views.
     */
    private boolean onTextColorChanged(final StateFlow<Integer> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Local id 11, the third registration of isContentLoaded: sets 0x800, which redoes
     * contentLayout's alpha and its auto-scroll listener.
     */
    private boolean onFocusedChanged(final StateFlow<Boolean> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Local id 0, isRefreshObservable: sets 0x1, which redoes footerLayout's alpha and its refresh
     * listener.
     */
    private boolean onEnabledChanged(final StateFlow<Boolean> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Local id 1, getAlphaContent: sets 0x2, which resets rowTwo's alpha.
     */
    private boolean onAlphaChanged(final StateFlow<Float> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Local id 10, the second registration of isContentLoaded: sets 0x400, which redoes rowTwo's
     * clear-selection listener.
     */
    private boolean onPressedChanged(final StateFlow<Boolean> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Local id 6, isAllowCommentObservable: sets 0x40, which redoes rowOne's alpha and its
     * listener with id 5.
     */
    private boolean onLoadingChanged(final StateFlow<Boolean> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Local id 5, isChapterOptionVisible: sets 0x20, which redoes rowThree's alpha and its
     * listener with id 4.
     */
    private boolean onVisibleChanged(final StateFlow<Boolean> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Local id 4, the first registration of isContentLoaded: sets 0x10, which updates rowTwo's
     * selected state.
     */
    private boolean onSelectedChanged(final StateFlow<Boolean> observable, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Dispatches a change by the local field id the flow was registered under in executeBindings.
     * The casts hold because each id is registered there only with the flow type named here. An
     * unknown id returns false, and then nothing is rebound.
     */
    @Override
    protected boolean onFieldChange(final int
            localFieldId, final Object object, final int
            fieldId) {
        switch (localFieldId) {
            case 0: {
                return onEnabledChanged((StateFlow<Boolean>) object, fieldId);
            }
            case 1: {
                return onAlphaChanged((StateFlow<Float>) object, fieldId);
            }
            case 2: {
                return onTextColorChanged((StateFlow<Integer>) object, fieldId);
            }
            case 3: {
                return onTintChanged((StateFlow<Integer>) object, fieldId);
            }
            case 4: {
                return onSelectedChanged((StateFlow<Boolean>) object, fieldId);
            }
            case 5: {
                return onVisibleChanged((StateFlow<Boolean>) object, fieldId);
            }
            case 6: {
                return onLoadingChanged((StateFlow<Boolean>) object, fieldId);
            }
            case 7: {
                return onIconChanged((StateFlow<Drawable>) object, fieldId);
            }
            case 8: {
                return onTitleChanged((StateFlow<String>) object, fieldId);
            }
            case 9: {
                return onBackgroundChanged((StateFlow<Drawable>) object, fieldId);
            }
            case 10: {
                return onPressedChanged((StateFlow<Boolean>) object, fieldId);
            }
            case 11: {
                return onFocusedChanged((StateFlow<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    // 74 and 69 are the generated variable ids of the two view models
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (74 == variableId) {
            setPrimaryViewModel((ChapterReaderMenuViewModel) variable);
        } else if (69 == variableId) {
            setSecondaryItemViewModel((ChapterReaderView) variable);
        } else {
            // Any other id returns false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSecondaryItemViewModel(@Nullable final ChapterReaderView Secondary_Item_ViewModel) {
        // Bit 0x2000 is in none of executeBindings' masks, so setting this view model redraws
        // nothing. The view model is only read when a tap arrives in clickItem.
        this.secondaryItemViewModel = Secondary_Item_ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setPrimaryViewModel(@Nullable final ChapterReaderMenuViewModel Primary_ViewModel) {
        // Bit 0x1000 is in every mask of executeBindings, so the next pass fetches each flow anew
        // from this view model and re-registers it. With a null view model each slot is registered
        // with null, which drops the old flow, and the views get the values that null unboxes to.
        this.primaryViewModel = Primary_ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long Dirty_Flags;
        // Takes and clears the pending bits in one locked step, so a flow that emits while the
        // views are being written sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            Dirty_Flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so every block of this pass uses the same view model even if it is replaced
        // in the meantime.
        ChapterReaderMenuViewModel primaryViewModel = this.primaryViewModel;
        boolean enabledValue;
        float enabledAlpha;
        int textColor;
        int tintColor;
        Boolean selectedValue;
        float visibleAlpha;
        Drawable Top_Bar_Icon;
        String chapterTitle;
        Drawable background;
        boolean pressedValue;
        float loadingAlpha;
        float focusedAlpha;
        boolean visibleValue;
        Integer chapterTextColor;
        boolean focusedValue;
        boolean loadingValue;
        float alpha0;
        // 0x5fff covers every flow bit plus 0x1000 and 0x4000. Only 0x2000 is left out, so a pass
        // started just by setting the secondary view model writes no view.
        if ((Dirty_Flags & 0x5fffL) != 0L) {

            // Each block runs when its own flow bit, the primary view model bit 0x1000 or the
            // invalidate bit 0x4000 is set. For example, setting the primary view model gives
            // 0x1000 and runs every block, while an emission of isRefreshObservable alone gives
            // 0x1 and runs only this block.
            if ((Dirty_Flags & 0x5001L) != 0L) {
                StateFlow<Boolean> enabled = null;
                if (primaryViewModel != null) {
                    enabled = primaryViewModel.isRefreshObservable();
                }
                // Registers the flow under local id 0 so that its emissions reach
                // onEnabledChanged; a new flow, or null, replaces whatever was observed under that
                // id before.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, enabled);
                // safeUnbox turns a null flow or a null value into false.
                enabledValue = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null);
                if ((Dirty_Flags & 0x5001L) != 0L) {
                    Dirty_Flags |= (enabledValue) ? 0x10000L : 0x8000L;
                }
                // true gives full opacity and false dims to 0.3. For example, with no primary view
                // model the flow is null and the value false, so footerLayout is drawn at 0.3 and
                // its refresh listener is passed false.
                enabledAlpha = (enabledValue) ? 1.0f : 0.3f;
            } else {
                // These defaults never reach a view, because the view writes below test the same
                // mask and are skipped whenever this block is skipped.
                enabledValue = false;
                enabledAlpha = 0.0f;
            }

            if ((Dirty_Flags & 0x5002L) != 0L) {
                StateFlow<Float> alphaFlow = null;
                if (primaryViewModel != null) {
                    alphaFlow = primaryViewModel.getAlphaContent();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, alphaFlow);
                // The alpha goes to rowTwo unchanged; a null flow or value gives 0.0, which is
                // fully transparent.
                alpha0 = ViewDataBinding.safeUnbox(alphaFlow != null ? alphaFlow.getValue() : null);
            } else {
                alpha0 = 0.0f;
            }

            if ((Dirty_Flags & 0x5004L) != 0L) {
                StateFlow<Integer> chapterTextColorFlow = null;
                if (primaryViewModel != null) {
                    chapterTextColorFlow = primaryViewModel.getBottomBarTextResFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, chapterTextColorFlow);
                // The boxed colour is kept for setTint on iconImage, which can therefore receive
                // null. The four text views get the unboxed value, which is 0 when the colour is
                // null.
                if (chapterTextColorFlow != null) {
                    chapterTextColor = chapterTextColorFlow.getValue();
                } else {
                    chapterTextColor = null;
                }
                textColor = ViewDataBinding.safeUnbox(chapterTextColor);
            } else {
                chapterTextColor = null;
                textColor = 0;
            }

            if ((Dirty_Flags & 0x5008L) != 0L) {
                StateFlow<Integer> textColorFlow = null;
                if (primaryViewModel != null) {
                    textColorFlow = primaryViewModel.getBottomBarLabelResFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, textColorFlow);
                // This second colour flow only colours subtitleText2's text; null unboxes to 0.
                tintColor = ViewDataBinding.safeUnbox(textColorFlow != null ? textColorFlow.getValue() : null);
            } else {
                tintColor = 0;
            }

            if ((Dirty_Flags & 0x5010L) != 0L) {
                StateFlow<Boolean> contentLoadedFlow = null;
                if (primaryViewModel != null) {
                    contentLoadedFlow = primaryViewModel.isContentLoaded();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, contentLoadedFlow);
                if (contentLoadedFlow != null) {
                    // Kept boxed and passed to ReadingViewAdapter.setSelected on rowTwo, so null
                    // reaches it when there is no flow or no value.
                    selectedValue = contentLoadedFlow.getValue();
                } else {
                    selectedValue = null;
                }
            } else {
                selectedValue = null;
            }

            if ((Dirty_Flags & 0x5020L) != 0L) {
                StateFlow<Boolean> bottomBarVisible = null;
                if (primaryViewModel != null) {
                    bottomBarVisible = primaryViewModel.isChapterOptionVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, bottomBarVisible);
                // isChapterOptionVisible decides rowThree's alpha, 1.0 or 0.3, and the flag passed
                // along with its listener with id 4.
                visibleValue = ViewDataBinding.safeUnbox(bottomBarVisible != null ? bottomBarVisible.getValue() : null);
                if ((Dirty_Flags & 0x5020L) != 0L) {
                    Dirty_Flags |= (visibleValue) ? 0x100000L : 0x80000L;
                }
                visibleAlpha = (visibleValue) ? 1.0f : 0.3f;
            } else {
                visibleAlpha = 0.0f;
                visibleValue = false;
            }

            if ((Dirty_Flags & 0x5040L) != 0L) {
                StateFlow<Boolean> commentFlow = null;
                if (primaryViewModel != null) {
                    commentFlow = primaryViewModel.isAllowCommentObservable();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, commentFlow);
                // isAllowCommentObservable decides rowOne's alpha, 1.0 or 0.3, and the flag passed
                // along with its listener with id 5.
                loadingValue = ViewDataBinding.safeUnbox(commentFlow != null ? commentFlow.getValue() : null);
                if ((Dirty_Flags & 0x5040L) != 0L) {
                    Dirty_Flags |= (loadingValue) ? 0x40000L : 0x20000L;
                }
                loadingAlpha = (loadingValue) ? 1.0f : 0.3f;
            } else {
                loadingValue = false;
                loadingAlpha = 0.0f;
            }

            if ((Dirty_Flags & 0x5080L) != 0L) {
                // The icon can be null; it goes to coverImage through ImageBindingAdapter.
                StateFlow<Drawable> Top_Bar_IconFlow = null;
                if (primaryViewModel != null) {
                    Top_Bar_IconFlow = primaryViewModel.getBottomBarIconDrawable();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, Top_Bar_IconFlow);
                if (Top_Bar_IconFlow != null) {
                    Top_Bar_Icon = Top_Bar_IconFlow.getValue();
                } else {
                    Top_Bar_Icon = null;
                }
            } else {
                Top_Bar_Icon = null;
            }

            if ((Dirty_Flags & 0x5100L) != 0L) {
                // The chapter title becomes subtitleText2's text.
                StateFlow<String> Chapter_TitleFlow = null;
                if (primaryViewModel != null) {
                    Chapter_TitleFlow = primaryViewModel.getChapterTitle();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, Chapter_TitleFlow);
                if (Chapter_TitleFlow != null) {
                    chapterTitle = Chapter_TitleFlow.getValue();
                } else {
                    chapterTitle = null;
                }
            } else {
                chapterTitle = null;
            }

            if ((Dirty_Flags & 0x5200L) != 0L) {
                // The drawable becomes layoutContainer's background.
                StateFlow<Drawable> BackgroundFlow = null;
                if (primaryViewModel != null) {
                    BackgroundFlow = primaryViewModel.getBottomBarBackgroundTypeFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, BackgroundFlow);
                if (BackgroundFlow != null) {
                    background = BackgroundFlow.getValue();
                } else {
                    background = null;
                }
            } else {
                background = null;
            }

            if ((Dirty_Flags & 0x5400L) != 0L) {
                // isContentLoaded is registered again here under local id 10, and once more under
                // 11 below. The three registrations feed rowTwo's selected state, the flag of
                // rowTwo's clear-selection listener, and contentLayout's alpha and auto-scroll
                // listener.
                StateFlow<Boolean> Text_2Content_LoadedFlow = null;
                if (primaryViewModel != null) {
                    Text_2Content_LoadedFlow = primaryViewModel.isContentLoaded();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 10, Text_2Content_LoadedFlow);
                pressedValue = ViewDataBinding.safeUnbox(Text_2Content_LoadedFlow != null ? Text_2Content_LoadedFlow.getValue() : null);
            } else {
                pressedValue = false;
            }

            if ((Dirty_Flags & 0x5800L) != 0L) {
                StateFlow<Boolean> focused = null;
                if (primaryViewModel != null) {
                    focused = primaryViewModel.isContentLoaded();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 11, focused);
                // A false isContentLoaded dims contentLayout to 0.3 and passes false along with
                // its auto-scroll listener, which has id 2.
                focusedValue = ViewDataBinding.safeUnbox(focused != null ? focused.getValue() : null);
                if ((Dirty_Flags & 0x5800L) != 0L) {
                    Dirty_Flags |= (focusedValue) ? 0x400000L : 0x200000L;
                }
                focusedAlpha = (focusedValue) ? 1.0f : 0.3f;
            } else {
                focusedValue = false;
                focusedAlpha = 0.0f;
            }
        } else {
            // No relevant bit is set, so every inner mask is zero too. These values only give each
            // local a value, and no view write below runs.
            chapterTitle = null;
            background = null;
            chapterTextColor = null;
            Top_Bar_Icon = null;
            selectedValue = null;
            loadingValue = false;
            focusedAlpha = 0.0f;
            enabledValue = false;
            enabledAlpha = 0.0f;
            loadingAlpha = 0.0f;
            focusedValue = false;
            textColor = 0;
            tintColor = 0;
            alpha0 = 0.0f;
            visibleValue = false;
            visibleAlpha = 0.0f;
            pressedValue = false;
        }
        // Each write tests the same mask as the block that computed its value, so only the views
        // whose inputs were re-read are touched.
        if ((Dirty_Flags & 0x5080L) != 0L) {
            ImageBindingAdapter.setImageDrawable(this.coverImage, Top_Bar_Icon);
        }
        if ((Dirty_Flags & 0x5800L) != 0L) {
            // setAlpha exists only from API level 11, hence the check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.contentLayout.setAlpha(focusedAlpha);
            }
            // The third argument is the flag passed to the adapter along with the listener; what
            // the flag changes is up to BackgroundBindingAdapter.
            BackgroundBindingAdapter.setClickListener(this.contentLayout, onAutoScrollClick, focusedValue);
        }
        if ((Dirty_Flags & 0x5001L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.footerLayout.setAlpha(enabledAlpha);
            }
            BackgroundBindingAdapter.setClickListener(this.footerLayout, onRefreshClick, enabledValue);
        }
        if ((Dirty_Flags & 0x5004L) != 0L) {
            // A null flow or value gives 0 to the four text views, which as an Android colour int
            // is fully transparent.
            ListBindingAdapters.setTint(this.iconImage, chapterTextColor);
            this.titleText2.setTextColor(textColor);
            this.countText.setTextColor(textColor);
            this.titleText.setTextColor(textColor);
            this.subtitleText.setTextColor(textColor);
        }
        if ((Dirty_Flags & 0x5200L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.layoutContainer, background);
        }
        if ((Dirty_Flags & 0x5100L) != 0L) {
            TextBindingAdapter.setText(this.subtitleText2, chapterTitle);
        }
        if ((Dirty_Flags & 0x5008L) != 0L) {
            // subtitleText2 takes its colour from the getBottomBarLabelResFlow value, not from the
            // colour used for the four text views above.
            this.subtitleText2.setTextColor(tintColor);
        }
        if ((Dirty_Flags & 0x5040L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rowOne.setAlpha(loadingAlpha);
            }
            BackgroundBindingAdapter.setClickListener(this.rowOne, onHideMenuClick, loadingValue);
        }
        if ((Dirty_Flags & 0x5002L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rowTwo.setAlpha(alpha0);
            }
        }
        if ((Dirty_Flags & 0x5010L) != 0L) {
            // rowTwo has three inputs: its alpha from getAlphaContent, its selected state from
            // local id 4, and the flag of its listener from local id 10.
            ReadingViewAdapter.setSelected(this.rowTwo, selectedValue);
        }
        if ((Dirty_Flags & 0x5400L) != 0L) {
            BackgroundBindingAdapter.setClickListener(this.rowTwo, onClearSelectionClick, pressedValue);
        }
        if ((Dirty_Flags & 0x5020L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rowThree.setAlpha(visibleAlpha);
            }
            BackgroundBindingAdapter.setClickListener(this.rowThree, onLoadingClick, visibleValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // marks every binding dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4000 is part of every mask in executeBindings, so assigning it instead of OR-ing
            // it in still makes each block run and re-register its flow.
            this.dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int callbackArg_1, View callbackArg_2) {
        // Both view models are read at tap time, so a tap uses whichever view models are set at
        // that moment.
        ChapterReaderView Secondary_Item_ViewModel = secondaryItemViewModel;
        ChapterReaderMenuViewModel Primary_ViewModel = primaryViewModel;
        // With no secondary view model every tap is ignored.
        if (Secondary_Item_ViewModel != null) {


            // Each id comes from the listener on one view: 1 on footerLayout, 2 on contentLayout,
            // 3 on rowTwo, 4 on rowThree and 5 on rowOne.
            switch (callbackArg_1) {
                case 1: {


                    Secondary_Item_ViewModel.refreshPage();
                    break;
                }

                case 2: {


                    if (Primary_ViewModel != null) {


                        // Auto scroll is set to the current value of the primary view model's
                        // isInShelfState. With no primary view model, or when that flow is null,
                        // the tap does nothing.
                        StateFlow<Boolean> Primary_ViewModelIsShelfEnabled = Primary_ViewModel.isInShelfState();
                        if (Primary_ViewModelIsShelfEnabled != null) {


                            Secondary_Item_ViewModel.setAutoScroll(Primary_ViewModelIsShelfEnabled.getValue().booleanValue());
                        }
                    }
                    break;
                }

                case 3: {


                    Secondary_Item_ViewModel.clearSelection();
                    break;
                }

                case 4: {


                    Secondary_Item_ViewModel.showMenu();
                    break;
                }

                case 5: {


                    Secondary_Item_ViewModel.hideMenu();
                    break;
                }

            }
        }
    }
}
