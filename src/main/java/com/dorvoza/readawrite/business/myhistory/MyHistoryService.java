package com.dorvoza.readawrite.business.myhistory;

import app.article.species.ArticleActionRepository;
import app.article.util.ArticleSpeciesGateway;
import app.mypurchase.PurchasedArticleRepository;

import authordata.AuthorStatusRepository;
import chapterdata.ChapterStatusRepository;
import myfollow.FollowManager;

/**
 * The user's own lists in one place: the reading history (which this service also answers for),
 * the follows, the purchased chapters, the shelf and the bookmarks. The other getters are the
 * names callers use for the same parts.
 */
public interface MyHistoryService extends ReadingHistoryRepository {

    ReadingHistoryRepository getMyHistoryRepository();

    FollowManager getMyFollowManager();

    PurchasedArticleRepository getPurchasedArticleRepository();

    ArticleActionRepository getMyShelfManager();

    ArticleSpeciesGateway getArticleSpeciesGateway();

    /** A chapter's mark is its bookmark. */
    default ChapterStatusRepository getChapterStatusRepository() {
        ArticleSpeciesGateway bookmarks = getArticleSpeciesGateway();
        return bookmarks::isAllowed;
    }

    /** An author's mark is the reader's follow. */
    default AuthorStatusRepository getAuthorStatusRepository() {
        FollowManager followManager = getMyFollowManager();
        return followManager::isFollowed;
    }

    default ReadingHistoryRepository getReadingHistoryRepository() {
        return getMyHistoryRepository();
    }

    default ReadingHistoryRepository getHistoryDataSource() {
        return getMyHistoryRepository();
    }

    default ReadingHistoryRepository getRepository() {
        return getMyHistoryRepository();
    }

    default FollowManager getFollowManager() {
        return getMyFollowManager();
    }

    default PurchasedArticleRepository getPurchasedRepository() {
        return getPurchasedArticleRepository();
    }

    default PurchasedArticleRepository getMyPurchaseManager() {
        return getPurchasedArticleRepository();
    }

    default PurchasedArticleRepository getCacheStore() {
        return getPurchasedArticleRepository();
    }

    default ArticleActionRepository getPageRepository() {
        return getMyShelfManager();
    }

    default ArticleActionRepository getBannerManager() {
        return getMyShelfManager();
    }
}
