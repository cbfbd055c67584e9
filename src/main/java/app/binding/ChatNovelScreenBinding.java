/*
 * Holds final references to the views of a chat novel creation layout. The constructor fills all
 * of them once, from views that a concrete subclass has already located. It also keeps one bound
 * variable, whose setter the subclass implements and whose getter returns the stored value.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateCartoonViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Base binding for the chat novel creation screen, bound to a CreateCartoonViewModel. The header
 * is a nested binding from an included layout.
 */
public abstract class ChatNovelScreenBinding extends ViewDataBinding {

    /**
     * Every view field is final and marked non-null, so each one is fixed at construction and
     * cannot be swapped for another view later.
     */
    @NonNull
    public final ImageView imageBackground;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final AbstractSettingItemBinding headerBar;

    @NonNull
    public final FrameLayout overlayLayout;

    @NonNull
    public final RawButton primaryButton;

    @NonNull
    public final RawButton secondaryButton;

    @NonNull
    public final TextView countText;

    /**
     * Protected so that the subclass's setter can store the model. It stays null until that setter
     * stores something.
     */
    protected CreateCartoonViewModel chatNovelItem;

    /**
     * Sixteen views are assigned positionally in declaration order. Parameter names such as
     * cLPromoEditor becoming listView do not match the fields, so reordering breaks the mapping.
     */
    protected ChatNovelScreenBinding(Object bindingComponent, View root, int localFieldCount, ImageView background, RelativeLayout boxLayout,
                                     TextView titleTxt, Guideline guidelineVertical, ImageView imageView, View gradientShadow,
                                     ConstraintLayout constraintLayout, RelativeLayout boxloading, RecyclerView cLPromoEditor,
                                     TextView promoedCount, RelativeLayout sectionLayout, AbstractSettingItemBinding viewHeader,
                                     FrameLayout commentOverlay, RawButton primaryButton, RawButton secondaryButton, TextView titleDescription) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its table of observable
        // registrations from it. The subclass picks this count to match the observables it
        // registers.
        super(bindingComponent, root, localFieldCount);
        this.imageBackground = background;
        this.contentLayout = boxLayout;
        this.titleText = titleTxt;
        this.guideline = guidelineVertical;
        this.thumbnailImage = imageView;
        this.dividerView = gradientShadow;
        this.rootLayout = constraintLayout;
        this.actionLayout = boxloading;
        this.listView = cLPromoEditor;
        this.emptyText = promoedCount;
        this.bottomLayout = sectionLayout;
        this.headerBar = viewHeader;
        this.overlayLayout = commentOverlay;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.countText = titleDescription;
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored and how it reaches the
     * views. The annotation allows null, for example to detach the screen from its model.
     */
    public abstract void setChatNovelItem(@Nullable CreateCartoonViewModel chatNovelItem);

    /**
     * Returns whatever the subclass last stored in chatNovelItem, or null if nothing has been
     * stored.
     */
    public CreateCartoonViewModel getChatNovelItem() {
        return chatNovelItem;
    }
}
