/*
 * Builds and hands out one shared instance of each manager, service and repository, creating it on
 * first request from the network client, local database, caches and preferences that
 * ServiceLocator supplies. Most getters check a volatile field, enter a lock, check again and only
 * then construct, so threads that race on the first call still end up with one instance.
 * getLinkManager locks on the OrderHistoryRepository class, two getters are synchronized static
 * methods, and createVerifier builds a new object on every call. Many constructors take
 * getUserManager() or another getter as an argument, so the first call to one getter can build a
 * chain of others while it still holds its own lock. The block of getters near the end returns,
 * under other names, the same instances as the getters above.
 */
package app.callback3;

import com.dorvoza.readawrite.dataaccess.preference.PreferenceLoadUserInfoTimeDataSource;
import app.api.ServiceLocator;
import app.article.cache.ArticleStoreCache;
import app.article.cache.ArticleStoreManager;
import authorsearch.AuthorListSource;
import authorsearch.AuthorListSourceImpl;
import app.billing.BillingManager;
import app.billing.DefaultBillingManagerProvider;
import app.article.util.BookmarkManager;
import campaign.CampaignManager;
import campaign.CampaignService;
import com.dorvoza.readawrite.business.articles.ArticleManager;
import com.dorvoza.readawrite.business.articles.ArticleManager2;
import com.dorvoza.readawrite.business.articles.IArticleManager;
import com.dorvoza.readawrite.business.articles.topchart.TopChartDataSource;
import com.dorvoza.readawrite.business.articles.topchart.TopChartManagerImpl;
import com.dorvoza.readawrite.business.banner.BannerManager;
import com.dorvoza.readawrite.business.banner.IBannerManager;
import com.dorvoza.readawrite.business.myhistory.MyHistoryManager;
import com.dorvoza.readawrite.business.newsfeed.NewsFeedCache;
import com.dorvoza.readawrite.business.newsfeed.NewsFeedManager;
import com.dorvoza.readawrite.business.plus.AppVerService;
import com.dorvoza.readawrite.business.plus.UpdateManager;
import com.dorvoza.readawrite.business.setting.ISettingManager;
import com.dorvoza.readawrite.business.setting.SettingManager;
import com.dorvoza.readawrite.business.uploadcartoon.UploadCartoonManager;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.business.users.UserManagerImpl;
import com.dorvoza.readawrite.dataaccess.repository.GifSearchRepository;
import app.comments.CommentManager;
import app.comments.CommentService;
import app.comments.CommentServiceImpl;
import app.google.youtube.GoogleManager;
import app.google.youtube.SearchGifRepository;
import app.google.youtube.SocialSearchManagerImpl;
import com.dorvoza.readawrite.business.myhistory.MyHistoryService;
import com.dorvoza.readawrite.business.myhistory.MyHistoryServiceImpl;
import app.messages.PrivateMessageService;
import app.messages.PrivateMessageServiceImpl;
import myfollow.MyFollowManager;
import app.mylist.listcover.ListRatingManager;
import app.mylist4.MyListManager;
import app.mylist4.MyListCacheStore;
import app.mypurchase.MyPurchaseManager;
import com.dorvoza.readawrite.business.myhistory.MyShelfManagerImpl;
import app.notification.NotificationManager2;
import app.notification.NotificationManagerImpl;
import app.notification.NotificationModule;
import orderhistory.OrderHistoryApi;
import orderhistory.OrderHistoryRepository;
import app.payslip.PaySlipApi;
import app.payslip.PaySlipManager;
import app.articles.search.ISearchArticleManager;
import app.articles.search.SearchArticleManager;
import app.articles.search.TagRepository;
import app.report.ReportService;
import app.report.ReportServiceImpl;
import kotlinx.coroutines.GlobalScope;

/**
 * Lazily created shared managers, each guarded by double-checked locking on its own lock.
 */
public class ManagerLocator {

