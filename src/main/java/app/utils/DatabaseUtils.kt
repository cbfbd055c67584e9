/*
 * Wraps ORMLite DAO and statement-builder calls as suspend functions that move each call onto a
 * background dispatcher and return its outcome as a Result instead of throwing. Query helpers run
 * on readDispatcher, while create, delete, update and transaction helpers run on writeDispatcher.
 * Each helper runs one non-suspending database call inside runCatching, so callers must check the
 * Result for failure.
 */
package app.utils

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.DeleteBuilder
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.stmt.UpdateBuilder
import com.j256.ormlite.stmt.Where
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Built once when this file's top-level properties are first initialized, and shared by every
 * query helper.
 */
val readDispatcher = AppPreferences.getPoolExecutor().asCoroutineDispatcher()
/**
 * Shared by every write and transaction helper; whether writes run one at a time depends on the
 * executor that AppPreferences returns.
 */
val writeDispatcher = AppPreferences.getSingleExecutor().asCoroutineDispatcher()

//region Create
suspend fun <T, ID> Dao<T, ID>.createBackground(item: T) =
  withContext(writeDispatcher) {
    // A thrown SQLException becomes Result.failure; success holds the row count that create
    // returns.
    runCatching {
      create(item)
    }
  }

suspend fun <T, ID> Dao<T, ID>.createOrUpdateBackground(item: T) =
  withContext(writeDispatcher) {
    runCatching {
      // On success the Result holds ORMLite's CreateOrUpdateStatus, which tells whether a row was
      // inserted or updated.
      createOrUpdate(item)
    }
  }

suspend fun <T, ID> Dao<T, ID>.createOrUpdatesBackground(items: List<T>) =
  withContext(writeDispatcher) {
    runCatching {
      // All items go through one batch task; an exception on any item ends the loop and becomes
      // the failure, and an empty list succeeds without writing.
      callBatchTasks {
        for (item in items) {
          createOrUpdate(item)
        }
      }
    }
  }
//endregion

//region Delete
suspend fun <T, ID> Dao<T, ID>.deleteBackground(item: T?) =
  withContext(writeDispatcher) {
    runCatching {
      delete(item)
    }
  }

/**
 * Uses whatever where clause the builder already has; a builder with no where clause deletes every
 * row in the table.
 */
suspend fun <T, ID> DeleteBuilder<T, ID>.deleteBackground() =
  withContext(writeDispatcher) {
    runCatching {
      delete()
    }
  }

suspend fun <T, ID> Dao<T, ID>.deleteByIdBackground(id: ID?) =
  withContext(writeDispatcher) {
    runCatching {
      deleteById(id)
    }
  }

suspend fun <T, ID> Dao<T, ID>.deleteIdsBackground(ids: List<ID?>?) =
  withContext(writeDispatcher) {
    runCatching {
      deleteIds(ids)
    }
  }

suspend fun <T, ID> Dao<T, ID>.deletesBackground(items: List<T>?) =
  withContext(writeDispatcher) {
    runCatching {
      delete(items)
    }
  }
//endregion

//region Query
suspend fun <T, ID> QueryBuilder<T, ID>.queryBackground() =
  withContext(readDispatcher) {
    runCatching {
      query()
    }
  }

suspend fun <T, ID> Dao<T, ID>.queryForAllBackground() =
  withContext(readDispatcher) {
    runCatching {
      queryForAll()
    }
  }

suspend fun <T, ID> Dao<T, ID>.queryForEqBackground(fieldName: String?, value: Any?) =
  withContext(readDispatcher) {
    runCatching {
      queryForEq(fieldName, value)
    }
  }

suspend fun <T, ID> Dao<T, ID>.queryForFieldValuesArgsBackground(fieldValues: Map<String, Any>?) =
  withContext(readDispatcher) {
    runCatching {
      queryForFieldValuesArgs(fieldValues)
    }
  }

