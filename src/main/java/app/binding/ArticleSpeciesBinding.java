/*
 * Binds one species filter row. One text shows the title of the item's observable species, another
 * shows a string resource formatted with the item's observable query, and a click on the container
 * reaches the author presenter through an indexed click listener. Each setter stores a variable,
 * sets its dirty bit and requests a rebind. executeBindings later takes and clears the bits under
 * the object lock and refreshes only the views whose bits are set. It also re-registers observers
 * on the item's fields, so that later field changes set their own bits.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;

import format.BindingAdapters;
import app.article2.SpeciesFilterItem;
import app.authorpage.AuthorPresenter;

public class ArticleSpeciesBinding extends ImageTextRowBinding implements IndexedClickListener.ClickHandler 
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps one view id that carries no binding tag to slot 4 of the bindings array, which the
     * constructor reads as the row's ImageView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending work bits: 1 species field changed, 2 query field changed, 4 author presenter set, 8
     * filter item set, 16 full rebind; read and written only inside synchronized(this).
     */
    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final TextView mboundView3;

    /**
     * Listener with source id 1; clickItem ignores the id because this is the only callback.
     */
    private final View.OnClickListener mCallback1;

    static 
    {
        sViewsWithIds.put(2131362685, 4);
    }

    public ArticleSpeciesBinding(DataBindingComponent bindingComponent, @NonNull View view) 
    {
        // Asks mapBindings for 5 slots: tagged views fill slots 0 to 3 and the id map above fills
        // slot 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the whole observable changed; any other id is ignored, so unrelated
     * property notifications do not mark the row dirty.
     */
    private boolean onChangeTitleObservable(
        ObservableField<String> queryField, 
        int fieldId) 
    {
        if (fieldId != 0) 
        {
            return false;
        }
        
        synchronized (this) 
        {
            this.mDirtyFlags |= 2L;
        }
        
        return true;
    }

    private boolean onChangeSpeciesObservable(
        ObservableField<ArticleSpecies> speciesField, 
            int fieldId) 
    {
        if (fieldId != 0) 
        {
            return false;
        }
        synchronized (this) 
        {
            this.mDirtyFlags |= 1L;
        }
        
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) 
    {
        // Local field 0 is the species observable and 1 the query observable, matching the ids
        // passed to updateRegistration in executeBindings.
        if (localFieldId != 0) 
        {
            if (localFieldId != 1) 
            {
                return false;
            }
            return onChangeTitleObservable((ObservableField<String>) object, fieldId);
        }
        
        return onChangeSpeciesObservable((ObservableField<ArticleSpecies>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Variable 85 takes the author presenter and 135 the filter item; any other id returns
        // false, telling the caller this layout does not declare it.
        if (85 == variableId) 
        {
            setViewModel((AuthorPresenter) value);
        } 
        else 
        {
            if (135 != variableId) {
                return false;
            }

            setPresenter((SpeciesFilterItem) value);
        }
        
        return true;
    }

    /**
     * Sets bit 4, which no mask in executeBindings covers, so the rebind updates no view;
     * clickItem reads the presenter at click time instead.
     */
    public void setViewModel(@Nullable AuthorPresenter authorPresenter) 
    {
        this.mImageModel = authorPresenter;

        synchronized (this) 
        {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() 
    {
        String titleArticle;
        long dirtyFlags;

        synchronized (this) 
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        SpeciesFilterItem speciesFilterItem = this.mItemModel;
        String query = null;
        
        // 27 = 16|8|2|1, so a full rebind, a new item or either field change needs at least one
        // text recomputed. Example: after only setPresenter the flags are 8, which matches both 25
        // and 26, so both texts are rebuilt.
        if ((27L & dirtyFlags) != 0L) 
        {
            if ((dirtyFlags & 25L) != 0L) 
            {
                ObservableField<ArticleSpecies> speciesField = speciesFilterItem != null ? speciesFilterItem.getSpecies() : null;

                // Moves slot 0 to the current item's species field and drops the old registration,
                // so a replaced item no longer sets bit 1; a null field just clears the slot.
                updateRegistration(0, speciesField);

                ArticleSpecies article = speciesField != null ? speciesField.get() : null;

                titleArticle = article != null ? article.getTitleArticle() : null;
            } 
            else 
            {
                titleArticle = null;
            }

            if ((dirtyFlags & 26L) != 0L) 
            {
                ObservableField<String> queryField = speciesFilterItem != null ? speciesFilterItem.getQuery() : null;

                updateRegistration(1, queryField);

                if (queryField != null) 
                {
                    query = queryField.get();
                }

                // The query, possibly null when there is no item or field, is passed as the format
                // argument, so this text is reset whenever a bit in 26 is set.
                query = this.mboundView3.getResources().getString(2131951839, query);
            }
        } 
        else 
        {
            titleArticle = null;
        }

        // The click listener is attached only on a full rebind (bit 16), which the constructor and
        // each later invalidateAll request.
        if ((dirtyFlags & 16) != 0) 
        {
            this.mContainer.setOnClickListener(mCallback1);
        }

        if ((dirtyFlags & 26L) != 0L) 
        {
            BindingAdapters.setText(this.mboundView3, query);
        }
        
        if ((dirtyFlags & 25L) != 0L) 
        {
            BindingAdapters.setText(this.mTitle, titleArticle);
        }
    }

    public void setPresenter(@Nullable SpeciesFilterItem speciesFilterItem) 
    {
        this.mItemModel = speciesFilterItem;

        synchronized (this) 
        {
            this.mDirtyFlags |= 8L;
        }
        
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() 
    {
        synchronized (this) 
        {
            if (this.mDirtyFlags != 0L) 
            {
                return true;
            }
        }
        
        return false;
    }

    @Override
    public void invalidateAll() 
    {
        synchronized (this) 
        {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) 
    {
        // Read at click time; with no presenter set the click is dropped.
        AuthorPresenter authorPresenter = this.mImageModel;
        if (authorPresenter != null) 
        {
            authorPresenter.onSpeciesClick(view);
        }
    }

    private ArticleSpeciesBinding(DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) 
    {
        super(
            bindingComponent, 
            view, 
            2, 
            (LinearLayout) bindings[2], 
            (ImageView) bindings[4], 
            (TextView) bindings[3]
        );
        // All bits set so hasPendingBindings reports work during construction; invalidateAll then
        // narrows the flags to 16.
        this.mDirtyFlags = -1L;
        this.mContainer.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView3 = (TextView) bindings[1];
        this.mboundView3.setTag(null);
        this.mTitle.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the first executeBindings can attach it.
        this.mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
