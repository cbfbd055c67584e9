/*
 * Abstract data binding for a chapter-list screen. Its constructor receives every view of the
 * layout, including the app bar, toolbar, tabs, two recycler views, the empty and loading layouts
 * and the navigation buttons, and stores each in a final field. Two bound variables, an
 * ArticleDetailViewModel and a ReaderDetailView, are set through abstract setters that subclasses
 * implement. The getters read them back.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.article.list2.ArticleDetailViewModel;
import app.coin.ui.ReaderDetailView;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvoza.readawrite.ui.reader.chapter.PinchRecyclerView;
import com.dorvoza.readawrite.ui.view.NonScrollableRecyclerView;
import com.dorvoza.readawrite.ui.view.TabLayoutWithBadge;

public abstract class ChapterListBinding extends ViewDataBinding {
    protected ArticleDetailViewModel chapterState;
    protected ReaderDetailView pagerState;

    public final AppBarLayout appBar;
    public final ImageView backImage;
    public final ImageView menuButton;
    public final RelativeLayout contentLayout;
    public final RelativeLayout rootLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout headerLayout;
    /**
     * A nested binding rather than a view; its own views are reached through this
     * DetailCardBinding object.
     */
    public final DetailCardBinding fabButton;
    public final TextView titleView;
    public final RelativeLayout emptyLayout;
    public final NonScrollableRecyclerView chapterList;
    public final ImageButton prevButton;
    public final ImageButton nextButton;
    public final PinchRecyclerView pinchList;
    public final TabLayoutWithBadge tabLayout;
    public final Toolbar toolbar;
    public final RelativeLayout loadingLayout;
    public final ImageView searchButton;
    public final TextView subtitleView;
    public final ImageView settingsButton;
    public final View shadowView;
    public final LinearLayout tabContainer;
    public final View divider;
    public final TextView countView;

    public abstract void setPagerState(ReaderDetailView readerDetailView);
    public abstract void setChapterState(ArticleDetailViewModel articleDetailViewModel);

    /**
     * The 24 view arguments do not follow field order. For example, the first ImageView is
     * backImage, the second menuButton, the third searchButton and the fourth settingsButton, and
     * the DetailCardBinding comes fourth from last. Several arguments share a type, so a
     * misordered call still compiles.
     */
    protected ChapterListBinding(Object obj, View view, int i, ImageView imageView, CoordinatorLayout coordinatorLayout, ImageView imageView2, AppBarLayout appBarLayout, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, ImageView imageView3, ImageView imageView4, RelativeLayout relativeLayout, NonScrollableRecyclerView nonScrollableRecyclerView, RelativeLayout relativeLayout2, ImageButton imageButton, ImageButton imageButton2, PinchRecyclerView pinchRecyclerView, RelativeLayout relativeLayout3, TabLayoutWithBadge tabLayoutWithBadge, View view2, Toolbar toolbar, RelativeLayout relativeLayout4, DetailCardBinding detailCardBinding, View view3, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.backImage = imageView;
        this.coordinatorLayout = coordinatorLayout;
        this.menuButton = imageView2;
        this.appBar = appBarLayout;
        this.headerLayout = linearLayout;
        this.titleView = textView;
        this.tabContainer = linearLayout2;
        this.searchButton = imageView3;
        this.settingsButton = imageView4;
        this.emptyLayout = relativeLayout;
        this.chapterList = nonScrollableRecyclerView;
        this.loadingLayout = relativeLayout2;
        // prevButton and nextButton are adjacent ImageButton arguments, so swapping them compiles
        // but inverts the two buttons.
        this.prevButton = imageButton;
        this.nextButton = imageButton2;
        this.pinchList = pinchRecyclerView;
        this.contentLayout = relativeLayout3;
        this.tabLayout = tabLayoutWithBadge;
        // divider takes the first plain View argument and shadowView the second.
        this.divider = view2;
        this.toolbar = toolbar;
        this.rootLayout = relativeLayout4;
        this.fabButton = detailCardBinding;
        this.shadowView = view3;
        this.subtitleView = textView2;
        this.countView = textView3;
    }

    /**
     * Returns whatever ArticleDetailViewModel was last stored in the field, or null before any
     * store.
     */
    public ArticleDetailViewModel getChapterState() {
        return chapterState;
    }

    public ReaderDetailView getPagerState() {
        return pagerState;
    }
}