    /**
     * One monitor for each lazily built field, so first-time constructions of unrelated managers
     * do not queue behind each other. Lock names do not always match the field they guard; the
     * synchronized block of each getter names the lock it uses, for example getDataRepository
     * takes settingRepositoryLock and getPreOrderManager takes stickerLock.
     */
    private static final Object userManagerLock = new Object();
    private static final Object articleRepositoryLock = new Object();
    private static final Object articleDataSourceLock = new Object();
    private static final Object articleManagerLock = new Object();
    private static final Object recommendManagerLock = new Object();
    private static final Object noticeRepositoryLock = new Object();
    private static final Object historyRepositoryLock = new Object();
    private static final Object historyManagerLock = new Object();
    private static final Object subscriptionLock = new Object();
    private static final Object myHistoryLock = new Object();
    private static final Object profileLock = new Object();
    private static final Object topChartLock = new Object();
    private static final Object tagLock = new Object();
    private static final Object bannerLock = new Object();
    private static final Object settingLock = new Object();
    private static final Object cacheRepositoryLock = new Object();
    private static final Object reportLock = new Object();
    private static final Object commentLock = new Object();
    private static final Object stickerLock = new Object();
    private static final Object shareLock = new Object();
    private static final Object settingRepositoryLock = new Object();
    private static final Object apiLock = new Object();
    private static final Object analyticsLock = new Object();
    private static final Object newsFeedLock = new Object();
    private static final Object uploadLock = new Object();
    private static final Object paymentsLock = new Object();
    private static final Object plusLock = new Object();

    /**
     * volatile is what makes the unlocked first null check valid: under the Java memory model, a
     * thread that reads a non-null reference here also sees the object's constructor fully run.
     * Field names often differ from their types (stickerManager holds a PaySlipApi,
     * subscriptionManager a ReportService), and each field is read and written only by its own
     * getter below.
     */
    private static volatile UserManager userManager;
    private static volatile PaySlipApi stickerManager;
    private static volatile ReportService subscriptionManager;
    private static volatile SearchGifRepository shareManager;
    private static volatile IArticleManager articleManager;
    private static volatile NotificationManager2 apiService;
    private static volatile NewsFeedCache newsFeedManager;
    private static volatile UploadCartoonManager uploadManager;
    private static volatile BillingManager analyticsTracker;
    private static volatile TagRepository noticeRepository;
    private static volatile CommentService historyRepository;
    private static volatile ArticleStoreCache articleRepository;
    private static volatile ArticleManager2 articleDataSource;

    private static volatile AppVerService plusManager;
    private static volatile TopChartDataSource topChartManager;
    private static volatile PrivateMessageService tagManager;
    private static volatile IBannerManager bannerManager;
    private static volatile CampaignService commentManager;
    private static volatile ISettingManager settingManager;
    private static volatile MyListManager reportStore;
    private static volatile MyHistoryService myHistoryManager;
    private static volatile GifSearchRepository dataRepository;
    private static volatile GoogleManager paymentsStore;
    private static volatile OrderHistoryRepository linkManager;
    private static volatile ISearchArticleManager recommendManager;
    private static volatile MyListCacheStore cacheStore;
    private static volatile CommentManager historyManager;
    private static volatile AuthorListSource profileManager;

