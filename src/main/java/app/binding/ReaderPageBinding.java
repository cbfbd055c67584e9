/*
 * Declares the views, included-layout bindings, a lazily inflated stub and five view-model
 * variables of a layout, for a subclass to fill and bind. The subclass calls the constructor with
 * every view in a fixed order, and the base only stores them. Each variable has an abstract setter
 * that the subclass implements and a getter here that returns the protected field. Values
 * therefore enter through the setters and the subclass binding logic, not through this class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.article.list2.ItemModel;
import reader.chapter.presenter.ChapterReaderView;
import reader.chapter.ChapterReaderMenuViewModel;
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderViewModel;
import com.dorvoza.readawrite.ui.reader.chapter.PinchRecyclerView;
import com.dorvoza.readawrite.ui.view.NonScrollableRecyclerView;
import app.model3.TapToRetryItem;

public abstract class ReaderPageBinding extends ViewDataBinding {

    @Nullable
    public final ReaderChapterBaseBinding loadingIndicator;
    @NonNull
    public final ConstraintLayout bottomMenuLayout;
    @Nullable
    public final FrameLayout bannerFrame;
    @Nullable
    public final ListItemBindingBase readerSettings;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RelativeLayout chapterHeaderLayout;
    @Nullable
    public final RelativeLayout commentLayout;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView chapterTitleText;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView bookmarkImage;
    @NonNull
    public final ImageView commentImage;
    @NonNull
    public final SimpleItemBinding simpleItem;
    @NonNull
    public final ImageView menuImage;
    @NonNull
    public final NonScrollableRecyclerView menuRecycler;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final RelativeLayout nextChapterLayout;
    @NonNull
    public final RelativeLayout previousChapterLayout;
    @NonNull
    public final LinearLayout navigationLayout;
    @Nullable
    public final TextImageBinding3 textImage;
    @NonNull
    public final LinearLayout pageInfoLayout;
    @NonNull
    public final TextView pageText;
    @NonNull
    public final ProgressBar pageProgress;
    /**
     * Typed as PinchRecyclerView rather than RecyclerView, so callers can reach that class's own
     * members without a cast. menuRecycler is kept under its concrete type in the same way.
     */
    @NonNull
    public final PinchRecyclerView chapterRecycler;
    @NonNull
    public final RelativeLayout readerLayout;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final ProgressBar readProgress;
    @NonNull
    public final TextView titleText;
    @Nullable
    public final ToolbarBindingBase toolbarInclude;
    @NonNull
    public final FrameLayout topFrame;
    @Nullable
    public final FrameLayout bottomFrame;
    @Nullable
    public final ImageView settingsImage;
    @NonNull
    public final ImageView offlineIcon;
    @NonNull
    public final ProgressBar offlineProgress;
    @NonNull
    public final TextView offlineRetryButton;
    @NonNull
    public final ImageView offlineCloseButton;
    @NonNull
    public final TextView offlineStatusText;
    @NonNull
    public final FrameLayout statusLayout;
    @NonNull
    public final FrameLayout loadingLayout;
    @NonNull
    public final FrameLayout errorLayout;
    @NonNull
    public final LinearLayout categoryContainer;
    @NonNull
    public final FrameLayout bottomLayout;
    @NonNull
    public final FrameLayout readerHideableLayout;
    @NonNull
    public final FrameLayout floatingMenuLayout;
    @NonNull
    public final FrameLayout previewLayout;
    @NonNull
    public final View previewDivider;
    /**
     * Wraps a ViewStub whose layout is inflated only on request. Until then, the proxy's
     * getBinding and getRoot return null, so callers check isInflated first.
     */
    @NonNull
    public final ViewStubProxy bottomBarStub;
    @NonNull
    public final View previewBottomView;
    @NonNull
    public final View scrollBar;
    @NonNull
    public final UpcomingLayoutBinding upcomingLayout;
    @NonNull
    public final ProgressBar refreshView;
    @NonNull
    public final FrameLayout emptyStateView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final FrameLayout confirmView;
    @NonNull
    public final FrameLayout emptyView;
    /**
     * These variables are protected, so only subclasses write them. Each starts null and is
     * returned unchanged by its getter.
     */
    @Nullable
    protected ChapterReaderView readerFontModel;
    @Nullable
    protected ChapterReaderMenuViewModel readerPageModel;
    @Nullable
    protected NewChapterReaderViewModel readerBookmarkModel;
    @Nullable
    protected TapToRetryItem readerSettingsModel;
    @Nullable
    protected ItemModel readerChapterModel;
    /**
     * A plain View field with no setter or getter here, so only subclasses write or read it.
     */
    @Nullable
    protected View readerRootView;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
     * register. The rest are stored under matching field names. Long same-typed runs, such as four
     * FrameLayouts from bottomLayout to previewLayout or three ImageViews from backImage to
     * commentImage, compile even when reordered but wire the wrong views, so the subclass call
     * must follow this list exactly.
     */
    protected ReaderPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ReaderChapterBaseBinding loadingIndicator, ConstraintLayout bottomMenuLayout, FrameLayout bannerFrame, ListItemBindingBase readerSettings, ConstraintLayout contentLayout, RelativeLayout chapterHeaderLayout, RelativeLayout commentLayout, TextView commentCountText, FrameLayout contentFrame, TextView chapterTitleText, RelativeLayout footerLayout, ImageView backImage, ImageView bookmarkImage, ImageView commentImage, SimpleItemBinding simpleItem, ImageView menuImage, NonScrollableRecyclerView menuRecycler, View topDivider, View bottomDivider, RelativeLayout nextChapterLayout, RelativeLayout previousChapterLayout, LinearLayout navigationLayout, TextImageBinding3 textImage, LinearLayout pageInfoLayout, TextView pageText, ProgressBar pageProgress, PinchRecyclerView chapterRecycler, RelativeLayout readerLayout, TextView progressText, ProgressBar loadingProgress, ProgressBar readProgress, TextView titleText, ToolbarBindingBase toolbarInclude, FrameLayout topFrame, FrameLayout bottomFrame, ImageView settingsImage, ImageView offlineIcon, ProgressBar offlineProgress, TextView offlineRetryButton, ImageView offlineCloseButton, TextView offlineStatusText, FrameLayout statusLayout, FrameLayout loadingLayout, FrameLayout errorLayout, LinearLayout categoryContainer, FrameLayout bottomLayout, FrameLayout readerHideableLayout, FrameLayout floatingMenuLayout, FrameLayout previewLayout, View previewDivider, ViewStubProxy bottomBarStub, View previewBottomView, View scrollBar, UpcomingLayoutBinding upcomingLayout, ProgressBar refreshView, FrameLayout emptyStateView, View overlayView, FrameLayout confirmView, FrameLayout emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingIndicator = loadingIndicator;
        this.bottomMenuLayout = bottomMenuLayout;
        this.bannerFrame = bannerFrame;
        this.readerSettings = readerSettings;
        this.contentLayout = contentLayout;
        this.chapterHeaderLayout = chapterHeaderLayout;
        this.commentLayout = commentLayout;
        this.commentCountText = commentCountText;
        this.contentFrame = contentFrame;
        this.chapterTitleText = chapterTitleText;
        this.footerLayout = footerLayout;
        this.backImage = backImage;
        this.bookmarkImage = bookmarkImage;
        this.commentImage = commentImage;
        this.simpleItem = simpleItem;
        this.menuImage = menuImage;
        this.menuRecycler = menuRecycler;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.nextChapterLayout = nextChapterLayout;
        this.previousChapterLayout = previousChapterLayout;
        this.navigationLayout = navigationLayout;
        this.textImage = textImage;
        this.pageInfoLayout = pageInfoLayout;
        this.pageText = pageText;
        this.pageProgress = pageProgress;
        this.chapterRecycler = chapterRecycler;
        this.readerLayout = readerLayout;
        this.progressText = progressText;
        this.loadingProgress = loadingProgress;
        this.readProgress = readProgress;
        this.titleText = titleText;
        this.toolbarInclude = toolbarInclude;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.settingsImage = settingsImage;
        this.offlineIcon = offlineIcon;
        this.offlineProgress = offlineProgress;
        this.offlineRetryButton = offlineRetryButton;
        this.offlineCloseButton = offlineCloseButton;
        this.offlineStatusText = offlineStatusText;
        this.statusLayout = statusLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.categoryContainer = categoryContainer;
        this.bottomLayout = bottomLayout;
        this.readerHideableLayout = readerHideableLayout;
        this.floatingMenuLayout = floatingMenuLayout;
        this.previewLayout = previewLayout;
        this.previewDivider = previewDivider;
        this.bottomBarStub = bottomBarStub;
        this.previewBottomView = previewBottomView;
        this.scrollBar = scrollBar;
        this.upcomingLayout = upcomingLayout;
        this.refreshView = refreshView;
        this.emptyStateView = emptyStateView;
        this.overlayView = overlayView;
        this.confirmView = confirmView;
        this.emptyView = emptyView;
    }

    /**
     * One abstract setter per variable. The subclass decides how each value is stored, which dirty
     * bits it sets and whether a rebind is requested.
     */
    public abstract void setReaderFontModel(@Nullable ChapterReaderView model);

    public abstract void setReaderPageModel(@Nullable ChapterReaderMenuViewModel model);

    public abstract void setReaderBookmarkModel(@Nullable NewChapterReaderViewModel model);

    public abstract void setReaderSettingsModel(@Nullable TapToRetryItem model);

    public abstract void setReaderChapterModel(@Nullable ItemModel model);

    /**
     * Each getter returns its field as is, which is null until a subclass has stored a value.
     */
    public ChapterReaderView getReaderFontModel() {
        return readerFontModel;
    }

    public ChapterReaderMenuViewModel getReaderPageModel() {
        return readerPageModel;
    }

    public NewChapterReaderViewModel getReaderBookmarkModel() {
        return readerBookmarkModel;
    }

    public TapToRetryItem getReaderSettingsModel() {
        return readerSettingsModel;
    }

    public ItemModel getReaderChapterModel() {
        return readerChapterModel;
    }
}
