/*
 * Binds one article row. The edit date fills a text view, and the content, chapter count and
 * rating feed a web view. A content panel or a fallback card is shown depending on whether the
 * content is blank, and two observable booleans drive the visibility of the title and date views.
 * Setters and observable changes set dirty bits and request a rebind; executeBindings snapshots
 * and clears them and updates only the groups whose masks match. Two click areas both report the
 * item to the presenter.
 */
package app.binding;

import com.dorvoza.readawrite.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.ArticleItem;
import app.chatnovel.create.ArticleSelectionListener;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

@SuppressWarnings("ALL")
public class ItemWebContentBinding extends ContentBinding6 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView sourceView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final LinearLayout actionLayout;
    @NonNull 
    private final RelativeLayout contentLayout; 
    @NonNull
    private final ConstraintLayout cardLayout;
    @NonNull
    private final WebView webView;
    // listeners
    private final View.OnClickListener previousClickListener;
    private final View.OnClickListener nextClickListener;
    
    // dirty flag
    private  long dirtyFlags = 0xffff_ffff_ffff_ffffL;

    public ItemWebContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps seven views and keeps all of them here. The superclass gets no views, only the
        // local field count of 2 for the two observables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemWebContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sourceView = (TextView) bindings[2];
        this.sourceView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.actionLayout = (LinearLayout) bindings[3];
        this.actionLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[4]; 
        this.contentLayout.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[5];
        this.cardLayout.setTag(null);
        this.webView = (WebView) bindings[6];
        this.webView.setTag(null);
        setRootTag(root);
        // listeners
        previousClickListener = new IndexedClickListener(this, 2); 
        nextClickListener = new IndexedClickListener(this, 1); 
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit and lies in every mask tested in executeBindings.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69: presenter, 135: item
        if (69 == variableId) {
            setPresenter((ArticleSelectionListener) variable);
        }
        else if (135 == variableId) {
            setItem((ArticleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in no tested mask, so setting the presenter changes no view; clickItem reads it
     * at click time.
     */
    public void setPresenter(@Nullable ArticleSelectionListener Presenter) {
        this.primaryContent = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x8 lies in masks 0x18, 0x19 and 0x1a, so a new item refreshes content, both
     * visibilities and both observable registrations.
     */
    public void setItem(@Nullable ArticleItem Item) {
        this.secondaryContent = Item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow updateRegistration: 0 is the enabled state and 1 is the checked state.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleState(((ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeLoadingState(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    /**
     * A whole-object notification, which ObservableBoolean.set sends, marks bit 0x1; any other
     * property id is ignored and returns false.
     */
    private boolean onChangeVisibleState(ObservableBoolean VisibleState, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        // Same rule, but it marks bit 0x2 for the checked state.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
                // Flags are copied and cleared under the lock, so changes during the pass set new
                // bits and schedule another one.
                this.dirtyFlags = 0;
        }

        String staticsContentUrl = null;
        String articleCategoryName = null;
        int pos = 0;
        float rating = 0f;
        boolean itemHasContent = false;
        boolean itemHasNotContent = false;
        ArticleItem item = secondaryContent;
        ObservableBoolean itemEnabledState = null;
        boolean itemEnabledStateGet = false;
        ObservableBoolean itemCheckedState = null;
        boolean itemCheckedStateGet = false;

        // With only the presenter bit set, every read is skipped and no view is touched.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {
                    if (item != null) {
                        staticsContentUrl = item.getContent();
                        itemHasContent = !item.isContentBlank();
                        articleCategoryName = item.getDisplayEditDate();
                        pos = item.getChapterCount();
                        rating = item.getRating();
                    }


                // A null item or blank content leaves itemHasContent false, so itemHasNotContent
                // is true: the fallback card gets true and the content panel gets false.
                itemHasNotContent = !itemHasContent;
            }
            if ((dirtyFlags & 0x19L) != 0) {


                    if (item != null) {
                        itemEnabledState = item.getEnabledState();
                    }
                    // Registers the enabled state as local field 0, replacing an earlier one. With
                    // a null item the registration is dropped and titleView gets the false
                    // default.
                    updateRegistration(0, itemEnabledState);


                if (itemEnabledState != null) {
                    itemEnabledStateGet = itemEnabledState.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (item != null) {
                        itemCheckedState = item.getCheckedState();
                    }
                    // The checked state is local field 1; its changes set only bit 0x2, which
                    // reruns just the 0x1a group.
                    updateRegistration(1, itemCheckedState);


                if (itemCheckedState != null) {
                    itemCheckedStateGet = itemCheckedState.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // titleView only gets its visibility here; no text is bound to it.
            ViewBindingAdapters.setVisibleIfTrue(this.titleView, itemEnabledStateGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // sourceView's text comes from the edit date in the 0x18 group, while its visibility
            // comes from the checked state in the 0x1a group, so each can change alone.
            TextBindingAdapter.setText(this.sourceView, articleCategoryName);
            ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, itemHasContent);
            ViewBindingAdapters.setVisibleIfTrue(this.cardLayout, itemHasNotContent);
            // Content, chapter count and rating are passed to loadReaderHtml together, again each
            // time the item group is dirty.
            ImageBindingAdapter.loadReaderHtml(this.webView, staticsContentUrl, pos, rating);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.sourceView, itemCheckedStateGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // actionLayout reports source id 1 and contentLayout id 2; both are attached only on a
            // full refresh.
            this.actionLayout.setOnClickListener(this.nextClickListener);
            this.contentLayout.setOnClickListener(this.previousClickListener);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Both source ids read the current presenter and item and pass the item, which may be
        // null, to onArticleSelected; without a presenter the click does nothing.
        switch(sourceId) {
            case 1: {
                ArticleSelectionListener Presenter1 = primaryContent;
                ArticleItem PresenterItem = secondaryContent;
                boolean PresenterJavaLangObjectNull = false;
                // Presenter != null
                PresenterJavaLangObjectNull = (Presenter1) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter1.onArticleSelected(PresenterItem);
                }
                break;
            }
            case 2: {
                ArticleSelectionListener Presenter = primaryContent;
                ArticleItem PresenterItem = secondaryContent;
                boolean PresenterJavaLangObjectNull = false;
                // Presenter != null
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onArticleSelected(PresenterItem);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.enabledState
        flag 1 (0x2L): item.checkedState
        flag 2 (0x4L): presenter
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
