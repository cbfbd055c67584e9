/*
 * Binds a three-slot top-donor header from a TopDonorHeader view model, which supplies three
 * ObservableField<TopDonorItem> donors and an ObservableField<String> header text. Each donor's
 * display name, amount and profile image go to their own text and image views, and each donor's
 * presence sets the visibility flag of two of them. Setting the view model or a registered field
 * sets a bit in dirtyFlags and requests a rebind. executeBindings then snapshots the bits,
 * recomputes only the groups whose mask matches, re-registers the observed fields under local ids
 * 0 to 3 and writes those views. Bit 0x20, set by invalidateAll, is part of every mask and forces
 * a full pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.ImageItem;
import format.TextBindingAdapter;
import topdonor.TopDonorHeader;
import topdonor.TopDonorItem;

public class ArticleItemBinding7 extends UserProfileBinding {

    /**
     * No included layouts, so mapBindings creates no child bindings for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout rootLayout;

    // one bit per observed field or variable; 0x20 forces a full rebind
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps resource ids to slots in the bindings array for views that have an id but no
        // binding expression; they take slots 14 to 24, after the expression-bearing views in
        // slots 0 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.embeddedGuide, 14);
        sViewsWithIds.put(R.id.firstRank, 15);
        sViewsWithIds.put(R.id.firstBorder, 16);
        sViewsWithIds.put(R.id.shareIcon, 17);
        sViewsWithIds.put(R.id.ratingText, 18);
        sViewsWithIds.put(R.id.thumbnailBorder, 19);
        sViewsWithIds.put(R.id.likeIcon, 20);
        sViewsWithIds.put(R.id.statusText, 21);
        sViewsWithIds.put(R.id.secondBorder, 22);
        sViewsWithIds.put(R.id.commentIcon, 23);
        sViewsWithIds.put(R.id.priceText, 24);
    }

    /**
     * mapBindings walks root and fills a 25-element array (slots 0 to 24), which the private
     * constructor casts into the typed view fields.
     */
    public ArticleItemBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Stores the header and sets bit 0x10, which is in masks 49, 50, 52 and 56, so every group is
     * recomputed. It then fires property 135, the same id setVariable accepts. The view model
     * itself is not registered for callbacks; only its fields are, during executeBindings.
     */
    @Override
    public void setViewModel(TopDonorHeader _viewModel) {
        this.viewModel = _viewModel;
        // The lock pairs with the snapshot-and-clear in executeBindings, so a bit set while a pass
        // runs survives for the next pass.
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Generic entry used when variables are set by id. Only id 135 is recognised; any other id
     * returns false and changes nothing. A value for 135 that is not a TopDonorHeader throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (135 == variableId) {
            setViewModel((TopDonorHeader) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * The data-binding base calls this when a registered observable notifies. localFieldId is the
     * slot given to updateRegistration in executeBindings: 0 first donor, 1 second donor, 2 header
     * text, 3 third donor. Returning true tells the base that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirstItem((ObservableField<TopDonorItem>) object, fieldId);
            case 1:
                return onChangeSecondItem((ObservableField<TopDonorItem>) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeThirdItem((ObservableField<TopDonorItem>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR._all counts, which is the id ObservableField.set notifies with. Bit 4 then matches
     * mask 52 (32|16|4) alone, so only the header text is re-read and written.
     */
    private boolean onChangeTitle(ObservableField<String> self, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Bit 1 matches only mask 49 (32|16|1), so a new first donor rewrites just the first group of
     * views.
     */
    private boolean onChangeFirstItem(ObservableField<TopDonorItem> self, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Bit 8 matches only mask 56 (32|16|8), limiting the pass to the third donor's views.
     */
    private boolean onChangeThirdItem(ObservableField<TopDonorItem> self, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Bit 2 matches only mask 50 (32|16|2), limiting the pass to the second donor's views.
     */
    private boolean onChangeSecondItem(ObservableField<TopDonorItem> self, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and causes another pass, rather than being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so every group in this pass uses the same view model even if setViewModel
        // runs meanwhile.
        TopDonorHeader viewModel = this.viewModel;

        // These defaults stay null or false for groups not recomputed, but they are never written
        // out, because each write block below uses the same mask as its compute block.
        String estring4 = null;
        ImageItem imageItem0 = null;
        String estring5 = null;
        String estring6 = null;
        ImageItem imageItem1 = null;
        String estring7 = null;
        String estring9 = null;
        ImageItem imageItem2 = null;
        String estring0 = null;
        String estring1 = null;
        boolean tView1TextActionBarButtonKtBooleanEmpty = false;
        boolean tView0TextActionBarButtonKtBooleanEmpty = false;
        boolean tView2TextActionBarButtonKtBooleanEmpty = false;

        // 63 covers all six bits. Example: a change to only the second donor leaves dirtyFlags =
        // 2. Then 2 & 49 = 0, 2 & 50 = 2, 2 & 52 = 0 and 2 & 56 = 0, so only the second group is
        // read and written.
        if ((dirtyFlags & 63L) != 0) {


            if ((dirtyFlags & 49L) != 0) {
                ObservableField<TopDonorItem> firstitem = null;
                if (viewModel != null) {
                    firstitem = viewModel.getFirstDonor();
                }
                // Registering again on each pass follows a replaced field: whatever observable the
                // view model returns now is the one watched under slot 0. With a null view model
                // the field is null, so the first donor's views get null values and a false
                // visibility flag.
                updateRegistration(0, firstitem);


                TopDonorItem firstItemGet = null;
                if (firstitem != null) {
                    firstItemGet = firstitem.get();
                }



                // Name, amount and image stay null when the field holds no donor. The presence
                // flag below drives ratingText and shareIcon.
                if (firstItemGet != null) {
                    // read firstItem.donateAmount
                    estring4 = firstItemGet.getDonateAmount();
                    // read firstItem.displayName
                    estring5 = firstItemGet.getDisplayName();
                    // read firstItem.profileImage
                    imageItem0 = firstItemGet.getProfileImage();
                }

                // read firstItem != null
                tView0TextActionBarButtonKtBooleanEmpty = (firstItemGet) != (null);
            }
            // Second donor group; mask 50 is 32|16|2.
            if ((dirtyFlags & 50L) != 0) {


                ObservableField<TopDonorItem> seconditem = null;
                if (viewModel != null) {
                    // read viewModel.secondDonor
                    seconditem = viewModel.getSecondDonor();
                }
                // Slot 1. The presence flag computed next drives statusText and likeIcon.
                updateRegistration(1, seconditem);


                TopDonorItem seconditemItem1 = null;
                if (seconditem != null) {
                    // read secondItem.get()
                    seconditemItem1 = seconditem.get();
                }

                // read secondItem.get() != null
                tView2TextActionBarButtonKtBooleanEmpty = (seconditemItem1) != (null);
                if (seconditemItem1 != null) {
                    // read secondItem.profileImage
                    imageItem1 = seconditemItem1.getProfileImage();
                    // read secondItem.donateAmount
                    estring6 = seconditemItem1.getDonateAmount();
                    // read secondItem.displayName
                    estring7 = seconditemItem1.getDisplayName();
                }
            }
            // Header text group; mask 52 is 32|16|4.
            if ((dirtyFlags & 52L) != 0) {


                ObservableField<String> headerText = null;
                if (viewModel != null) {
                    // read viewModel.headerText
                    headerText = viewModel.getHeaderText();
                }
                // Slot 2; with no view model, footerText is given null.
                updateRegistration(2, headerText);


                if (headerText != null) {
                    // read viewModel.headerText.get()
                    estring9 = headerText.get();
                }
            }
            // Third donor group; mask 56 is 32|16|8.
            if ((dirtyFlags & 56L) != 0) {


                ObservableField<TopDonorItem> thirditem = null;
                if (viewModel != null) {
                    thirditem = viewModel.getThirdDonor();
                }
                // Slot 3. The presence flag drives priceText and commentIcon.
                updateRegistration(3, thirditem);


                TopDonorItem thirditemItem2 = null;
                if (thirditem != null) {
                    // read thirdItem.get()
                    thirditemItem2 = thirditem.get();
                }


                if (thirditemItem2 != null) {
                    // read thirdItem.profileImage
                    imageItem2 = thirditemItem2.getProfileImage();
                    // read thirdItem.displayName
                    estring0 = thirditemItem2.getDisplayName();
                    // read thirdItem.donateAmount
                    estring1 = thirditemItem2.getDonateAmount();
                }

                // read thirdItem.get() != null
                tView1TextActionBarButtonKtBooleanEmpty = (thirditemItem2) != (null);
            }
        }

        // First donor: display name into countText, amount into ratingText and image into
        // thumbnailA. The visibility flags of ratingText and shareIcon follow whether a donor is
        // present.
        if ((dirtyFlags & 49) != 0) {

            TextBindingAdapter.setText(this.countText, estring5);
            TextBindingAdapter.setText(this.ratingText, estring4);
            ViewBindingAdapters.setVisibleIfTrue(this.ratingText, tView0TextActionBarButtonKtBooleanEmpty);
            ViewBindingAdapters.setVisibleIfTrue(this.shareIcon, tView0TextActionBarButtonKtBooleanEmpty);
            ImageBindingAdapter.setImage(this.thumbnailA, imageItem0, null, null, null, false, null);
        }
        // Second donor: display name into tagText and amount into statusText. statusText and
        // likeIcon follow the presence flag.
        if ((dirtyFlags & 50) != 0) {

            TextBindingAdapter.setText(this.tagText, estring7);
            TextBindingAdapter.setText(this.statusText, estring6);
            ViewBindingAdapters.setVisibleIfTrue(this.statusText, tView2TextActionBarButtonKtBooleanEmpty);
            ViewBindingAdapters.setVisibleIfTrue(this.likeIcon, tView2TextActionBarButtonKtBooleanEmpty);
            ImageBindingAdapter.setImage(this.thumbnailB, imageItem1, null, null, null, false, null);
        }
        // Third donor: display name into summaryText and amount into priceText. priceText and
        // commentIcon follow the presence flag.
        if ((dirtyFlags & 56) != 0) {

            TextBindingAdapter.setText(this.summaryText, estring0);
            TextBindingAdapter.setText(this.priceText, estring1);
            ViewBindingAdapters.setVisibleIfTrue(this.priceText, tView1TextActionBarButtonKtBooleanEmpty);
            ViewBindingAdapters.setVisibleIfTrue(this.commentIcon, tView1TextActionBarButtonKtBooleanEmpty);
            ImageBindingAdapter.setImage(this.thumbnailC, imageItem2, null, null, null, false, null);
        }
        // Runs only on a full rebind (the first bind or invalidateAll), because the argument is
        // constant.
        if ((dirtyFlags & 32) != 0) {

            ViewBindingAdapters.applyColorFilterImage(this.shareIcon, true);
            ViewBindingAdapters.applyColorFilterImage(this.likeIcon, true);
            ViewBindingAdapters.applyColorFilterImage(this.commentIcon, true);
        }
        // Header text goes to footerText, not to a view near the top of the list of fields.
        if ((dirtyFlags & 52) != 0) {

            TextBindingAdapter.setText(this.footerText, estring9);
        }
    }

    /**
     * True while any bit is set, including the 0x20 that invalidateAll leaves before the first
     * pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * This assigns rather than ORs: 0x20 alone is enough, because every mask in executeBindings
     * includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Casts the mapped views into the superclass fields in that constructor's order. The 4 is the
     * number of observable slots, matching local ids 0 to 3 in onFieldChange.
     */
    private ArticleItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[22]
        );

        // Clears the binding tags on views that carry expressions; mapBindings has already used
        // them to find the views.
        this.countText.setTag(null);
        this.tagText.setTag(null);
        this.summaryText.setTag(null);
        this.ratingText.setTag(null);
        this.statusText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareIcon.setTag(null);
        this.likeIcon.setTag(null);
        this.commentIcon.setTag(null);
        this.footerText.setTag(null);
        this.thumbnailA.setTag(null);
        this.thumbnailB.setTag(null);
        this.thumbnailC.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);

        // Schedules the first full pass so every group binds once at creation.
        invalidateAll();
    }
}
