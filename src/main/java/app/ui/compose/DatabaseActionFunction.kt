/*
 * Runs one of many small actions chosen by step, and each action uses the single path string. Most
 * steps write path into a Compose semantics receiver. Steps 5 to 10 run one SQL statement on a
 * SQLite connection, keyed by path. Steps 2, 3, 23 and 24 compare path with the input, and step 12
 * loads a store logo. The input is cast to the type the chosen step expects, so a mismatched input
 * throws ClassCastException.
 */
package app.ui.compose

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration as k
import androidx.compose.ui.semantics.SemanticsProperties as w_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as A_2
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex
import androidx.sqlite.SQLiteConnection
import app.ui.binding.StoreLogoBinding
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.manufacturer.request.BasketBriefItem
import app.experiment.ConnectivityUtils as ImageUtils

/** Shared callback; [step] selects which action runs with [path]. */
class DatabaseActionFunction(val path: String?, val step: Int) : (Any?) -> Any? {

    /**
     * Steps using path!! throw NullPointerException on a null path. Steps 2, 3, 12, 25 and 28
     * handle null themselves.
     */
    override fun invoke(input: Any?): Any? {
        // Any other step value, including negatives, falls to else. For example, step 40 with path
        // "Close" sets contentDescription to "Close".
        when (step) {
            0 -> {
                (input as A_2).contentDescription = path!!
                return Unit
            }

            1 -> {
                (input as A_2).contentDescription = path!!
                return Unit
            }

            // Returns true when the pair's first element equals path. A null path matches a pair
            // whose first element is null.
            2 -> return (input as Pair<*, *>).first == path
            3 -> return (input as String?) == path
            4 -> {
                (input as A_2).contentDescription = path!!
                return Unit
            }

            5 -> {
                // Each SQL step prepares the statement, binds path, steps once and then closes the
                // statement in finally. The statement is closed even when binding or execution
                // throws.
                val statement = (input as SQLiteConnection).prepare("DELETE FROM biodata WHERE id = ?")
                try {
                    statement.bindText(1, path!!)
                    // A single step() runs the whole DELETE, and an unmatched id deletes nothing
                    // without raising an error.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            6 -> {
                val statement = (input as SQLiteConnection).prepare("SELECT secret FROM biodata WHERE id = ?")
                try {
                    statement.bindText(1, path!!)
                    // step() returns false when no row matched, so the non-null String result is
                    // enforced by throwing instead.
                    if (!statement.step()) {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.")
                    }
                    return statement.getText(0)
                } finally {
                    statement.close()
                }
            }

            7 -> {
                val statement = (input as SQLiteConnection).prepare("DELETE FROM brieforder WHERE invitationId = ?")
                try {
                    statement.bindText(1, path!!)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            8 -> {
                // Deletes orders by invitationId, while step 10 deletes them by orderId and step 7
                // deletes brieforder rows.
                val statement = (input as SQLiteConnection).prepare("DELETE FROM orders WHERE invitationId = ?")
                try {
                    statement.bindText(1, path!!)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            9 -> {
                // Parameters are 1-based: index 1 receives 0 to clear needsSync, and index 2
                // receives the orderId.
                val statement = (input as SQLiteConnection).prepare("UPDATE orders SET needsSync = ? WHERE orderId = ?")
                try {
                    statement.bindLong(1, 0L)
                    statement.bindText(2, path!!)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            10 -> {
                val statement = (input as SQLiteConnection).prepare("DELETE FROM orders WHERE orderId = ?")
                try {
                    statement.bindText(1, path!!)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            11 -> {
                (input as A_2).contentDescription = path!!
                return Unit
            }

            12 -> {
                val binding = input as StoreLogoBinding
                // A null, empty or whitespace-only path shows a transparent colour instead of
                // loading a logo.
                if (path.isNullOrBlank()) {
                    binding.ivStoreLogo.setImageResource(android.R.color.transparent)
                } else {
                    ImageUtils.loadImage(path, binding.ivStoreLogo, 2131231065)
                }
                return Unit
            }

            13 -> {
                (input as A_2).contentDescription = path!!
                return Unit
            }

            14 -> {
                (input as A_2).contentDescription = path!!
                return Unit
            }

            15 -> {
                (input as A_2).contentDescription = path!!
                return Unit
            }

            16 -> {
                (input as A_2).contentDescription = path!!
                return Unit
            }

            17 -> {
                (input as A_2).contentDescription = path!!
                return Unit
            }

            18 -> {
                (input as A_2).paneTitle = path!!
                return Unit
            }

            19 -> {
                val receiver = input as A_2
                receiver.contentDescription = path!!
                receiver.role = Role.Image
                return Unit
            }

            20 -> {
                val receiver = input as A_2
                receiver.paneTitle = path!!
                receiver.traversalIndex = 0.0f
                return Unit
            }

            21 -> {
                val receiver = input as A_2
                // The assertive mode asks accessibility services to announce changes at once,
                // unlike the polite mode of step 26.
                receiver.liveRegion = LiveRegionMode.Assertive
                receiver.paneTitle = path!!
                return Unit
            }

            22 -> {
                val receiver = input as A_2
                (receiver as k)[w_2.TestTag] = path!!
                return Unit
            }

            // Delegates matching to BasketManager with path as the key and returns its result
            // unchanged.
            23 -> return BasketManager.matchesItem(path, input as BasketBriefItem)
            24 -> return BasketManager.matchesBasket(path, input as BasketBriefItem)
            25 -> {
                val receiver = input as A_2
                // An index of -1 places this node before siblings at the default index 0. A null
                // path becomes an empty description.
                receiver.traversalIndex = -1.0f
                receiver.contentDescription = path ?: ""
                return Unit
            }

            26 -> {
                val receiver = input as A_2
                // Grouping keeps this node's children together in traversal, and the polite region
                // announces description changes after current speech.
                receiver.isTraversalGroup = true
                receiver.traversalIndex = -1.0f
                receiver.contentDescription = path!!
                receiver.liveRegion = LiveRegionMode.Polite
                return Unit
            }

            27 -> {
                (input as A_2).contentDescription = path!!
                return Unit
            }

            28 -> {
                val receiver = input as A_2
                // A null path leaves any existing description in place instead of clearing it.
                if (path != null) {
                    receiver.contentDescription = path
                }
                return Unit
            }

            else -> {
                (input as A_2).contentDescription = path!!
                return Unit
            }
        }
    }
}
