/*
 * Shows one author's page: a header with author and publisher details and counters, followed by a
 * grid of the author's article covers that loads more pages as the user scrolls. The fragment is
 * the view half of a view–presenter pair. It builds an AuthorPresenter and an ArticleViewModel,
 * which serves both as the RecyclerView adapter and as the header's binding model. It forwards
 * user gestures to the presenter, and the presenter calls back through the AuthorPageView methods
 * to fill the adapter, toggle loading and errors, and open other screens. The author id arrives in
 * the arguments Bundle and must be there by onCreate, because both objects are created there and
 * onCreateView uses them at once.
 */
package app.authorpage;

import app.myreading.HeaderItem;

import app.utils.UiHelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwipeListBinding6;

import app.article2.ArticleViewModel;

import app.callback3.ManagerLocator;

import app.publisher.articlelist.SpacingItemDecoration;

import app.store.articlecard.ArticleCoverItem;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.articles.model.Article;
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;
import com.dorvoza.readawrite.business.articles.store.model.PageType;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData;
import com.dorvoza.readawrite.ui.author.AuthorPageActivity;
import com.dorvoza.readawrite.ui.author.articlelist.MoreButtonType;
import com.dorvoza.readawrite.ui.privatemessage.NewPrivateMessageActivity;
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity;
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity;
import com.dorvoza.readawrite.ui.store.searchnew.SearchNewActivity;
import com.dorvoza.readawrite.ui.store.searchnew.intent.SearchTagIntentData;
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType;
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog;
import com.dorvoza.readawrite.utils.ShareAction;

import app.model3.ListItem2;


import java.util.ArrayList;
import java.util.List;

public class AuthorFragment extends BaseScopedFragment implements AuthorPageView {

    /**
     * Created in initPresenter as an AuthorPresenter; it drives loading and receives the user's
     * clicks through the binding.
     */
    private AuthorArticleListView presenter;
    /**
     * Holds the list items and the header fields (title, links, counters, selected species, follow
     * state), and is set both as the RecyclerView adapter and as the header binding model.
     */
    private ArticleViewModel adapter;
    private SwipeListBinding6 binding;
    /**
     * subtitleView is the empty-state text, loadingView is the header's content layout toggled by
     * setLoading, and shareButton is the frame container whose click restarts loading.
     */
    private TextView subtitleView;
    private View shareButton;
    private View loadingView;

    static ArticleViewModel getAdapter(AuthorFragment fragment) {
        return fragment.adapter;
    }