    /**
     * Root dependency of most other getters. It builds UserManagerImpl from the network client,
     * the local database and the preference source. That source is cast to
     * PreferenceLoadUserInfoTimeDataSource, so the cast throws ClassCastException if
     * ServiceLocator returns another type.
     */
    public static UserManager getUserManager() {

        // Fast path: once the field is set, every later call returns without taking the lock.
        if (userManager == null) {
            synchronized (userManagerLock) {
                // Checked again under the lock because another thread may have built the instance
                // while this one was waiting.
                if (userManager == null) {
                    userManager = new UserManagerImpl(
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getLocalDatabase(),
                            (PreferenceLoadUserInfoTimeDataSource) ServiceLocator.getPreferenceDataSource()
                    );
                }
            }
        }

        return userManager;
    }
    /**
     * Builds AuthorListSourceImpl. getUserManager() runs inside profileLock, so a first call here
     * may also take userManagerLock. getPublisherManager returns this same instance.
     */
    public static AuthorListSource getProfileManager() {

        if (profileManager == null) {
            synchronized (profileLock) {
                if (profileManager == null) {
                    profileManager = new AuthorListSourceImpl(
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getLocalDatabase(),
                            getUserManager()
                    );
                }
            }
        }

        return profileManager;
    }
    /**
     * Wraps the ArticleManager2 data source. While holding articleManagerLock, a first call goes
     * on to build the data source, which in turn builds the user manager and the history service
     * (see getArticleDataSource).
     */
    public static IArticleManager getArticleManager() {

        if (articleManager == null) {
            synchronized (articleManagerLock) {
                if (articleManager == null) {
                    articleManager = new ArticleManager(
                            getArticleDataSource()
                    );
                }
            }
        }

        return articleManager;
    }
    /**
     * ArticleStoreManager over the network client, the database, the user manager and the default
     * cache. getArticleStoreManager returns this same instance.
     */
    public static ArticleStoreCache getArticleRepository() {

        if (articleRepository == null) {
            synchronized (articleRepositoryLock) {
                if (articleRepository == null) {
                    articleRepository = new ArticleStoreManager(
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getLocalDatabase(),
                            getUserManager(),
                            ServiceLocator.getDefaultCache()
                    );
                }
            }
        }

        return articleRepository;
    }
    /**
     * Needs only the preference banner source and the banner source from ServiceLocator, so it
     * takes no other lock of this class.
     */
    public static IBannerManager getBannerManager() {

        if (bannerManager == null) {
            synchronized (bannerLock) {
                if (bannerManager == null) {
                    bannerManager = new BannerManager(
                            ServiceLocator.getPreferenceBannerDataSource(),
                            ServiceLocator.getBannerDataSource()
                    );
                }
            }
        }

        return bannerManager;
    }
    /**
     * Returns the BillingManager made by DefaultBillingManagerProvider.createBillingManager().
     * getBillingManager returns this same object.
     */
    public static BillingManager getAnalyticsTracker() {

        if (analyticsTracker == null) {
            synchronized (analyticsLock) {
                if (analyticsTracker == null) {
                    analyticsTracker = new DefaultBillingManagerProvider()
                            .createBillingManager();
                }
            }
        }

        return analyticsTracker;
    }

