/*
 * Persists unfinished purchases in a local ORMLite table through the DAO that LocalDatabase
 * supplies. recordPurchase inserts or replaces a row, savePurchase rewrites a row's purchase
 * token, and markPurchaseConsumed and deletePurchase remove rows by token or order id, or by age.
 * The writes log SQLException or drop every exception through runCatching instead of rethrowing.
 * The two lookups catch nothing.
 */
package com.dorvoza.readawrite.dataaccess.repository

import app.api.LocalDatabase
import app.billing.PurchaseStore
import com.j256.ormlite.stmt.DeleteBuilder
import com.j256.ormlite.stmt.UpdateBuilder
import com.dorvoza.readawrite.dataaccess.localdb.UnfinishedPurchasedDBRecord
import java.sql.SQLException
import app.utils.CrashLog

class UnfinishedPurchaseRepositoryImpl(
    private val localDB: LocalDatabase
) : PurchaseStore {
    override suspend fun checkPurchaseToken(token: String): Boolean = localDB.getUnfinishedPurchasedDao().idExists(token)

    override suspend fun savePurchase(token: String, packageName: String) {
        // The token argument is used as the order id and packageName as the new purchase token.
        // The update sets purchase_token on rows whose order_id equals token.
        val orderId = token
        val purchaseToken = packageName
        try {
            val builder: UpdateBuilder<UnfinishedPurchasedDBRecord, String> =
                localDB.getUnfinishedPurchasedDao().updateBuilder()
                    .updateColumnValue("purchase_token", purchaseToken)
            // The where clause is built on a second builder and then attached to this one.
            builder.setWhere(localDB.getUnfinishedPurchasedDao().updateBuilder().where().eq("order_id", orderId))
            builder.update()
        } catch (exception: SQLException) {
            CrashLog.logError("Unable to update purchase token", exception)
        }
    }

    override suspend fun hasPendingPurchase(): Boolean = localDB.getUnfinishedPurchasedDao().queryForAll().isNotEmpty()

    override suspend fun recordPurchase(
        token: String,
        packageName: String?,
        accountId: String,
        recordTime: Long
    ) {
        val dbRecord = UnfinishedPurchasedDBRecord(
            order_id = token,
            purchase_token = packageName,
            user_id = accountId,
            timestamp = recordTime
        )
        runCatching {
            localDB.getUnfinishedPurchasedDao().createOrUpdate(dbRecord)
        }
    }

    override suspend fun deletePurchase(timestamp: Long) {
        runCatching {
            val deleteBuilder = localDB.getUnfinishedPurchasedDao().deleteBuilder()
            // le matches timestamps at or below the cutoff, so a cutoff of 1000 removes rows
            // stamped 1000 as well as earlier ones.
            deleteBuilder.where().le("timestamp", timestamp)
            deleteBuilder.delete()
        }
    }

    override suspend fun markPurchaseConsumed(packageName: String?, token: String?) {
        val purchaseToken = packageName
        val orderId = token
        // With both values blank there is no filter to build. Returning early avoids a delete with
        // no where clause, which would match every row.
        if (purchaseToken.isNullOrBlank() && orderId.isNullOrBlank()) {
            return
        }

        try {
            val deleteBuilder: DeleteBuilder<UnfinishedPurchasedDBRecord, String> = localDB.getUnfinishedPurchasedDao().deleteBuilder()

            // When both are present, rows matching either value are deleted. With only one, e.g.
            // packageName "p" and a blank token, only rows whose purchase_token is "p" are
            // removed.
            when {
                !purchaseToken.isNullOrBlank() && !orderId.isNullOrBlank() -> {
                    deleteBuilder.where()
                        .eq("purchase_token", purchaseToken)
                        .or()
                        .eq("order_id", orderId)
                }

                !purchaseToken.isNullOrBlank() -> deleteBuilder.where().eq("purchase_token", purchaseToken)
                !orderId.isNullOrBlank() -> deleteBuilder.where().eq("order_id", orderId)
            }

            deleteBuilder.delete()
        } catch (exception: SQLException) {
            CrashLog.logError("Unable to delete purchase token", exception)
        }
    }
}
