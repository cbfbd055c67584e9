/*
 * Holds the app's process-wide shared services: the local database, the network client, file
 * caches, preference stores and remote data sources. Each getter creates its instance lazily on
 * first use, with double-checked locking over a volatile field, so concurrent first callers build
 * only one. Some instances are built over others: the chapter history store over the local
 * database, and the banner and setting data sources over the network client. closeLocalDatabase is
 * the only method that replaces an instance, swapping in a fresh database.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

import app.callback3.ManagerLocator;
import com.dorvoza.readawrite.business.banner.IBannerManager;
import com.dorvoza.readawrite.business.myhistory.MyHistoryService;
import app.draft.cache.DataCache;
import app.utils.AppContextHolder;

import com.dorvoza.readawrite.business.articles.ArticleManager;
import com.dorvoza.readawrite.business.setting.ISettingManager;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.dataaccess.preference.BannerPreferenceStorage;
import com.dorvoza.readawrite.dataaccess.preference.CleanupTimeStorage;
import com.dorvoza.readawrite.dataaccess.preference.PreferenceBannerDataSource;
import com.dorvoza.readawrite.dataaccess.preference.PreferenceGuideStore;
import com.dorvoza.readawrite.dataaccess.preference.PreferenceLoadUserInfoTimeDataSource;
import com.dorvoza.readawrite.dataaccess.preference.SettingsPreferenceStore;
import com.dorvoza.readawrite.dataaccess.repository.ChapterHistoryDao;
import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.INetworkBannerDataSource;
import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.RetrofitBannerDataSource;
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NetworkSettingDataSource;

public class ServiceLocator {
    private static volatile ChapterHistoryDao dataRepository = null;
    private static volatile LocalDatabase repository;
    /**
     * Holds the ApiRegistry that getNetworkClient returns; the banner preference store lives in
     * preferenceBannerSource.
     */
    private static volatile ApiRegistry preferenceBannerDataSource;
    /**
     * Both of these fields are typed UserSettings: userSettings comes from
     * SettingsPreferenceStore, and networkSettings from NetworkSettingDataSource over the network
     * client.
     */
    private static volatile UserSettings userSettings;
    private static volatile DataCache defaultCache;
    private static volatile DataCache offlineChapterCache;
    private static volatile PreferenceGuideStore userGuidesPreference;
    private static volatile CleanupTimeStorage preferenceDataSource;
    private static volatile UserSettings networkSettings;
    private static volatile BannerPreferenceStorage preferenceBannerSource;
    /**
     * lockDatabase guards creation and replacement of the local database. getNetworkClient
     * synchronizes on lockLocalDatabase, and the other getters lock their own object or a class
     * literal.
     */
    private static final Object lockDatabase = new Object();
    private static final Object lockLocalDatabase = new Object();
    private static volatile INetworkBannerDataSource bannerDataSource;
    private static final Object lockDefaultCache = new Object();
    private static final Object lockOfflineCache = new Object();

    public static ChapterHistoryDao getRepository() {
        // The outer null check skips locking once the store exists. The second check inside the
        // lock stops two threads that both saw null from each building one. Creating the store may
        // also create the local database first.
        if (dataRepository == null) {
            synchronized (ChapterHistoryDao.class) {
                if (dataRepository == null) {
                    dataRepository = new ChapterHistoryDao(ServiceLocator.getLocalDatabase());
                }
            }
        }
        return dataRepository;
    }

    public static DataCache getDefaultCache() {
        if (defaultCache == null) {
            synchronized (lockDefaultCache) {
                if (defaultCache == null) {
                    // Created with only a name, unlike the offline chapter cache, which also gets
                    // a directory and a long.
                    defaultCache = new DataCache("defaultCache");
                }
            }
        }
        return defaultCache;
    }

    public static BannerPreferenceStorage getPreferenceBannerDataSource() {
        if (preferenceBannerSource == null) {
            synchronized (PreferenceBannerDataSource.class) {
                if (preferenceBannerSource == null) {
                    preferenceBannerSource = new PreferenceBannerDataSource();
                }
            }
        }
        return preferenceBannerSource;
    }

    public static LocalDatabase getLocalDatabase() {
        if (repository == null) {
            synchronized (lockDatabase) {
                if (repository == null) {
                    // Relies on AppContextHolder to supply the Context at first creation.
                    repository = new SqliteDatabaseHelper(AppContextHolder.getInstance().getContext(), "localDatabase.sql");
                }
            }
        }
        return repository;
    }

    public static CleanupTimeStorage getPreferenceDataSource() {
        if (preferenceDataSource == null) {
            synchronized (PreferenceLoadUserInfoTimeDataSource.class) {
                if (preferenceDataSource == null) {
                    preferenceDataSource = new PreferenceLoadUserInfoTimeDataSource();
                }
            }
        }
        return preferenceDataSource;
    }

    public static INetworkBannerDataSource getBannerDataSource() {
        if (bannerDataSource == null) {
            synchronized (RetrofitBannerDataSource.class) {
                if (bannerDataSource == null) {
                    // getNetworkClient here creates the client if needed, taking lockLocalDatabase
                    // while this class lock is still held.
                    bannerDataSource = new RetrofitBannerDataSource(getNetworkClient());
                }
            }
        }
        return bannerDataSource;
    }

    public static UserSettings getNetworkSettings() {
        if (networkSettings == null) {
            synchronized (NetworkSettingDataSource.class) {
                if (networkSettings == null) {
                    networkSettings = new NetworkSettingDataSource(getNetworkClient());
                }
            }
        }
        return networkSettings;
    }

    public static DataCache getOfflineChapterCache() {
        if (offlineChapterCache == null) {
            synchronized (lockOfflineCache) {
                if (offlineChapterCache == null) {
                    // Kept in ArticleManager's offline directory; the third argument is
                    // 2147483647, the largest int value, passed as a long.
                    offlineChapterCache = new DataCache("offlineChapterCache", ArticleManager.Companion.getOfflineDirectory(), 2147483647L);
                }
            }
        }
        return offlineChapterCache;
    }

    public static UserSettings getUserSettings() {
        if (userSettings == null) {
            synchronized (SettingsPreferenceStore.class) {
                if (userSettings == null) {
                    userSettings = new SettingsPreferenceStore();
                }
            }
        }
        return userSettings;
    }

    public static PreferenceGuideStore getUserGuidesPreference() {
        if (userGuidesPreference == null) {
            synchronized (PreferenceGuideStore.class) {
                if (userGuidesPreference == null) {
                    // Opens the preferences file user_guides in private mode, using the Context
                    // from AppContextHolder on first use.
                    final SharedPreferences preferences = AppContextHolder.getInstance().getContext().getSharedPreferences("user_guides", Context.MODE_PRIVATE);
                    userGuidesPreference = new PreferenceGuideStore(preferences);
                }
            }
        }
        return userGuidesPreference;
    }

    public static ApiRegistry getNetworkClient() {
        if (preferenceBannerDataSource == null) {
            synchronized (lockLocalDatabase) {
                if (preferenceBannerDataSource == null) {
                    // Every ApiRegistry alias below and both network-backed data sources share
                    // this one DeferredRetrofitWebService.
                    preferenceBannerDataSource = new DeferredRetrofitWebService();
                }
            }
        }
        return preferenceBannerDataSource;
    }

    public static void closeLocalDatabase() {
        synchronized (lockDatabase) {
            // Holding lockDatabase for the whole swap stops getLocalDatabase callers from building
            // a second instance midway. The lock is reentrant, so the nested getLocalDatabase
            // calls do not block. If no database exists yet, one is created here only to be
            // closed.
            final LocalDatabase old = ServiceLocator.getLocalDatabase();
            old.clearCache();
            // Nulling the field before release means a thread now entering getLocalDatabase waits
            // on the lock, then gets the replacement instead of the released instance.
            repository = null;
            old.release();
            // Builds the replacement at once, so the field is not left null after this returns.
            getLocalDatabase();
        }
    }

    /**
     * The names callers use for the shared web service ({@link #getNetworkClient()}), the local
     * database ({@link #getLocalDatabase()}), the default file cache, the chapter history store
     * and the offline chapter cache; each returns the one shared instance.
     */
    public static ApiRegistry getWebServiceManager() {
        return getNetworkClient();
    }

    public static ApiRegistry getWebService() {
        return getNetworkClient();
    }

    public static ApiRegistry getApiRegistry() {
        return getNetworkClient();
    }

    public static ApiRegistry getApi() {
        return getNetworkClient();
    }

    public static LocalDatabase getLocalDBManager() {
        return getLocalDatabase();
    }

    public static DataCache getDataCache() {
        return getDefaultCache();
    }

    public static ChapterHistoryDao getChapterHistoryDao() {
        return getRepository();
    }

    public static DataCache getLockOfflineCache() {
        return getOfflineChapterCache();
    }

    /**
     * Managers that some callers reach through this locator; they are the ones {@link
     * ManagerLocator} builds.
     */
    public static UserManager getUserManager() {
        return ManagerLocator.getUserManager();
    }

    public static ISettingManager getSettingManager() {
        return ManagerLocator.getSettingManager();
    }

    public static IBannerManager getBannerManager() {
        return ManagerLocator.getBannerManager();
    }

    /**
     * The user's own lists (history, follows, bookmarks...), with the chapter and author marks.
     */
    public static MyHistoryService getRepositories() {
        return ManagerLocator.getMyHistoryManager();
    }
}