    /**
     * Despite the name, this returns the campaign service built from CampaignManager.
     */
    public static CampaignService getCommentManager() {

        if (commentManager == null) {
            synchronized (commentLock) {
                if (commentManager == null) {
                    commentManager = new CampaignManager(
                            ServiceLocator.getNetworkClient(),
                            getUserManager()
                    );
                }
            }
        }

        return commentManager;
    }
    /**
     * Builds CommentManager on top of the CommentService from getHistoryRepository.
     * getCommentService and getCommentRepository both return this instance.
     */
    public static CommentManager getHistoryManager() {

        if (historyManager == null) {
            synchronized (historyManagerLock) {
                if (historyManager == null) {
                    // Arguments are evaluated left to right, so getHistoryRepository() builds the
                    // comment service, and with it the user manager, before the getUserManager()
                    // call after it runs.
                    historyManager = new CommentManager(
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getLocalDatabase(),
                            getHistoryRepository(),
                            getUserManager()
                    );
                }
            }
        }

        return historyManager;
    }
    /**
     * GifSearchRepository needs only the network client. Its lock, settingRepositoryLock, is used
     * by no other getter. getShareManager passes this repository to the social search manager.
     */
    public static GifSearchRepository getDataRepository() {

        if (dataRepository == null) {
            synchronized (settingRepositoryLock) {
                if (dataRepository == null) {
                    dataRepository = new GifSearchRepository(
                            ServiceLocator.getNetworkClient()
                    );
                }
            }
        }

        return dataRepository;
    }
    /**
     * GoogleManager takes no arguments. getGoogleManager and getGoogleSignInProvider both return
     * this instance.
     */
    public static GoogleManager getPaymentsStore() {

        if (paymentsStore == null) {
            synchronized (paymentsLock) {
                if (paymentsStore == null) {
                    paymentsStore = new GoogleManager();
                }
            }
        }

        return paymentsStore;
    }
    /**
     * MyListManager gets the list cache store from getCacheRepository as its first argument, so
     * that store is built before anything else here. getMyListManager returns this instance.
     */
    public static MyListManager getReportRepository() {

        if (reportStore == null) {
            synchronized (reportLock) {
                if (reportStore == null) {
                    reportStore = new MyListManager(
                            getCacheRepository(),
                            ServiceLocator.getNetworkClient(),
                            getUserManager()
                    );
                }
            }
        }

        return reportStore;
    }
    /**
     * Assembles MyHistoryServiceImpl from five sub-managers that are created here and nowhere else
     * in this class: history, shelf, follow, purchase and bookmark. getPurchaseManager returns
     * this same service.
     */
    public static MyHistoryService getMyHistoryManager() {

        if (myHistoryManager == null) {
            synchronized (myHistoryLock) {
                if (myHistoryManager == null) {
                    // This local shadows the historyManager field and is never stored in it. That
                    // field holds a CommentManager built by getHistoryManager.
                    MyHistoryManager historyManager = new MyHistoryManager(
                            getUserManager(),
                            ServiceLocator.getLocalDatabase(),
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getRepository()
                    );


                    // The shelf manager receives the same MyHistoryManager object that is later
                    // passed to the service, so the two share one history manager.
                    MyShelfManagerImpl myShelfManager = new MyShelfManagerImpl(
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getLocalDatabase(),
                            getUserManager(),
                            historyManager
                    );

                    MyFollowManager myFollowManager = new MyFollowManager(
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getLocalDatabase(),
                            getUserManager()
                    );
                    MyPurchaseManager purchasedList = new MyPurchaseManager(
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getLocalDatabase(),
                            getUserManager()
                    );

                    BookmarkManager myBookmark = new BookmarkManager(
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getLocalDatabase(),
                            getUserManager()
                    );
                    // The field is assigned only after every sub-manager and the service are
                    // constructed, so the unlocked check never sees a partly assembled service.
                    myHistoryManager = new MyHistoryServiceImpl(
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getLocalDatabase(),
                            getUserManager(),
                            historyManager,
                            purchasedList,
                            myFollowManager,
                            myShelfManager,
                            myBookmark
                    );
                }
            }
        }

        return myHistoryManager;
    }
    /**
     * NewsFeedManager, built from the user manager and the local database and exposed as a
     * NewsFeedCache.
     */
    public static NewsFeedCache getNewsFeedManager() {

        if (newsFeedManager == null) {
            synchronized (newsFeedLock) {
                if (newsFeedManager == null) {
                    newsFeedManager = new NewsFeedManager(
                            getUserManager(),
                            ServiceLocator.getLocalDatabase()
                    );
                }
            }
        }

        return newsFeedManager;
    }
    /**
     * Builds the notification manager from the helpers and use cases that
     * NotificationModule.INSTANCE creates, plus the local database, the user manager and
     * GlobalScope.INSTANCE as its coroutine scope. getNotificationManagerNew returns it.
     */
    public static NotificationManager2 getApiService() {

        if (apiService == null) {
            synchronized (apiLock) {
                if (apiService == null) {
                    NotificationManagerImpl impl = new NotificationManagerImpl(
                            true,
                            NotificationModule.INSTANCE.createNotificationHelper(),
                            NotificationModule.INSTANCE.createCryptoUtils(),
                            NotificationModule.INSTANCE.getCurrentUserProvider(),
                            NotificationModule.INSTANCE.getRepositoryInstance(),
                            NotificationModule.INSTANCE.createSetReadAllMessages(),
                            NotificationModule.INSTANCE.createGetNotificationsWithLoadMoreKey(),
                            NotificationModule.INSTANCE.createRegisterPushNotification(),
                            NotificationModule.INSTANCE.createSelectionState(),
                            NotificationModule.INSTANCE.createGetNotificationsUntilFoundMessageId(),
                            NotificationModule.INSTANCE.createGetNotificationsUntilReachExpectedCount(),
                            NotificationModule.INSTANCE.createCounter(),
                            NotificationModule.INSTANCE.createUpdateOpenedNotifications(),
                            NotificationModule.INSTANCE.createOpenAllNotificationUseCase(),
                            NotificationModule.INSTANCE.createGetNotificationDelayLevel(),
                            ServiceLocator.getLocalDatabase(),
                            getUserManager(),
                            GlobalScope.INSTANCE
                    );
                    apiService = impl;
                }
            }
        }

        return apiService;
    }

