/*
 * Abstract binding base for a comment list layout: it keeps final references to ten views, among
 * them a header and footer, two radio buttons, a SwipeRefreshLayout and a RecyclerView, and holds
 * a CommentPresenter and a MyCommentViewModel. Subclasses pass the views through the constructor
 * and must implement both setters, while the getters simply return the protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.comment.CommentPresenter;
import com.dorvoza.readawrite.ui.main.comment.MyCommentViewModel;

public abstract class CommentListBinding extends ViewDataBinding {
  // variables
  protected CommentPresenter presenter;

  protected MyCommentViewModel viewModel;

  // views
  public final ImageView imageView;

  public final TextView titleText;

  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  public final TextView countText;

  public final LinearLayout headerLayout;

  public final ImageView backImage;

  public final LinearLayout footerLayout;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  protected CommentListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView imageView
      , TextView titleText
      , RadioButton firstRadio
      , RadioButton secondRadio
      , TextView countText
      , LinearLayout headerLayout
      , ImageView backImage
      , LinearLayout footerLayout
      , SwipeRefreshLayout refreshLayout
      , RecyclerView recyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.countText = countText;
    this.headerLayout = headerLayout;
    this.backImage = backImage;
    this.footerLayout = footerLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract here; getPresenter reads the presenter field, so an implementation has to store its
   * argument there for the getter to see it.
   */
  public abstract void setPresenter(CommentPresenter presenter);

  public abstract void setViewModel(MyCommentViewModel viewModel);

    public CommentPresenter getPresenter() {
        return presenter;
    }

    public MyCommentViewModel getViewModel() {
        return viewModel;
    }
}
