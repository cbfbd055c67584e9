/*
 * Wires the notification feature's objects together in one place. Shared dependencies sit in lazy
 * holders: the API, current user, settings holder, local database, user manager, and the status
 * and source use cases. Each is built on first use and then reused. The public create functions
 * instead build a new use case on every call, fed from those holders; each until-found or
 * until-count use case also gets its own load-more use case. Building the API builds the business
 * mapper, which fills the settings, database and user manager holders, so the first getRepository
 * call constructs all of them.
 */
package app.notification

import app.api.LocalDatabase
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.users.CurrentUserProviderImpl
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationAPIImpl
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationBusinessModelMapper
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDataModelMapper

/**
 * Notification Module
 *
 * Centralized dependency management for Notification system.
 */
object NotificationModule {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one instance
     * per holder.
     */
    private val configHolder = lazy { createConfig() }
    private val repositoryHolder = lazy { createNotificationApi() }
    /**
     * One SettingsHolder is shared by GetNotificationStatus and the business mapper, so state
     * written through one is seen by the other.
     */
    private val emptyItemHolder = lazy { createEmptyItem() }
    private val currentUserHolder = lazy { createCurrentUser() }
    private val userSessionHolder = lazy { createUserSession() }
    private val notificationRepositoryHolder = lazy { createNotificationRepository() }
    private val notificationSourceHolder = lazy { createNotificationSource() }

    /**
     * Gets its own decryptor; since the holder runs this only once, the source keeps that single
     * decryptor for as long as this object lives.
     */
    private fun createNotificationSource() = GetNotificationPathAndKey(
        getCurrentUser(),
        getRepository(),
        createFileDecryptor()
    )

    private fun createNotificationRepository() = GetNotificationStatus(
        currentUserProvider = getCurrentUser(),
        notificationApi = getRepository(),
        logger = createNotificationHelper(),
        currentNotificationStatusDataStore = getEmptyItem()
    )

    /**
     * Get CurrentUser provider instance
     */
    fun getCurrentUserProvider(): CurrentUserProvider = getCurrentUser()

    /**
     * Create Notification API (Repository)
     */
    private fun createNotificationApi(): NotificationAPIImpl {
        // Each call builds a new logger and two new mappers; through the holder this happens only
        // once.
        return NotificationAPIImpl(
            api = ServiceLocator.getWebServiceManager(),
            logger = createNotificationHelper(),
            dataModelMapper = createDataModelMapper(),
            businessModelMapper = createBusinessMapper()
        )
    }

    /**
     * Create CurrentUser provider (object)
     */
    private fun createCurrentUser(): CurrentUserProvider {
        return CurrentUserProviderImpl()
    }

    /**
     * Get User Session instance
     */
    private fun getUserSession() = userSessionHolder.value

    /**
     * Create User Session
     */
    private fun createUserSession(): UserManager = ManagerLocator.getUserManager()

    /**
     * Create settings holder
     */
    private fun createEmptyItem() = SettingsHolder()

    /**
     * Create Config instance (Settings)
     */
    private fun createConfig(): LocalDatabase {
        return ServiceLocator.getLocalDatabase()
    }

    /**
     * Create logger instance
     */
    fun createNotificationHelper(): Logger2 {
        // Returns a new logger on every call, so callers do not share one.
        return UserCommentCallback()
    }

    /**
     * Get CurrentUser provider
     */
    private fun getCurrentUser(): CurrentUserProvider = currentUserHolder.value

    /**
     * Get Config
     */
    private fun getConfig(): LocalDatabase = configHolder.value

    /**
     * Get Repository
     */
    private fun getRepository(): NotificationApi = repositoryHolder.value

    /**
     * Get settings holder
     */
    private fun getEmptyItem(): SettingsHolder = emptyItemHolder.value

    /**
     * Get Notification Repository (Get Notifications API)
     */
    private fun getNotificationRepository(): GetNotificationStatus = notificationRepositoryHolder.value