    /**
     * Calls getMyHistoryManager() three times to get the history repository, the page repository
     * and the cache store. The first call builds the service and the other two return that same
     * object, so all three parts come from one MyHistoryService.
     */
    public static ArticleManager2 getArticleDataSource() {

        if (articleDataSource == null) {
            synchronized (articleDataSourceLock) {
                if (articleDataSource == null) {
                    // The user manager is built before the history service, which then receives
                    // the already existing instance when it calls getUserManager() itself.
                    articleDataSource = new ArticleManager2(
                            ServiceLocator.getNetworkClient(),
                            getUserManager(),
                            getMyHistoryManager().getMyHistoryRepository(),
                            getMyHistoryManager().getPageRepository(),
                            getMyHistoryManager().getCacheStore(),
                            ServiceLocator.getLocalDatabase(),
                            ServiceLocator.getDefaultCache()
                    );
                }
            }
        }

        return articleDataSource;
    }
    /**
     * CommentServiceImpl over the network client, the database, the user manager and the default
     * cache. getHistoryManager uses it as the service behind CommentManager.
     */
    public static CommentService getHistoryRepository() {

        if (historyRepository == null) {
            synchronized (historyRepositoryLock) {
                if (historyRepository == null) {
                    historyRepository = new CommentServiceImpl(
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getLocalDatabase(),
                            getUserManager(),
                            ServiceLocator.getDefaultCache()
                    );
                }
            }
        }

        return historyRepository;
    }

    /**
     * MyListCacheStore from the network client and the user manager. getReportRepository also uses
     * it as its first dependency.
     */
    public static MyListCacheStore getCacheRepository() {

        if (cacheStore == null) {
            synchronized (cacheRepositoryLock) {
                if (cacheStore == null) {
                    cacheStore = new MyListCacheStore(
                            ServiceLocator.getNetworkClient(),
                            getUserManager()
                    );
                }
            }
        }

        return cacheStore;
    }

    /**
     * TagRepository from the network client, the database and the user manager.
     * getRecommendManager passes it to the search manager.
     */
    public static TagRepository getNoticeRepository() {

        if (noticeRepository == null) {
            synchronized (noticeRepositoryLock) {
                if (noticeRepository == null) {
                    noticeRepository = new TagRepository(
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getLocalDatabase(),
                            getUserManager()
                    );
                }
            }
        }

        return noticeRepository;
    }

    /**
     * Locks on the OrderHistoryRepository class object instead of a private lock, so any other
     * code that synchronizes on that class object waits on the same monitor.
     * getOrderHistoryManager is the same call.
     */
    public static OrderHistoryApi getLinkManager() {

        if (linkManager == null) {
            synchronized (OrderHistoryRepository.class) {
                if (linkManager == null) {
                    linkManager = new OrderHistoryRepository(
                            getUserManager(),
                            ServiceLocator.getNetworkClient()
                    );
                }
            }
        }

        return linkManager;
    }

