/*
 * Base binding for a store article card: a ConstraintLayout holding a title, a FlowLayout of tags,
 * info and footer panels, a price text, a status text, a plain cover ImageView and a
 * FixRatioShapeableImageView. It keeps a StoreArticleItemViewModel and an ItemInteractionListener
 * in protected fields but declares no setters or getters for them, so only subclasses assign and
 * read them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.store.viewmodel.StoreArticleItemViewModel;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import com.dorvoza.readawrite.ui.view.FlowLayout;

import app.binding.adapters.ItemInteractionListener;

public abstract class StoreFlowBinding extends ViewDataBinding {

  /**
   * The binding's root View arrives as view and goes to ViewDataBinding. The root field instead
   * holds the ConstraintLayout passed next.
   */
  protected StoreFlowBinding(Object bindingComponent, View view, int localFieldCount
    , ConstraintLayout root
      , TextView titleView
      , FlowLayout tagFlow
      , LinearLayout infoPanel
      , TextView priceView
      , ImageView coverImage
      , FixRatioShapeableImageView coverPhoto
      , TextView statusView
      , LinearLayout footerPanel
      ) {
        super(bindingComponent, view, localFieldCount);
  this.root = root;
  this.titleView = titleView;
  this.tagFlow = tagFlow;
  this.infoPanel = infoPanel;
  this.priceView = priceView;
  this.coverImage = coverImage;
  this.coverPhoto = coverPhoto;
  this.statusView = statusView;
  this.footerPanel = footerPanel;
  }

    public final ConstraintLayout root;
    public final TextView titleView;
    public final FlowLayout tagFlow;
    public final LinearLayout infoPanel;
    public final TextView priceView;
    public final ImageView coverImage;
    public final FixRatioShapeableImageView coverPhoto;
    public final TextView statusView;
    public final LinearLayout footerPanel;

        protected StoreArticleItemViewModel mViewModel;

        protected ItemInteractionListener mDetailPresenter;

}
