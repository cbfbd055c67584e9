/*
 * Binds a ChapterItemViewModel and an ArticleView click handler to a product card. The model is
 * watched as local field 9 and nine of its observables as local fields 0 to 8, and each change
 * sets one dirty bit. executeBindings re-reads only the values whose bits are set and pushes them
 * to the matching views through the binding adapters. A click on the container passes the current
 * model to the handler's onDataLoaded. The handler, model and part of the views live in
 * ProfileBindingBase.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.article.view.ArticleView;
import app.article.list2.ChapterItemViewModel;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.rawbuybutton.RawBuyButton;
import format.BackgroundBindingAdapter;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;

public class ProductDetailBinding extends ProfileBindingBase implements IndexedClickListener.ClickHandler{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps three view ids to slots 15, 16 and 17 of the bindings array, so mapBindings places
        // those views by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.token_barrier_bottom, 15);
        sViewsWithIds.put(R.id.token_barrier, 16);
        sViewsWithIds.put(R.id.read_layout, 17);
    }
    // views
    @NonNull
    private final ImageView mImageMain;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final TextView mSubtitleText;
    @NonNull
    private final TextView mAuthorText;
    @NonNull
    private final LinearLayout mRowLayout;
    @NonNull
    private final RelativeLayout mOverlayLayout;
    @NonNull
    private final ImageView mBadgeImage;
    @NonNull
    private final RelativeLayout mFooterLayout;
    @NonNull
    private final RawBuyButton mBuyButton;
    @Nullable
    private final View.OnClickListener mClickListener;

    // bits 0x1-0x100 track the model's observables, 0x200 the model, 0x400 the handler,
    // 0x800 a model property change, 0x1000 a full rebind
    private long mDirtyFlags = -1L;
    public ProductDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-slot array, indices 0 to 17, from the tagged views and the three
        // id entries; every cast below depends on these indices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable local field slots, 0 through 9, that onFieldChange
        // dispatches on. The ten views passed next go to the base constructor.
        super(bindingComponent, root, 10
            , (TextView) bindings[1]
            , (LinearLayout) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (Barrier) bindings[17]
            , (ImageView) bindings[11]
            , (TextView) bindings[2]
            , (Barrier) bindings[15]
            , (LinearLayout) bindings[16]
            );
        // Each tag is cleared once the view is mapped, which frees the view's tag for other use.
        this.usernameText.setTag(null);
        this.headerLayout.setTag(null);
        this.containerLayout.setTag(null);
        this.mImageMain = (ImageView) bindings[10];
        this.mImageMain.setTag(null);
        this.mTitleText = (TextView) bindings[13];
        this.mTitleText.setTag(null);
        this.mSubtitleText = (TextView) bindings[14];
        this.mSubtitleText.setTag(null);
        this.mAuthorText = (TextView) bindings[4];
        this.mAuthorText.setTag(null);
        this.mRowLayout = (LinearLayout) bindings[5];
        this.mRowLayout.setTag(null);
        this.mOverlayLayout = (RelativeLayout) bindings[6];
        this.mOverlayLayout.setTag(null);
        this.mBadgeImage = (ImageView) bindings[7];
        this.mBadgeImage.setTag(null);
        this.mFooterLayout = (RelativeLayout) bindings[8];
        this.mFooterLayout.setTag(null);
        this.mBuyButton = (RawBuyButton) bindings[9];
        this.mBuyButton.setTag(null);
        this.statsLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.subtitleText.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        this.mClickListener = new IndexedClickListener(this, 1);
        // Kept last so every view and the listener exist before the full-rebind bit 0x1000
        // overwrites the -1 start value and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. For
        // example, slot 0 holds the author-text observable, 3 the background and 4 the price text
        // color. A true result reports that a dirty bit was set, so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onImageChanged((ObservableField<Drawable>) object, fieldId);
            case 4 :
                return onCountChanged((ObservableInt) object, fieldId);
            case 5 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onCheckedChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onAlphaChanged((ObservableFloat) object, fieldId);
            case 9 :
                return onProductChanged((ChapterItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> TitleObservable, int fieldId) {
        // Only field id 0 is handled; any other id returns false and causes no rebind. The same
        // pattern holds for each single-bit handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean EnabledObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean LoadingObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onImageChanged(ObservableField<Drawable> ImageObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(ObservableInt CountObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(ObservableBoolean SelectedObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(ObservableBoolean VisibleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckedChanged(ObservableBoolean CheckedObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlphaChanged(ObservableFloat AlphaObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks 0x200, the bit that every group in executeBindings includes, so all values
     * are re-read. Id 120 sets only 0x800, which only the title group tests.
     */
    private boolean onProductChanged(ChapterItemViewModel ProductModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable was not taken; a value of the
        // wrong type throws ClassCastException.
        if (69 == variableId) {
            setClickHandler((ArticleView) variable);
        }
        else if (135 == variableId) {
            setProductModel((ChapterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable ArticleView Handler) {
        this.mProfilePresenter = Handler;
        synchronized(this) {
            // No branch in executeBindings tests 0x400, because clickItem reads the handler only
            // when a click arrives.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setProductModel(@Nullable ChapterItemViewModel ProductModel) {
        // Moves slot 9 onto the new model and drops the listener on the old one, so changes on a
        // replaced model no longer dirty this binding; a null model just unregisters.
        updateRegistration(9, ProductModel);
        this.mProfileModel = ProductModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a change that fires while views are being set
            // adds fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        ChapterItemViewModel productModel = mProfileModel;

        // These defaults are bound when the model or an observable is null: false visibility
        // flags, null text, color 0 and alpha 0.
        boolean productModelContentVisible = false;
        String productModelSubtitleText = null;
        boolean productModelTitleTextVisible = false;
        String productModelTitleText = null;
        boolean productModelSubtitleVisible = false;
        boolean productModelPriceRowVisible = false;
        String productModelHashLabelText = null;
        String productModelAuthorText = null;
        boolean productModelOverlayVisible = false;
        boolean productModelTagVisible = false;
        String productModelTitle = null;
        Drawable productModelBackground = null;
        int productModelPriceTextColor = 0;
        boolean productModelRowVisible = false;
        boolean productModelFooterVisible = false;
        boolean productModelBuyButtonVisible = false;
        boolean productModelImageMainVisible = false;
        float productModelAlpha = 0.0f;

        // 0x1bff is the union of bits 0x1 to 0x200, 0x800 and 0x1000. If only the handler bit
        // 0x400 is set, nothing is read or bound.
        if ((dirtyFlags & 0x1bffL) != 0) {
            // Plain getters are not observable, so they are re-read only when the model is
            // replaced or on a full rebind.
            if ((dirtyFlags & 0x1200L) != 0) {
                String productModelHashLabel = null;
                if (productModel != null) {
                    productModelContentVisible = productModel.isContentVisible();
                    productModelSubtitleText = productModel.getSubtitleText();
                    productModelTitleTextVisible = productModel.isTitleTextVisible();
                    productModelTitleText = productModel.getTitleText();
                    productModelSubtitleVisible = productModel.isSubtitleVisible();
                    productModelPriceRowVisible = productModel.isPriceRowVisible();
                    productModelHashLabel = productModel.getHashLabel();
                }
                // With a null model or a null label, string concatenation yields the text "#null".
                productModelHashLabelText = "#" + productModelHashLabel;
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                ObservableField<String> productModelAuthorTextObservable = null;

                    if (productModel != null) {
                        productModelAuthorTextObservable = productModel.getAuthorText();
                    }
                    // Registering on every pass keeps slot 0 on the current model's observable;
                    // passing null removes the previous listener. Each block below repeats this
                    // for its own slot.
                    updateRegistration(0, productModelAuthorTextObservable);


                if (productModelAuthorTextObservable != null) {
                    productModelAuthorText = productModelAuthorTextObservable.get();
                }
            }
            if ((dirtyFlags & 0x1202L) != 0) {
                ObservableBoolean productModelOverlayVisibleObservable = null;

                    if (productModel != null) {
                        productModelOverlayVisibleObservable = productModel.getOverlayVisible();
                    }
                    updateRegistration(1, productModelOverlayVisibleObservable);


                if (productModelOverlayVisibleObservable != null) {
                    productModelOverlayVisible = productModelOverlayVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x1204L) != 0) {
                ObservableBoolean productModelTagVisibleObservable = null;

                    if (productModel != null) {
                        productModelTagVisibleObservable = productModel.getTagVisible();
                    }
                    updateRegistration(2, productModelTagVisibleObservable);


                if (productModelTagVisibleObservable != null) {
                    productModelTagVisible = productModelTagVisibleObservable.get();
                }
            }
            // Example: onProductChanged with id 120 sets 0x800. 0x800 & 0x1a00 is nonzero while
            // every other group mask lacks 0x800, so only the title is read and only subtitleText
            // is rebound.
            if ((dirtyFlags & 0x1a00L) != 0 && productModel != null) {
                // read productModel.title
                productModelTitle = productModel.getTitle();
            }
            if ((dirtyFlags & 0x1208L) != 0) {
                ObservableField<Drawable> productModelBackgroundObservable = null;

                    if (productModel != null) {
                        productModelBackgroundObservable = productModel.getBackground();
                    }
                    updateRegistration(3, productModelBackgroundObservable);


                if (productModelBackgroundObservable != null) {
                    productModelBackground = productModelBackgroundObservable.get();
                }
            }
            if ((dirtyFlags & 0x1210L) != 0) {
                ObservableInt productModelPriceTextColorObservable = null;

                    if (productModel != null) {
                        productModelPriceTextColorObservable = productModel.getPriceTextColor();
                    }
                    updateRegistration(4, productModelPriceTextColorObservable);


                if (productModelPriceTextColorObservable != null) {
                    productModelPriceTextColor = productModelPriceTextColorObservable.get();
                }
            }
            if ((dirtyFlags & 0x1220L) != 0) {
                ObservableBoolean productModelRowVisibleObservable = null;

                    if (productModel != null) {
                        productModelRowVisibleObservable = productModel.getRowVisible();
                    }
                    updateRegistration(5, productModelRowVisibleObservable);


                if (productModelRowVisibleObservable != null) {
                    productModelRowVisible = productModelRowVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x1240L) != 0) {
                ObservableBoolean productModelFooterVisibleObservable = null;

                    if (productModel != null) {
                        productModelFooterVisibleObservable = productModel.getRowVisible();
                    }
                    updateRegistration(6, productModelFooterVisibleObservable);


                if (productModelFooterVisibleObservable != null) {
                    productModelFooterVisible = productModelFooterVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x1280L) != 0) {
                ObservableBoolean productModelBuyButtonVisibleObservable = null;

                    if (productModel != null) {
                        productModelBuyButtonVisibleObservable = productModel.getBuyButtonVisible();
                    }
                    updateRegistration(7, productModelBuyButtonVisibleObservable);


                if (productModelBuyButtonVisibleObservable != null) {
                    productModelBuyButtonVisible = productModelBuyButtonVisibleObservable.get();
                }
                if ((dirtyFlags & 0x1280L) != 0) {
                    dirtyFlags |= productModelBuyButtonVisible ? 0x4000L : 0x2000L;
                }


                // the main image is shown only while the buy button is hidden
                productModelImageMainVisible = !productModelBuyButtonVisible;
            }
            if ((dirtyFlags & 0x1300L) != 0) {
                ObservableFloat productModelAlphaObservable = null;

                    if (productModel != null) {
                        productModelAlphaObservable = productModel.getAlpha();
                    }
                    updateRegistration(8, productModelAlphaObservable);


                if (productModelAlphaObservable != null) {
                    productModelAlpha = productModelAlphaObservable.get();
                }
            }
        }
        // These views depend only on plain getters, so they update together whenever the model is
        // replaced or a full rebind runs.
        if ((dirtyFlags & 0x1200L) != 0) {

            TextBindingAdapter.setText(this.usernameText, productModelHashLabelText);
            ViewBindingAdapters.setVisible(this.headerLayout, productModelPriceRowVisible);
            TextBindingAdapter.setText(this.mTitleText, productModelTitleText);
            ViewBindingAdapters.setVisible(this.mTitleText, productModelTitleTextVisible);
            TextBindingAdapter.setText(this.mSubtitleText, productModelSubtitleText);
            ViewBindingAdapters.setVisible(this.mSubtitleText, productModelSubtitleVisible);
            ViewBindingAdapters.setVisible(this.footerLayout, productModelContentVisible);
        }
        if ((dirtyFlags & 0x1208L) != 0) {

            BackgroundBindingAdapter.setBackground(this.containerLayout, productModelBackground);
        }
        // The listener and color filter never change, so they are applied once, on the full
        // rebind.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.containerLayout.setOnClickListener(mClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.mBadgeImage, true);
        }
        if ((dirtyFlags & 0x1280L) != 0) {

            // With a null model or observable the button counts as hidden, so the main image is
            // shown; the button text is then left as it was.
            ViewBindingAdapters.setVisible(this.mImageMain, productModelImageMainVisible);
            ViewBindingAdapters.setVisible(this.mBuyButton, productModelBuyButtonVisible);
            // The buy button shows the chapter's price.
            if (productModel != null) this.mBuyButton.setRbText(productModel.getBuyButtonText());
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            TextBindingAdapter.setText(this.mAuthorText, productModelAuthorText);
        }
        if ((dirtyFlags & 0x1220L) != 0) {

            ViewBindingAdapters.setVisible(this.mRowLayout, productModelRowVisible);
        }
        if ((dirtyFlags & 0x1202L) != 0) {

            ViewBindingAdapters.setVisible(this.mOverlayLayout, productModelOverlayVisible);
        }
        if ((dirtyFlags & 0x1240L) != 0) {

            ViewBindingAdapters.setVisible(this.mFooterLayout, productModelFooterVisible);
        }
        if ((dirtyFlags & 0x1204L) != 0) {

            ViewBindingAdapters.setVisible(this.statsLayout, productModelTagVisible);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            TextBindingAdapter.setText(this.subtitleText, productModelTitle);
        }
        if ((dirtyFlags & 0x1300L) != 0) {

            // View.setAlpha exists from API level 11, so older builds skip the alpha update.
            if(getBuildSdkInt() >= 11) {

                this.usernameText.setAlpha(productModelAlpha);
                this.subtitleText.setAlpha(productModelAlpha);
            }
        }
        if ((dirtyFlags & 0x1210L) != 0) {

            // Falls back to 0 when the model or observable is null, which as a color int is fully
            // transparent.
            this.subtitleText.setTextColor(productModelPriceTextColor);
        }
    }

    @Override
    public final void clickItem(int position, View view){
        // The fields are copied to locals before the null check. A null handler drops the click,
        // while a null model is still passed to onDataLoaded.
        ArticleView clickHandler = mProfilePresenter;
        ChapterItemViewModel productModel = mProfileModel;

        if(clickHandler != null) {

            clickHandler.onDataLoaded(productModel);
        }
    }
}