    /**
     * PaySlipManager, stored in the field stickerManager and guarded by stickerLock.
     */
    public static PaySlipApi getPreOrderManager() {

        if (stickerManager == null) {
            synchronized (stickerLock) {
                if (stickerManager == null) {
                    stickerManager = new PaySlipManager(
                            ServiceLocator.getNetworkClient(),
                            getUserManager()
                    );
                }
            }
        }

        return stickerManager;
    }

    /**
     * Unlike the getters, this returns a new UserGuide on every call. Each one receives whatever
     * ServiceLocator.getUserGuidesPreference() returns at that moment.
     */
    public static UserGuide createVerifier() {
        return new UserGuide(ServiceLocator.getUserGuidesPreference());
    }

    /**
     * PrivateMessageServiceImpl from the network client and the user manager.
     * getPrivateMessageService and getPrivateMessageManager both return this instance.
     */
    public static PrivateMessageService getTagManager() {

        if (tagManager == null) {
            synchronized (tagLock) {
                if (tagManager == null) {
                    tagManager = new PrivateMessageServiceImpl(
                            ServiceLocator.getNetworkClient(),
                            getUserManager()
                    );
                }
            }
        }

        return tagManager;
    }

    /**
     * ReportServiceImpl from the network client and the user manager, stored in the field
     * subscriptionManager.
     */
    public static ReportService getSubscriptionManager() {

        if (subscriptionManager == null) {
            synchronized (subscriptionLock) {
                if (subscriptionManager == null) {
                    subscriptionManager = new ReportServiceImpl(
                            ServiceLocator.getNetworkClient(),
                            getUserManager()
                    );
                }
            }
        }

        return subscriptionManager;
    }

    /**
     * SearchArticleManager. Its first argument builds the TagRepository, so a first call holds
     * recommendManagerLock while taking noticeRepositoryLock and userManagerLock.
     * getSearchArticleManager returns it.
     */
    public static ISearchArticleManager getRecommendManager() {

        if (recommendManager == null) {
            synchronized (recommendManagerLock) {
                if (recommendManager == null) {
                    recommendManager = new SearchArticleManager(
                            getNoticeRepository(),
                            ServiceLocator.getNetworkClient(),
                            getUserManager(),
                            ServiceLocator.getLocalDatabase()
                    );
                }
            }
        }

        return recommendManager;
    }

    /**
     * SettingManager combines the user settings and network settings from ServiceLocator with the
     * user manager and the network client. getSettings and getAppSettings return it.
     */
    public static ISettingManager getSettingManager() {

        if (settingManager == null) {
            synchronized (settingLock) {
                if (settingManager == null) {
                    settingManager = new SettingManager(
                            ServiceLocator.getUserSettings(),
                            ServiceLocator.getNetworkSettings(),
                            getUserManager(),
                            ServiceLocator.getNetworkClient()
                    );
                }
            }
        }

        return settingManager;
    }

    /**
     * SocialSearchManagerImpl, exposed as a SearchGifRepository and built with the GIF repository
     * and the article manager. Its first call can therefore build the whole article chain: article
     * manager, data source and history service.
     */
    public static SearchGifRepository getShareManager() {

        if (shareManager == null) {
            synchronized (shareLock) {
                if (shareManager == null) {
                    shareManager = new SocialSearchManagerImpl(
                            ServiceLocator.getNetworkClient(),
                            getDataRepository(),
                            getArticleManager()
                    );
                }
            }
        }

        return shareManager;
    }

