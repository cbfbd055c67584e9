/*
 * Abstract binding for a grid-like layout of five image-and-container pairs, plus a badge image,
 * several LinearLayouts and an overlay FrameLayout. The constructor fixes all of these as final
 * fields. It holds a CommentParagraphViewModel that subclasses handle through setItemModel. It
 * also offers static helpers that inflate the layout as a binding with no parent and not attached
 * to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.reader.comment.CommentParagraphViewModel;

/**
 * A base for grid-like Species {@link ImageView}s. Declared containers:
 * <p/>
 * {@code firstContainer}: A {@link RelativeLayout};<br/>
 * {@code secondContainer}: A {@link RelativeLayout};<br/>
 * {@code thirdContainer}: A {@link RelativeLayout};<br/>
 * {@code fourthContainer}: A {@link RelativeLayout};<br/>
 * {@code fifthContainer}: A {@link RelativeLayout};<br/>
 */
public abstract class SpeciesGridBinding extends ViewDataBinding {

    // Main Model
    protected CommentParagraphViewModel paragraphViewModel;

    /**
     * Subclasses decide how the model is stored and applied; nothing in this class reads
     * paragraphViewModel.
     */
    public abstract void setItemModel(CommentParagraphViewModel model);

    // Layout Fields
    public final LinearLayout rootLayout;
    public final LinearLayout leftLayout;
    public final ImageView firstImage;
    public final RelativeLayout firstContainer;
    public final ImageView secondImage;
    public final RelativeLayout secondContainer;
    public final ImageView thirdImage;
    public final RelativeLayout thirdContainer;
    public final LinearLayout rightLayout;
    public final LinearLayout bottomLayout;
    public final ImageView badgeImage;
    public final ImageView fifthImage;
    public final RelativeLayout fifthContainer;
    public final ImageView fourthImage;
    public final RelativeLayout fourthContainer;
    public final LinearLayout footerLayout;
    public final FrameLayout overlayFrame;

    /**
     * The parameter order (images and containers first to fifth, then side, badge, bottom, footer
     * and overlay views) differs from the field declaration order. Callers must therefore match
     * arguments by parameter position, and each one is stored as is.
     */
    protected SpeciesGridBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout rootLayout,
            ImageView firstImage,
            RelativeLayout firstContainer,
            ImageView secondImage,
            RelativeLayout secondContainer,
            ImageView thirdImage,
            RelativeLayout thirdContainer,
            ImageView fourthImage,
            RelativeLayout fourthContainer,
            ImageView fifthImage,
            RelativeLayout fifthContainer,
            LinearLayout leftLayout,
            LinearLayout rightLayout,
            ImageView badgeImage,
            LinearLayout bottomLayout,
            LinearLayout footerLayout,
            FrameLayout overlayFrame) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.firstContainer = firstContainer;
        this.secondImage = secondImage;
        this.secondContainer = secondContainer;
        this.thirdImage = thirdImage;
        this.thirdContainer = thirdContainer;
        this.fourthImage = fourthImage;
        this.fourthContainer = fourthContainer;
        this.fifthImage = fifthImage;
        this.fifthContainer = fifthContainer;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.badgeImage = badgeImage;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.overlayFrame = overlayFrame;
    }

    /**
     * Passes DataBindingUtil's default component, so whatever default binding component the app
     * has set applies to this inflation.
     */
    public static SpeciesGridBinding inflateItem(LayoutInflater inflater) {
        return inflateItemWith(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToParent false, so the caller must add the returned
     * root view itself. The cast requires the binding created for this layout id to be a
     * SpeciesGridBinding; otherwise it throws ClassCastException.
     */
    @Deprecated
    public static SpeciesGridBinding inflateItemWith(LayoutInflater inflater, Object bindingComponent) {
        return (SpeciesGridBinding) ViewDataBinding.inflateInternal(inflater, 2131558542, null, false, bindingComponent);
    }
}