    /**
     * Get Notification Source
     */
    private fun getNotificationSource(): GetNotificationPathAndKey = notificationSourceHolder.value

    /**
     * Public access to the shared status use case, so every caller gets the same instance.
     */
    fun getRepositoryInstance() = getNotificationRepository()

    /**
     * Create Register Push Notification
     */
    fun createRegisterPushNotification() = RegisterPushNotification(
        true,
        getRepository(),
        getCurrentUser()
    )

    /**
     * Create Set Read All Messages
     */
    fun createSetReadAllMessages() = SetReadAllMessages(
        getNotificationStatus = getRepositoryInstance(),
        currentUserProvider = getCurrentUser(),
        notificationApi = getRepository(),
        logger = createNotificationHelper()
    )

    /**
     * Create Get Notifications With Load More
     */
    fun createGetNotificationsWithLoadMoreKey() = GetNotificationsWithLoadMoreKey(
        false,
        getRepository(),
        getCurrentUserProvider(),
        getNotificationSource(),
        createFileDecryptor(),
        createNotificationHelper()
    )

    /**
     * Create Notification File Decryptor
     */
    fun createFileDecryptor(): NotificationFileDecryptor {
        // Builds fresh security utils through createCryptoUtils on each call; the salt is the same
        // for every decryptor.
        return NotificationFileDecryptor(
            salt = "NOTIFICATION_SALT_PLACEHOLDER",
            utils = createCryptoUtils(),
            currentUserProvider = getCurrentUserProvider()
        )
    }

    /**
     * Create Get Notification Delay Level
     */
    fun createGetNotificationDelayLevel() = GetNotificationDelayLevel(
        api = getRepository()
    )

    /**
     * Create Get Notifications Until Found Message Id
     */
    fun createGetNotificationsUntilFoundMessageId() = GetNotificationsUntilFoundMessageId(
        getNotificationsWithLoadMoreKey = createGetNotificationsWithLoadMoreKey()
    )

    /**
     * Create Get Notifications Until Reach Expected Count
     */
    fun createGetNotificationsUntilReachExpectedCount() = GetNotificationsUntilReachExpectedCount(
        getNotificationsWithLoadMoreKey = createGetNotificationsWithLoadMoreKey()
    )

    /**
     * Create Open All Notification Use Case
     */
    fun createOpenAllNotificationUseCase() = OpenAllNotificationUseCase(
        api = getRepository(),
        currentUserProvider = getCurrentUser()
    )

    /**
     * Create Update Opened Notifications
     */
    fun createUpdateOpenedNotifications() = UpdateOpenedNotifications(
        api = getRepository(),
        currentUserProvider = getCurrentUser()
    )

    /**
     * Builds its own NotificationSecurityUtilsImpl instead of going through createCryptoUtils.
     */
    fun createSelectionState() = DeregisterPushNotification(
        true,
        getCurrentUserProvider(),
        getRepository(),
        NotificationSecurityUtilsImpl()
    )

    fun createCounter() = DeleteAllNotifications(
        api = getRepository(),
        currentUserProvider = getCurrentUserProvider()
    )

    /**
     * Create CryptoUtils instance (Security Utils)
     */
    fun createCryptoUtils(): DeviceIdProvider {
        return NotificationSecurityUtilsImpl()
    }

    /**
     * Create BusinessModelMapper instance
     */
    fun createBusinessMapper(): NotificationBusinessModelMapper {
        // Reads the shared settings holder, database and user manager, so every mapper built here
        // works on the same instances.
        return NotificationBusinessModelMapper(
            notificationStatusDataStore = getEmptyItem(),
            localDb = getConfig(),
            userManager = getUserSession(),
        )
    }

    /**
     * Create DataModelMapper instance
     */
    fun createDataModelMapper(): NotificationDataModelMapper {
        // Takes no dependencies and returns a new mapper per call.
        return NotificationDataModelMapper()
    }
}