    static AuthorArticleListView getPresenter(AuthorFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Reruns the initial load: showMessage clears the presenter's list and requests page 1 for the
     * adapter's id, and showError rechecks the follow state on a background thread.
     */
    private void onFollowClick(View v) {
        presenter.showMessage(adapter.getArticleId());
        presenter.showError(adapter.getArticleId());
    }

    /**
     * Makes the same two calls as a click on the frame container; the swipe spinner is stopped
     * immediately, while page 1 progress is shown through setLoading.
     */
    private void onRefresh() {
        presenter.showMessage(adapter.getArticleId());
        presenter.showError(adapter.getArticleId());
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Dialog choices arrive as Parcelable, and anything that is not an ArticleSpecies is ignored.
     * The presenter reloads from page 1 only when the species differs from its current one, and
     * the adapter records it so the next species dialog flags it.
     */
    private void onSpeciesSelected(Parcelable chosenSpecies) {
        if (chosenSpecies instanceof ArticleSpecies) {
            ArticleSpecies species = (ArticleSpecies) chosenSpecies;
            presenter.showSpecies(species);
            adapter.setSpecies(species);
        }
    }

    /**
     * Only SHARE_AUTHOR is handled; other MoreButtonType values and choices of any other type do
     * nothing.
     */
    private void onMoreSelected(Parcelable chosenType) {
        if (chosenType instanceof MoreButtonType) {
            switch ((MoreButtonType) chosenType) {
                case SHARE_AUTHOR:
                    // share the author through the system chooser
                    ShareAction.Builder shareIntent = new ShareAction.Builder()
                            .setText(adapter.getEncodedArticleId());

                    // The dialog callback can arrive after the fragment is detached, in which case
                    // getActivity returns null and the share is dropped.
                    Activity currentActivity = getActivity();
                    if (currentActivity == null) {
                        return;
                    }
                    currentActivity.startActivity(Intent.createChooser(shareIntent.getIntent(), UiHelper.getString3(R.string.share_action)));
                    break;
            }
        }
    }

    /**
     * The framework uses the empty public constructor when it recreates the fragment, so data is
     * passed through newInstance's arguments instead.
     */
    public AuthorFragment() {

    }

    /**
     * To init AuthorPage fragment to display articles by specific author
     */
    public static AuthorFragment newInstance(String authorId) {
        // The id is stored under "author_id", the key onCreate reads back; fragment arguments are
        // kept when the fragment is recreated.
        Bundle args = new Bundle();
        args.putString("author_id", authorId);

        AuthorFragment fragment = new AuthorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the presenter only once; later calls keep the existing instance and the pages it has
     * loaded.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new AuthorPresenter(ManagerLocator.getArticleManager(), this, ManagerLocator.getUserManager(), getScope());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, neither the presenter nor the adapter is created.
        if (getArguments() == null) return;
        String authorId = getArguments().getString("author_id");

        // The presenter must exist first because the adapter is constructed with it. A null or
        // empty id leaves the adapter unset.
        initPresenter();
        if (authorId != null && !authorId.isEmpty())
            adapter = new ArticleViewModel(authorId, presenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_view_arthor, container, false);
        binding.setListViewModel(presenter);
        binding.setHeaderViewModel(adapter);
        // Both views must be assigned before setLoading(true), which does nothing while
        // loadingView is null.
        subtitleView = binding.emptyText;
        loadingView = binding.headerBinding.contentLayout;
        setLoading(true);

        // The grid has two spans. getSpanSize ignores the position, so header and other rows
        // follow the same tablet or phone rule as the covers.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Span size 1 (two columns) on tablets, 2 (one column) on phones
                return getResources().getBoolean(R.bool.isTablet) ? 1 : 2;
            }
        });
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setAdapter(adapter);
        // Vertical padding with clipToPadding off lets items scroll through the top and bottom
        // padding instead of being clipped at its edge.
        int spacing = getResources().getDimensionPixelSize(R.dimen.space_xxlarge);
        binding.listView.setPadding(0, spacing, 0, spacing);
        binding.listView.setClipToPadding(false);

        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // findLastVisibleItemPosition gives the adapter position of the last visible row.
                // Example: with 10 items lastItemPosition is 7, so once position 8 or 9 is visible
                // and the final item is a HeaderItem, showEmpty asks the presenter for page
                // pageIndex + 1.
                GridLayoutManager gaggeredLayout = (GridLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = gaggeredLayout.findLastVisibleItemPosition();
                int lastItemPosition = adapter.getItemCount() - 3;

                // Load the next page once the list is scrolled near its end
                if (lastItemPosition > 0) {
                    // This runs only with at least 4 items, so the last index is in range.
                    // Repeated scroll events can call showEmpty many times; loadPage ignores calls
                    // while a request is pending or past pageCount.
                    ListItem2 lastItem = adapter.getItems().get(adapter.getItemCount() - 1);

                    if (lastItemPosition < visibleItemCount && lastItem instanceof HeaderItem) {
                        presenter.showEmpty();
                    }
                }
            }
        });

        // Converts 10 dp to pixels for the current display density.
        binding.listView.addItemDecoration(new SpacingItemDecoration((int) UiHelper.dpToPx(10, getContext())));

        shareButton = binding.frameContainer;
        shareButton.setOnClickListener(this::onFollowClick);

        // The refresh listener is attached, but the gesture starts disabled and not refreshing.
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.swipeRefresh.setEnabled(false);
        binding.swipeRefresh.setRefreshing(false);

        // Starts the first load only after the adapter is attached, so the presenter's callbacks
        // find the list and header ready.
        presenter.showMessage(adapter.getArticleId());
        presenter.showError(adapter.getArticleId());

        return binding.getRoot();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // A null or empty value hides the empty-state text entirely; the presenter passes ""
        // before every load to clear it.
        if (subtitle != null && !subtitle.isEmpty()) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAuthorInfo(String authorName, int publisherId, String publisherName, String facebookAddress, String twitterAddress, boolean pmAllowed, String publisherThumbnail) {
        // Header details are applied only when the host is AuthorPageActivity; requireActivity
        // throws IllegalStateException when the fragment is not attached.
        if (requireActivity() instanceof AuthorPageActivity) {
            setAuthorName(authorName);
            setPublisherInfo(publisherId, publisherName, facebookAddress, twitterAddress, pmAllowed, publisherThumbnail);
        }
    }

    public void setAuthorName(String title) {
        adapter.setTitleText(title);
    }

    public void setPublisherInfo(int publisherId, String publisherName, String facebookAddress, String twitterAddress, boolean pmAllowed, String publisherThumbnail) {
        // setInfo takes its arguments in a different order from this method: the id, both link
        // addresses, then the name, the thumbnail and the PM flag.
        adapter.setInfo(publisherId, facebookAddress, twitterAddress, publisherName, publisherThumbnail, pmAllowed);
    }

    @Override
    public void openFacebook() {
        String url = adapter.subtitle;
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "https://" + url;
        }

        Intent openUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK opens the viewer in its own task.
        openUrl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(openUrl);
    }

    @Override
    public void openTwitter() {
        // Uses the same scheme handling as openFacebook, with the link read from the adapter's
        // title field.
        String url = adapter.title;
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "https://" + url;
        }

        Intent openUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        openUrl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(openUrl);
    }

    @Override
    public void showArticleCounts(int total, int fiction, int chat, int nonfiction, int cartoon, int follower, int favorite, int view, long bubble) {
        // The per-species counts are received, but only the total and the follower, favorite, view
        // and bubble figures reach the header.
        adapter.setCounters(total, follower, favorite, view, bubble);
    }

    @Override
    public void openPublisherPage() {
        FragmentActivity cont = requireActivity();
        if (cont == null) return;
        // Uses the adapter's selectedUserId, the same id that openPrivateMessage sends to.
        PublisherPageActivity.start(cont, adapter.selectedUserId);
    }

    @Override
    public void openPrivateMessage() {
        NewPrivateMessageActivity.startWithPublisher(requireActivity(), adapter.selectedUserId);
    }

    @Override
    public void setPmAllowed(boolean allowed) {
        // The follow check posts this from a background thread, so it can arrive after the
        // fragment is removed; in that case it is dropped.
        if (!isAdded()) return;
        adapter.setBooleanOption(allowed);
    }

    @Override
    public void openLoginPage() {
        // The string names where the login sheet was opened from; openFollowLogin passes "Follow"
        // instead.
        UiHelper.showLoginSheet(requireActivity(), "authorPage");
    }

    @Override
    public void openArticle(Article article, boolean isUsePayment) {
        FragmentActivity cont = requireActivity();
        if (cont == null) return;

        // false is passed for the second flag, and isUsePayment comes from the clicked item's
        // clicked state.
        ArticleDetailActivity.start(cont, article, false, isUsePayment);
    }

    @Override
    public void setArticles(List<ArticleCoverItem> items, boolean showFooter) {
        // Here the presenter decides the footer from hasMorePages, while showArticles, used after
        // a later page fails, always adds it.
        adapter.setItemsWithOptionalFooter(items, showFooter);
    }

    @Override
    public void showArticles(List<ArticleCoverItem> items) {
        adapter.setItemsWithFooter(items);
    }

    @Override
    public void openFollowLogin() {
        UiHelper.showLoginSheet(requireActivity(), "Follow");
    }

    @Override
    public void showMoreMenu() {
        // Builds a one-entry menu whose choice is routed to onMoreSelected.
        List<ListBottomSheetItemType> listMore = new ArrayList<>();
        MoreButtonType shareAuthorType = MoreButtonType.SHARE_AUTHOR;
        ListBottomSheetItemType.Choice shareAuthor = new ListBottomSheetItemType.Choice(shareAuthorType,
                null,
                shareAuthorType.getLabel(), null, null, null, null, 0.0f, false, null, true);

        listMore.add(shareAuthor);
        ListBottomSheetDialog dialog = ListBottomSheetDialog.newInstance(null,
                listMore,
                true,
                chosen -> onMoreSelected(chosen),
                null,
                false,
                false);

        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        dialog.show(this.getChildFragmentManager(), null);
    }

    @Override
    public void showSpeciesDialog(View v) {
        // Adds one choice per species, in the order ALL, FICTION, CHAT, NONFICTION, CARTOON; the
        // flag comparing with adapter.getSpecies() is true only for the entry equal to the
        // adapter's current species.
        List<ListBottomSheetItemType> list = new ArrayList<>();
        ListBottomSheetItemType.Choice item1 = new ListBottomSheetItemType.Choice(ArticleSpecies.ALL,
                null,
                ArticleSpecies.ALL.getTitleArticle(), null, null, null, null, 0.0f, adapter.getSpecies() == ArticleSpecies.ALL, null, true);
        list.add(item1);

        ListBottomSheetItemType.Choice item2 = new ListBottomSheetItemType.Choice(ArticleSpecies.FICTION,
                null,
                ArticleSpecies.FICTION.getTitleArticle(), null, null, null, null, 0.0f, adapter.getSpecies() == ArticleSpecies.FICTION, null, true);

        list.add(item2);

        ListBottomSheetItemType.Choice item3 = new ListBottomSheetItemType.Choice(ArticleSpecies.CHAT,
                null,
                ArticleSpecies.CHAT.getTitleArticle(), null, null, null, null, 0.0f, adapter.getSpecies() == ArticleSpecies.CHAT, null, true);
        list.add(item3);

        ListBottomSheetItemType.Choice item4 = new ListBottomSheetItemType.Choice(ArticleSpecies.NONFICTION,
                null,
                ArticleSpecies.NONFICTION.getTitleArticle(), null, null, null, null, 0.0f, adapter.getSpecies() == ArticleSpecies.NONFICTION, null, true);
        list.add(item4);

        ListBottomSheetItemType.Choice item5 = new ListBottomSheetItemType.Choice(ArticleSpecies.CARTOON,
                null,
                ArticleSpecies.CARTOON.getTitleArticle(), null, null, null, null, 0.0f, adapter.getSpecies() == ArticleSpecies.CARTOON, null, true);
        list.add(item5);


        ListBottomSheetDialog dialog = ListBottomSheetDialog.newInstance(null,
                list,
                true,
                chosen -> onSpeciesSelected(chosen),
                null,
                false,
                false);

        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onTagClick(TagData tag) {
        FragmentActivity cont = requireActivity();
        if (cont == null) return;
        // A null tag name is passed as an empty string, and the search opens across all page
        // types.
        SearchNewActivity.startTag(cont, new SearchTagIntentData(tag.getTag_group_id(), tag.getTag_name() != null ? tag.getTag_name() : "", tag.getTag_id(), tag),
                PageType.ALL.INSTANCE, null);
    }

    @Override
    public void setFollowState(boolean isFollowing, String error) {
        // The presenter calls this with (false, "") before each load and with (true, the status
        // description) when the first page fails, so enabled and message together carry the
        // first-page error.
        adapter.loadingItem.getEnabled().set(isFollowing);
        adapter.loadingItem.getMessage().set(error);
    }

    @Override
    public void setLoading(boolean loading) {
        // loadingView is null until onCreateView runs, so calls made before the view exists are
        // ignored.
        if (loadingView != null)
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
