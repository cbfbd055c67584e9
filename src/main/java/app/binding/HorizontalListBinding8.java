/*
 * Holds a LinearLayout container and a HorizontalRecyclerView, both fixed at construction, with
 * two protected fields that subclasses can set, an ArticleListHolder and an
 * app.coin.ui.ReaderDetailView; the constructor hands component, root and observed-field count to
 * ViewDataBinding first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.article.list2.ArticleListHolder;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

public abstract class HorizontalListBinding8 extends ViewDataBinding {
  @NonNull public final LinearLayout container;
  @NonNull public final HorizontalRecyclerView horizontalList;
  protected ArticleListHolder sectionViewModel;
  protected app.coin.ui.ReaderDetailView sectionBinding;

  protected HorizontalListBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, HorizontalRecyclerView horizontalList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.horizontalList = horizontalList;
  }
}
