/*
 * Holds typed references to the views of a search results layout on top of ViewDataBinding,
 * together with five binding variables: a tag model, a filter, a keyword and two view models. The
 * constructor receives each view already looked up and assigns it to its public final field by
 * name, since the argument order differs from the declaration order. Each variable has an abstract
 * setter left to a subclass and a getter that returns the matching protected field. Nothing in
 * this class assigns those fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewViewModel;
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;
import app.search.ActionListener;
import app.search.SearchViewModel;
import app.search.SuggestListener;

public abstract class SearchResultBinding4 extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final ImageView backIcon;

  public final ImageView filterIcon;

  public final SearchBarBinding2 headerView;

  public final TabLayoutWithBadge tabLayout;

  public final FrameLayout contentFrame;

  public final FrameLayout overlayFrame;

  public final TextView emptyText;

  public final SearchNewBaseBinding footerView;

  public final FrameLayout pagerFrame;

  public final TabLayoutWithBadge secondTabLayout;

  public final ImageView searchIcon;

  public final FrameLayout tabContainerFrame;

  public final RecyclerView tagList;

  public final ViewPager viewPager;

  public final RecyclerView resultList;

  /**
   * The five protected fields below back the getters at the end of the class. Each stays null
   * until a subclass setter writes it.
   */
  protected ActionListener mTagModel;

  protected SuggestListener mFilter;

  /**
   * The keyword is a plain String, so changing it means calling setKeyword again. getKeyword
   * returns null until an implementation stores a value.
   */
  protected String mKeyword;

  protected SearchViewModel mSortModel;

  protected SearchNewViewModel mSearchModel;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its observer
   * slots.
   */
  protected SearchResultBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout contentFrame, FrameLayout overlayFrame, TextView emptyText,
      ImageView backIcon, ImageView filterIcon, ImageView searchIcon, RecyclerView tagList,
      RecyclerView resultList, FrameLayout pagerFrame, SearchBarBinding2 headerView,
      SearchNewBaseBinding footerView, TabLayoutWithBadge tabLayout,
      FrameLayout tabContainerFrame, TabLayoutWithBadge secondTabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.emptyText = emptyText;
    this.backIcon = backIcon;
    this.filterIcon = filterIcon;
    this.searchIcon = searchIcon;
    this.tagList = tagList;
    this.resultList = resultList;
    this.pagerFrame = pagerFrame;
    this.headerView = headerView;
    this.footerView = footerView;
    this.tabLayout = tabLayout;
    this.tabContainerFrame = tabContainerFrame;
    this.secondTabLayout = secondTabLayout;
    this.viewPager = viewPager;
  }

  /**
   * All five setters are abstract, so whatever happens after a variable is set, including any
   * rebind, is up to the subclass.
   */
  public abstract void setFilter(SuggestListener filter);

  public abstract void setSortModel(SearchViewModel sortModel);

  public abstract void setTagModel(ActionListener tagModel);

  public abstract void setKeyword(String keyword);

  public abstract void setSearchModel(SearchNewViewModel searchModel);

    /**
     * The getters only read fields and start no binding work. Their values depend on the subclass
     * setters having written the protected fields.
     */
    public ActionListener getTagModel() {
        return mTagModel;
    }

    public SuggestListener getFilter() {
        return mFilter;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public SearchViewModel getSortModel() {
        return mSortModel;
    }

    public SearchNewViewModel getSearchModel() {
        return mSearchModel;
    }
}