    /**
     * TopChartManagerImpl from the network client, the default cache and the user manager.
     */
    public static TopChartDataSource getTopChartManager() {

        if (topChartManager == null) {
            synchronized (topChartLock) {
                if (topChartManager == null) {
                    topChartManager = new TopChartManagerImpl(
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getDefaultCache(),
                            getUserManager()
                    );
                }
            }
        }

        return topChartManager;
    }

    /**
     * UpdateManager, exposed as an AppVerService, needs only the network client. getUpdateManager
     * returns it.
     */
    public static AppVerService getPlusManager() {

        if (plusManager == null) {
            synchronized (plusLock) {
                if (plusManager == null) {
                    plusManager = new UpdateManager(
                            ServiceLocator.getNetworkClient()
                    );
                }
            }
        }

        return plusManager;
    }

    /**
     * The argument list calls getUserManager() before getArticleManager(), so the user manager
     * already exists by the time the article chain is built.
     */
    public static UploadCartoonManager getUploadManager() {

        if (uploadManager == null) {
            synchronized (uploadLock) {
                if (uploadManager == null) {
                    uploadManager = new UploadCartoonManager(
                            getUserManager(),
                            getArticleManager(),
                            ServiceLocator.getNetworkClient(),
                            ServiceLocator.getLocalDatabase()
                    );
                }
            }
        }

        return uploadManager;
    }

    /*
     * The names callers use for the managers above; each returns the same shared instance.
     */
    public static ISearchArticleManager getSearchArticleManager() {
        return getRecommendManager();
    }

    public static NotificationManager2 getNotificationManagerNew() {
        return getApiService();
    }

    public static AuthorListSource getPublisherManager() {
        return getProfileManager();
    }

    public static BillingManager getBillingManager() {
        return getAnalyticsTracker();
    }

    public static UploadCartoonManager getUploadCartoonManager() {
        return getUploadManager();
    }

    public static SearchGifRepository getSocialSearchManager() {
        return getShareManager();
    }

    public static ArticleStoreCache getArticleStoreManager() {
        return getArticleRepository();
    }

    public static AppVerService getUpdateManager() {
        return getPlusManager();
    }

    public static PrivateMessageService getPrivateMessageService() {
        return getTagManager();
    }

    public static PrivateMessageService getPrivateMessageManager() {
        return getTagManager();
    }

    public static OrderHistoryApi getOrderHistoryManager() {
        return getLinkManager();
    }

    public static GoogleManager getGoogleManager() {
        return getPaymentsStore();
    }

    public static GoogleManager getGoogleSignInProvider() {
        return getPaymentsStore();
    }

    public static CampaignService getCampaignService() {
        return getCommentManager();
    }

    public static CommentManager getCommentService() {
        return getHistoryManager();
    }

    public static CommentManager getCommentRepository() {
        return getHistoryManager();
    }

    public static MyListManager getMyListManager() {
        return getReportRepository();
    }

    /**
     * Not volatile: every read and write happens inside the static synchronized getter below,
     * which locks on the ManagerLocator class object.
     */
    private static ListRatingManager listRatingManager;

    public static synchronized ListRatingManager getListRatingManager() {
        if (listRatingManager == null) {
            listRatingManager = new ListRatingManager();
        }
        return listRatingManager;
    }

    public static MyHistoryService getPurchaseManager() {
        return getMyHistoryManager();
    }

    public static ISettingManager getSettings() {
        return getSettingManager();
    }

    public static ISettingManager getAppSettings() {
        return getSettingManager();
    }

    /**
     * Guarded the same way as listRatingManager. Because the getter is a static synchronized
     * method, every call takes the ManagerLocator class monitor, not only the first.
     */
    private static NotificationIdGenerator notificationIdGenerator;

    /**
     * The one generator of push notification ids.
     */
    public static synchronized NotificationIdGenerator notificationIdGenerator() {
        if (notificationIdGenerator == null) {
            notificationIdGenerator = new NotificationIdGenerator();
        }
        return notificationIdGenerator;
    }
}
