/*
 * Declares the base binding for a screen with a back button, a title, a custom-scrollbar list, an
 * empty layout, a bottom bar and two frames. A subclass passes the views to the constructor and
 * implements the setters for the sort and filter view models. The getters here return whatever has
 * been stored in the protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.ArticleHeaderViewModel;
import app.reader.chapter.ReaderItemBinder;

import com.dorvoza.readawrite.ui.view.CustomScrollbarRecyclerView;

public abstract class ScrollListBinding2 extends ViewDataBinding {

    /**
     * Both fields are protected so subclass setters can assign them, and they stay null until one
     * does.
     */
    protected ReaderItemBinder sortViewModel;
    protected ArticleHeaderViewModel filterViewModel;


    public final FrameLayout rootFrame;

    public final ImageButton backButton;

    public final TextView titleText;

    public final CustomScrollbarRecyclerView scrollList;

    public final RelativeLayout emptyLayout;

    public final LinearLayout bottomBar;

    public final FrameLayout overlayFrame;

  protected ScrollListBinding2(Object bindingComponent, View root, int localFieldCount,
      FrameLayout rootFrame, ImageButton backButton, TextView titleText,
      CustomScrollbarRecyclerView scrollList, RelativeLayout emptyLayout, LinearLayout bottomBar,
      FrameLayout overlayFrame) {
    super(bindingComponent, root, localFieldCount);
    this.rootFrame = rootFrame;
    this.backButton = backButton;
    this.titleText = titleText;
    this.scrollList = scrollList;
    this.emptyLayout = emptyLayout;
    this.bottomBar = bottomBar;
    this.overlayFrame = overlayFrame;
    }

  /**
   * Implemented by the subclass, which decides how the value is stored and when the views are
   * rebound.
   */
  public abstract void setSortViewModel(ReaderItemBinder sortViewModel);


  public abstract void setFilterViewModel(ArticleHeaderViewModel filterViewModel);

    /**
     * Returns the field as last assigned, or null before any assignment.
     */
    public ReaderItemBinder getSortViewModel() {
        return sortViewModel;
    }

    public ArticleHeaderViewModel getFilterViewModel() {
        return filterViewModel;
    }
}