suspend fun <T, ID> Dao<T, ID>.queryForFieldValuesBackground(fieldValues: Map<String, Any>?) =
  withContext(readDispatcher) {
    runCatching {
      queryForFieldValues(fieldValues)
    }
  }

/**
 * Success holds null when no row matches.
 */
suspend fun <T, ID> Where<T, ID>.queryForFirstBackground() =
  withContext(readDispatcher) {
    runCatching {
      queryForFirst()
    }
  }

suspend fun <T, ID> Dao<T, ID>.queryForIdBackground(id: ID?) =
  withContext(readDispatcher) {
    // Success holds null when no row has this id.
    runCatching {
      queryForId(id)
    }
  }
//endregion

//region Update
suspend fun <T, ID> Dao<T, ID>.updateBackground(item: T?) =
  withContext(writeDispatcher) {
    runCatching {
      update(item)
    }
  }

suspend fun <T, ID> UpdateBuilder<T, ID>.updateBackground() =
  withContext(writeDispatcher) {
    runCatching {
      update()
    }
  }

suspend fun <T, ID> Dao<T, ID>.updateRawBackground(statement: String?, vararg arguments: String?) =
  withContext(writeDispatcher) {
    runCatching {
      // The arguments are spread into the varargs and bound to the statement's placeholders in
      // order.
      updateRaw(statement, *arguments)
    }
  }

suspend fun <T, ID> Dao<T, ID>.updatesBackground(items: List<T?>) =
  withContext(writeDispatcher) {
    runCatching {
      // As with the batched creates, an exception on one item stops the remaining updates and is
      // returned as the failure.
      callBatchTasks {
        for (item in items) {
          update(item)
        }
      }
    }
  }
//endregion

//region Builders (the offline store's deletes and updates)
suspend fun <T, ID> DeleteBuilder<T, ID>.deleteWithBuilderBackground() =
  withContext(writeDispatcher) {
    runCatching {
      delete()
    }
  }

/** The delete runs to its end even when the calling coroutine is cancelled meanwhile. */
suspend fun <T, ID> uncancelableDeleteWithBuilderBackground(builder: DeleteBuilder<T, ID>) =
  withContext(kotlinx.coroutines.NonCancellable) { builder.deleteWithBuilderBackground() }

suspend fun <T, ID> UpdateBuilder<T, ID>.updateWithBuilderBackground() =
  withContext(writeDispatcher) {
    runCatching {
      update()
    }
  }
//endregion

//region Transaction
suspend fun <T, ID> Dao<T, ID>.deleteByColumnBackground(columnName: String, value: Any?) =
  withContext(writeDispatcher) {
    runCatching {
      // Builds a new delete builder whose filter is columnName equal to value; success holds the
      // deleted row count.
      deleteBuilder().apply { where().eq(columnName, value) }.delete()
    }
  }

/**
 * Runs [block] in one database transaction on the write thread: the block does not suspend, so no
 * other write runs on that thread until it ends, and the whole is rolled back when the block throws.
 */
suspend fun <T, ID, R> withTransactionBackground(dao: Dao<T, ID>, block: Dao<T, ID>.() -> R) =
  withContext(writeDispatcher) {
    runCatching {
      val source = dao.connectionSource
      val connection = source.getReadWriteConnection(dao.tableName)
      // While saved, the connection source hands this same connection to DAO calls made inside
      // block, so those calls share the savepoint; false means a special connection was already
      // saved.
      val saved = source.saveSpecialConnection(connection)
      try {
        val savePoint = connection.setSavePoint("withTransactionBackground")
        try {
          // The commit happens only after block returns normally, and also keeps block's value as
          // the result.
          dao.block().also { connection.commit(savePoint) }
        } catch (e: Throwable) {
          // After rolling back, the rethrow lets runCatching report the failure.
          connection.rollback(savePoint)
          throw e
        }
      } finally {
        // Clears the special connection only if this call saved it, so one saved by an outer
        // caller stays in place.
        if (saved) source.clearSpecialConnection(connection)
        source.releaseConnection(connection)
      }
    }
  }
//endregion
