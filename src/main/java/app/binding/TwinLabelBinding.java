/*
 * Binds an ArticleInfo to a multi-root layout holding three text views and three image views.
 * Title, subtitle, footer text, footer icon, alpha and hidden state are plain getter reads, taken
 * only when the model is set or everything is invalidated. Text size and icon size come from
 * ObservableInt fields watched in slots 1 and 0, so changes to them rebind only the text or size
 * views. Every setter or observable change sets a dirty bit and requests a rebind, and
 * executeBindings applies only the blocks whose bits are set.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import articleinfo.ArticleInfo;

/**
 * Binding class with two roots.
 * <p/>
 * {@code item}: A {@link ArticleInfo} holding the bound data.
 */
public class TwinLabelBinding extends ArticleBaseBinding {

    /**
     * There are no includes and no id-only views; mapBindings finds the 6 tagged views across all
     * the roots.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Takes every root view of the layout, so the tagged views under each root can be mapped.
     */
    public TwinLabelBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 holds the icon-size observable, and a change sets 0x1, which the size block (mask
     * 0xd) tests.
     */
    private boolean onChangeFirstCount(ObservableInt _this, int changedId) {
        if (changedId == 0) {
            synchronized(this) {
                
                dirtyFlags |= 0x1L;
                
            }
            
            return true;
        }
        
        return false;
    }


    /**
     * Slot 1 holds the text-size observable, and a change sets 0x2, which the text-size block
     * (mask 0xe) tests.
     */
    private boolean onChangeSecondCount(ObservableInt _this, int changedId) {
        if (changedId == 0) {
            synchronized(this) {
                
                dirtyFlags |= 0x2L;
                
            }
            
            return true;
        }
        
        return false;
    }


    @Override
    protected boolean onFieldChange(int index, Object source, int leaveKey) {
        switch (index) {
            
            case 0 :
                return onChangeFirstCount((ObservableInt) source, leaveKey);
            
            case 1 :
                return onChangeSecondCount((ObservableInt) source, leaveKey);
            
        }
        return false;
    }

    /**
     * Only variable id 135 is accepted, as the ArticleInfo model; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        
        if (135 == variableId) {
            setViewModel((ArticleInfo) variable);
        
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * Stores the model in mHandler, which executeBindings reads. 0x4 is in all three masks, so the
     * next pass re-reads everything.
     */
    @Override
    public void setViewModel(ArticleInfo ViewModel) {
        this.mHandler = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Takes and clears dirtyFlags under the lock, so bits set during this pass are kept for the
     * next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemSubtitle = null;
        java.lang.String itemAuthor = null;
        java.lang.String itemTitle = null;
        boolean itemIsHidden = false;
        int item2Value = 0;
        int item1Value = 0;
        int itemAlpha = 0;
        Drawable itemBadge = null;
        ObservableInt item2Model = null;
        // Read once, so all blocks in this pass use the same model.
        ArticleInfo item = mHandler;
        ObservableInt item1Model = null;
        boolean itemIsHiddenBooleanNot = false;

        // Bits: 0x1 icon size, 0x2 text size, 0x4 model, 0x8 full refresh. This mask, 0xd,
        // re-reads and re-registers the icon-size observable.
        if ((dirtyFlags & 0xdL) != 0) {

                if (item != null) {
                    // read item.iconSize
                    item2Model = item.getIconSizeRes();
                }
                updateRegistration(0, item2Model);


                if (item2Model != null) {
                    // read item.iconSize.get()
                    item2Value = item2Model.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (item != null) {
                    // read item.textSize
                    item1Model = item.getTextSize();
                }
                updateRegistration(1, item1Model);


                if (item1Model != null) {
                    // read item.textSize.get()
                    item1Value = item1Model.get();
                }
        }
        // Mask 0xc contains no observable bit, so title, texts, badge, alpha and hidden state
        // refresh only on setViewModel or invalidateAll. A change inside the model needs one of
        // those. With a null model these stay null, 0 and false.
        if ((dirtyFlags & 0xcL) != 0) {

                if (item != null) {
                    // read item.alpha
                    itemAlpha = item.getAlpha();
                    // read item.author
                    itemAuthor = item.getFooterText();
                    // read item.badge
                    itemBadge = item.getFooterIcon();
                    // read item.isHidden
                    itemIsHidden = item.isHidden();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                }


                // read !item.isHidden
                itemIsHiddenBooleanNot = !itemIsHidden;
        }
        // isHidden false, including with a null model, makes the subtitle and thumbnail visible,
        // and true hides them. The same alpha value goes to both setBackgroundAlpha and
        // setBackgroundDim on the badge view.
        if ((dirtyFlags & 0xcL) != 0) {

            format.BindingAdapters.setText(this.titleView, itemTitle);
            format.BindingAdapters.setText(this.subtitleView, itemSubtitle);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.subtitleView, itemIsHiddenBooleanNot);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.thumbnailView, itemIsHiddenBooleanNot);
            format.BindingAdapters.setText(this.authorView, itemAuthor);
            format.BackgroundBindingAdapter.setBackgroundAlpha(this.badgeView, itemAlpha);
            format.BackgroundBindingAdapter.setBackgroundDim(this.badgeView, itemAlpha);
            app.binding.adapters.ImageBindingAdapter.setImageDrawable(this.badgeView, itemBadge);
        }
        // One text-size value applies to the title, subtitle and author views. An icon-size change
        // alone (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {

            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.titleView, item1Value);
            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.subtitleView, item1Value);
            app.binding.adapters.ViewBindingAdapters.setTextSizeRes(this.authorView, item1Value);
        }
        // One size value applies to the icon, thumbnail and badge views, and it is 0 when there is
        // no model or no observable.
        if ((dirtyFlags & 0xdL) != 0) {

            app.binding.adapters.ViewBindingAdapters.setSizeRes(this.iconView, item2Value);
            app.binding.adapters.ViewBindingAdapters.setSizeRes(this.thumbnailView, item2Value);
            app.binding.adapters.ViewBindingAdapters.setSizeRes(this.badgeView, item2Value);
        }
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

    /**
     * Replaces the flags with 0x8, which every mask includes, so the next pass reapplies all
     * views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Uses roots[0] as the binding's root, while setRootTag below tags every root; 2 is the number
     * of observable slots.
     */
    private TwinLabelBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 2
            , (TextView) bindings[1]
            , (ImageView) bindings[0]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.thumbnailView.setTag(null);
        this.authorView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(roots);
        // Runs last, after the tags are cleared, so the first pass fills every view.
        invalidateAll();
    }
    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1L;
}
