@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.helpers

import app.database.orders.BiodataDao
import app.database.orders.BriefOrderConverters
import app.launchers.NavigationAction
import app.notifications.withTransactionRetry
import app.ui.callbacks.MultiActionLambda
import dao.ListQuery
import dao.StoreListFunction

/*
 * AppHelpers' functions that nothing in the tree calls: transactions over the brief orders' converters and the
 * biodata DAO through statement classes that no file declares (dao.ListQuery, dao.StoreListFunction). Left out of
 * the build (build/excluded.txt): AppHelpers holds the functions that the tree calls.
 */

/**
 * The second transaction starts only after the first one completes.
 */
suspend fun runSequentially(converters: BriefOrderConverters, items: List<Any>) {
    withTransactionRetry(converters.database, NavigationAction(11), false, true)
    withTransactionRetry(converters.database, MultiActionLambda(2, converters, items), false, true)
}

suspend fun fetchAndStoreList(dao: BiodataDao, requestId: Int): List<*>? {
    // The fetched list, which may be null, is stored in a second transaction and also returned.
    val result = withTransactionRetry(dao.database, ListQuery(requestId, dao), true, false)
    val list = result as List<*>?
    withTransactionRetry(dao.database, StoreListFunction(dao, list, 1), false, true)
    return list
}
