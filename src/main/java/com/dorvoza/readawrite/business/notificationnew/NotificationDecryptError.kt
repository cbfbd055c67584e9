/*
 * Runtime exception that carries a message and the underlying failure as its cause.
 */
package com.dorvoza.readawrite.business.notificationnew

class NotificationDecryptError(message: String, cause: Throwable) : RuntimeException(message, cause)
