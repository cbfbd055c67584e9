/*
 * Loads an author's page from the article manager one page at a time and turns each response into
 * header details, counters and article cover items for the AuthorPageView. showMessage is the
 * entry point: it clears the list, stores the author id and requests page 1. showEmpty requests
 * the next page, and showSpecies switches species and starts over. Only one load runs at a time,
 * tracked by the base class's load flag, while pageIndex and pageCount record the last page
 * received and the page total computed from the first response's counts. Covers are kept in
 * articles for display and the Article objects in articleMap, keyed by GUID, so clicks can be
 * resolved back to articles.
 */
package app.authorpage;

import myfollow.FollowManager;

import app.utils.UiHelper;

import android.view.View;

import app.callback3.ManagerLocator;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.articles.IArticleManager;
import com.dorvoza.readawrite.business.articles.model.Article;
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;
import com.dorvoza.readawrite.business.users.IUserManagerSuspendKt;
import com.dorvoza.readawrite.business.users.LoginState;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.dataaccess.webservice.authorapi.ArticleCount;
import com.dorvoza.readawrite.dataaccess.webservice.authorapi.UserGetAuthorPageData;
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleListItem;

import app.store.articlecard.ArticleCoverItem;
import app.store.articlecard.ArticleCoverItemsKt;

import app.model3.ListItem2;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public class AuthorPresenter extends BaseAuthorArticleListPresenter {

    private final IArticleManager articleRepository;
    private final AuthorPageView view2;
    private final UserManager userManager2;
    /**
     * The last page received; 0 means none yet, which also marks the next response as the one
     * whose counts are read.
     */
    private int pageIndex = 0;
    /**
     * The number of pages available; it stays 1 until the first response replaces it, so page 1
     * can always be requested.
     */
    private int pageCount = 1;

    /**
     * Cover items from all loaded pages, in load order.
     */
    private List<ArticleCoverItem> articles;
    /**
     * Maps each GUID to its Article for resolving clicks; a later page with a repeated GUID
     * replaces the earlier entry.
     */
    protected LinkedHashMap<String, Article> articleMap;
    /**
     * Fetched once at construction and queried by showError.
     */
    private FollowManager followManager = ManagerLocator.getMyHistoryManager().getFollowManager();
    private final CoroutineScope storeOptions;

    static List getArticles(AuthorPresenter presenter) {
        return presenter.articles;
    }

    static int getPageIndex(AuthorPresenter presenter) {
        return presenter.pageIndex;
    }

    static UserManager getUserManager(AuthorPresenter presenter) {
        return presenter.userManager2;
    }

    static AuthorPageView getView(AuthorPresenter presenter) {
        return presenter.view2;
    }

    static void setPageCount(AuthorPresenter presenter, int count) {
        presenter.pageCount = count;
    }

    static void setPageIndex(AuthorPresenter presenter, int count) {
        presenter.pageIndex = count;
    }

    /**
     * The same manager, view and scope go to the base class; copies are kept here for use in the
     * callbacks.
     */
    public AuthorPresenter(IArticleManager bookmarkReading, AuthorPageView view, UserManager userManager, CoroutineScope option) {
        super(userManager, bookmarkReading, view, option);
        articleRepository = bookmarkReading;
        view2 = view;
        userManager2 = userManager;
        articles = new ArrayList<>();
        articleMap = new LinkedHashMap<>();
        storeOptions = option;
    }

    public void onTwitterClick() {
        view2.openTwitter();
    }

    public void onFacebookClick() {
        view2.openFacebook();
    }

    public void onSpeciesClick(View v) {
        view2.showSpeciesDialog(v);
    }

    public void onMoreClick() {
        view2.showMoreMenu();
    }

    /**
     * Logged-in users go to a new private message to the publisher; everyone else gets the login
     * sheet.
     */
    public void onFollowClick() {
        if (userManager2.getLoginState() == LoginState.LOGGED_IN) {
            view2.openPrivateMessage();
        } else {
            view2.openLoginPage();
        }
    }

    public void onPublisherClick() {
        view2.openPublisherPage();
    }

    /**
     * Clears the covers and resets pageCount, then showMessage with the stored author id also
     * clears articleMap, resets pageIndex and requests page 1.
     */
    public void reload() {
        if (view2 != null)
            articles.clear();

        pageCount = 1;
        showMessage(getAuthorId());
    }

    private void loadPage(int page) {
        // Returns while a request is pending (the flag is set below and cleared in both callbacks)
        // or when the page is past the known count. Example: with pageCount 3 and pageIndex 3,
        // showEmpty asks for page 4, which returns here.
        if (getAuthorId() == null) return;
        if (isLoadSucceeded() || page > pageCount) return;

        // Clears any previous error and empty-state text; the loading indicator is shown only for
        // page 1, so appended pages keep the list visible.
        view2.setFollowState(false, "");
        view2.setSubtitle("");

        if(page == 1)
            view2.setLoading(true);
        setLoadSucceeded(true);

        // The species is sent as its getNameArticle value.
        articleRepository.loadAuthorPage(getAuthorId(), page, getSpecies().getNameArticle(), new BaseCallback() {
            @Override
            public void onSuccess(ResponseBody response) {
                view2.setLoading(false);
                UserGetAuthorPageData data = (UserGetAuthorPageData) response.getData();
                // The publisher id and thumbnail edition are turned into strings for the profile
                // picture URL at size 160.
                String thumbnail = IUserManagerSuspendKt.buildProfilePictureUrl(data.getUser_id_publisher() + "", data.getUser_thumbnail_edition() + "", 160);
                view2.showAuthorInfo(data.getAuthor_name(),
                        data.getUser_id_publisher(),
                        data.getPublisher_name(),
                        data.getFacebook_address(),
                        data.getTwitter_address(),
                        data.getIs_allowed_pm() == 1,
                        thumbnail);

                // Shows the empty-state text when the author has no articles; it is set again
                // below if this page holds no covers.
                if (data.getArticle_count() == 0) {
                    view2.setSubtitle(UiHelper.getString3(R.string.no_result));
                }

                // Counts come only with the first page. TOPIC is left out of the total, and
                // pageCount follows the selected species, or the total when none matches.
                if (pageIndex == 0) {
                    // Example: entries FICTION 12, CHAT 5 and TOPIC 3 with FICTION selected give
                    // selected 12 and total 17, so pageCount is (12 + 29) / 30 = 1. A count of 61
                    // would give 3, and 0 gives 0, after which hasMorePages is false. With a
                    // species that matches no entry, selected stays -1.
                    int selected = -1;
                    int fiction = 0;
                    int chat = 0;
                    int nonFiction = 0;
                    int cartoon = 0;
                    int total = 0;
                    for (ArticleCount item : data.getArticle_count_list()) {
                        if (item.getArticle_species().equals(getSpecies().toString())) {
                            selected = item.getArticle_count();
                        }
                        if (item.getArticle_species().equals(ArticleSpecies.FICTION.toString())) {
                            fiction = item.getArticle_count();
                        }
                        if (item.getArticle_species().equals(ArticleSpecies.CHAT.toString())) {
                            chat = item.getArticle_count();
                        }
                        if (item.getArticle_species().equals(ArticleSpecies.NONFICTION.toString())) {
                            nonFiction = item.getArticle_count();
                        }
                        if (item.getArticle_species().equals(ArticleSpecies.CARTOON.toString())) {
                            cartoon = item.getArticle_count();
                        }
                        if (!item.getArticle_species().equals(ArticleSpecies.TOPIC.toString())) {
                            total += item.getArticle_count();
                        }
                    }

                    view2.showArticleCounts(total, fiction, chat, nonFiction, cartoon,
                            data.getFollower_count(),
                            data.getFavorite_count(),
                            data.getView_count(),
                            data.getBubble_count()
                    );

                    // 30 articles per page, rounded up
                    pageCount = ((selected >= 0 ? selected : total) + 29) / 30;
                }

                // Each ArticleData becomes an Article. The covers are built from these, and each
                // Article is stored by GUID for click lookup.
                List<Article> articleList = new ArrayList<>();
                for (ArticleData articleData : data.getArticle_list()) {
                    articleList.add(new Article(articleData));
                }

                List<ArticleCoverItem> coverItems = ArticleCoverItemsKt.toCoverItems(articleList, true, true, false);
                for (Article article : articleList) {
                    articleMap.put(article.getArticleGuid(), article);
                }

                // pageIndex must be updated before hasMorePages runs: the load flag is still set,
                // and with pageIndex still 0, hasMorePages would report no more pages.
                setPageIndex(AuthorPresenter.this, page);
                articles.addAll(coverItems);
                view2.setArticles(articles, hasMorePages());
                // Clearing the flag lets the next scroll request page + 1.
                setLoadSucceeded(false);
                if(coverItems.isEmpty())
                    view2.setSubtitle(UiHelper.getString3(R.string.no_result));
            }

            @Override
            public void onFailure(ResponseBody responseBody, Throwable t) {
                // A first-page failure is shown through the follow state with the status
                // description. A later page failure re-sends the existing covers with a footer, so
                // the list stays as it was.
                if (pageIndex == 0) {
                    view2.setFollowState(true, responseBody.getStatus().getDescription());
                } else {
                    view2.showArticles(articles);
                }
                // Clearing the flag allows the same page to be requested again, since pageIndex
                // was not advanced.
                view2.setLoading(false);
                setLoadSucceeded(false);
            }
        });
    }

    @Override
    public void onItemClicked(ListItem2 item) {
        // Only cover items open an article. The Article comes from articleMap by GUID, and the
        // value of the clicked state is passed on as the payment flag.
        if (item instanceof ArticleCoverItem) {
            view2.openArticle(articleMap.get(((ArticleCoverItem) item).getArticleGuid()), ((ArticleCoverItem) item).isClickedState().getValue());
        }
    }

    /**
     * Example: pageIndex 2 with pageCount 3 gives true; during the first request (flag set,
     * pageIndex 0) it gives false.
     */
    public boolean hasMorePages() {
        if (getAuthorId() == null) return false;
        if(isLoadSucceeded() && pageIndex == 0) return false;
        return pageIndex < pageCount;
    }

    /**
     * Re-sends the covers, then asks for the next page.
     */
    public void refreshList() {
        view2.setArticles(articles, hasMorePages());
        showEmpty();
    }

    public void onLoadEmpty() {

    }

    public void onArticleSelect(ArticleListItem item) {
        view2.openArticle(articleMap.get(item.getArticleGuid()), item.isClickedState().getValue());
    }

    @Override
    public void showSpecies(ArticleSpecies species) {
        // Choosing the current species again does nothing, so no reload occurs.
        if (getSpecies() == species) return;

        setSpecies(species);
        reload();
    }

    @Override
    public void showError(String encodedId) {

        // The follow state is only reported once the follow list is available. The check waits for
        // the web service, whose answer comes on the main thread: it waits on a thread of its own.
        new Thread(() -> {
            if (followManager.hasCachedFollowState() != null) {
                boolean followed = followManager.isFollowed(encodedId);
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> view2.setPmAllowed(followed));
            }
        }).start();
    }

    @Override
    public void showEmpty() {
        // Requests the page after the last one received; loadPage drops the call when a load is
        // pending or the page is past pageCount.
        loadPage(pageIndex + 1);
    }

    @Override
    public void showMessage(String encodedPublisherId) {
        // Resetting pageIndex to 0 makes the next response compute the counts and pageCount again.
        articleMap.clear();
        articles.clear();
        setAuthorId(encodedPublisherId);
        pageIndex = 0;
        pageCount = 1;
        loadPage(1);
    }

    @Override
    public void onTagSelected(TagViewModel tag) {
        // Null tags are ignored.
        if (tag == null) return;

        view2.onTagClick(tag.getTagData());
    }
}
