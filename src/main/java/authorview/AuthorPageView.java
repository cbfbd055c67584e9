/*
 * Declares what the presenter can ask of an author profile screen. It covers the author's details
 * and counts, links out to social pages, the publisher page, private messages and login, the
 * article list, the follow state and the loading state.
 */
package authorview;

import android.view.View;

import app.store.articlecard.ArticleCoverItem;
import com.dorvoza.readawrite.business.articles.model.Article;
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData;

import java.util.List;

public interface AuthorPageView {
    void setSubtitle(String subtitle);

    void showAuthorInfo(String authorName, int publisherId, String publisherName, String facebookAddress, String twitterAddress, boolean pmAllowed, String publisherThumbnail);

    void openFacebook();

    void openTwitter();

    /**
     * Every count is an int except bubble, which is a long.
     */
    void showArticleCounts(int total, int fiction, int chat, int nonfiction, int cartoon, int follower, int favorite, int view, long bubble);

    void openPublisherPage();

    void openPrivateMessage();

    void setPmAllowed(boolean allowed);

    void openLoginPage();

    void openArticle(Article article, boolean isUsePayment);

    void setArticles(List<ArticleCoverItem> items, boolean showFooter);

    void showArticles(List<ArticleCoverItem> items);

    void openFollowLogin();

    void showMoreMenu();

    void showSpeciesDialog(View v);

    void onTagClick(TagData tag);

    /**
     * The follow state and any error message arrive together in one call.
     */
    void setFollowState(boolean isFollowing, String error);

    void setLoading(boolean loading);
}
