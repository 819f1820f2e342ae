/*
 * Maps an integer id, fixed at construction, to one zero-argument action on a single receiver.
 * invoke() casts the receiver to the type that id expects and returns that branch's result, or
 * Unit where the branch acts only by side effect. The receiver and id are the only state, so a
 * mismatched pairing surfaces as a ClassCastException at invoke time. Branches range from
 * forwarding to Braze and lifecycle helpers to building a two-level memory cache, opening a SQLite
 * helper, draining change notifications and computing a basket progress ratio. Ids without a
 * branch of their own, such as 5 or 15 to 18, fall through to the final Braze response branch.
 */
package app.dispatch3

import android.app.ActivityManager
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.datastore.preferences.protobuf.q0_2
import autorefund.PopupController
import bundles.BundleUtils
import cards.ItemClickBinder
import co.datadome.sdk.z_2
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.main.fragments.browse.map.bottomSheet.MapBottomSheet
import com.app.tgtg.feature.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.feature.recipegenerator.RecipeGeneratorActivity
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.braze.enums.DeviceKey
import com.braze.managers.w0_2
import com.braze.models.outgoing.AttributionData
import compat.SystemServices
import entries.EntryRecord
import geometry.PackedSize
import handlers.SuspendingHandler
import imagecache.WeakReferenceCache
import itemcontrol.ItemHelperHost
import java.io.File
import memorycache.LayeredMemoryCache
import navigation.NavigationHandler
import app.misc.CacheEntry
import app.misc.NotifierSet
import org.json.JSONException
import photos.PhotoActions
import picker.ImageOnlyRequest
import picker.JpegOnlyRequest
import purchase.PurchaseSuccessHelper
import refs.RefHolder
import savers.BundleStateHolder
import savers.ComposeScope
import sizing.SizedContent
import sqlitehelper.DatabaseOpenHelper
import sqlitehelper.HelperConfig
import tracking.TrackingEvent
import viewchecks.ViewChecks

/**
 * SwitchFunction0's ids that the tree does not start: copies of libraries' own lambdas (Braze's
 * events, models and requests, lifecycle's saved state) under renamed members, over classes that no
 * file declares. Left out of the build (build/excluded.txt): SwitchFunction0 holds the ids that the
 * tree starts.
 */
internal class SwitchFunction0Kinds(private val receiver: Any?, private val switchId: Int) : Function0<Any?> {
    /**
     * Nothing is cached in this object, so each call re-runs its branch: branches 2 and 6 build a
     * new cache or a new helper on every invocation.
     */
    override fun invoke(): Any? = when (switchId) {
        0 -> w0_2.a(receiver as com.braze.events.internal.t_2)
        1 -> listOf(receiver as Pair<*, *>)
        2 -> {
            val context = (receiver as com.google.firebase.messaging.w_2).a as Context
            // share of the app's memory class given to the strong cache
            var percent = 0.2
            try {
                if ((SystemServices.get(context, ActivityManager::class.java)!! as ActivityManager).isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
                // keep the default share
            }
            // Rejects any share outside 0.0 to 1.0; because the comparisons are negated, a NaN
            // share is rejected too.
            if (!(0.0 <= percent) || !(percent <= 1.0)) {
                throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
            }
            // The strong cache and LayeredMemoryCache both receive this same weak cache instance,
            // so the two layers work over one shared weak store.
            val weakCache = WeakReferenceCache(6, 0.toByte())
            var memoryClass = 256
            try {
                val manager = SystemServices.get(context, ActivityManager::class.java)!! as ActivityManager
                // When the 0x100000 bit of the application flags is set, largeMemoryClass is used
                // instead of memoryClass; if the lookup throws, 256 stays.
                memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) manager.largeMemoryClass
                else manager.memoryClass
            } catch (e: Exception) {
                // keep the default memory class
            }
            // The byte budget is the share times the memory class times 1048576. With the
            // defaults, 0.2 * 256 * 1048576 = 53687091.2, truncated to 53687091. A low-RAM device
            // with the same class gets 0.15 * 268435456, truncated to 40265318.
            val strongCache = z_2((percent * (memoryClass * 1048576L)).toLong(), weakCache)
            LayeredMemoryCache(strongCache, weakCache)
        }
        // requireContext throws if the fragment is not attached, so this branch only works while
        // it is.
        3 -> PurchaseSuccessHelper((receiver as PurchaseSuccessFragment).requireContext())
        4 -> {
            (receiver as ItemHelperHost).itemHelper.setEnabled(true)
            Unit
        }
        6 -> (receiver as HelperConfig).run {
            val helper: SQLiteOpenHelper
            // The no-backup directory is used only on API 23 or higher, with a non-null name and
            // useNoBackupDirectory set; in that case the helper receives the file's absolute path
            // rather than the bare name.
            if (Build.VERSION.SDK_INT >= 23 && name != null && useNoBackupDirectory) {
                val file = File(context.noBackupFilesDir, name)
                helper = DatabaseOpenHelper(
                    context,
                    file.absolutePath,
                    RefHolder(28),
                    callback,
                    allowDataLossOnRecovery
                )
            } else {
                // In every other case the name is passed through as it is, including null.
                helper = DatabaseOpenHelper(
                    context,
                    name,
                    RefHolder(28),
                    callback,
                    allowDataLossOnRecovery
                )
            }
            // Write-ahead logging is applied after construction in both branches, taken from the
            // config's flag.
            helper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
            helper
        }
        7 -> AttributionData.a(receiver as JSONException)
        8 -> com.braze.models.outgoing.g_2.a(receiver as DeviceKey)
        9 -> EntryRecord.describe(receiver as EntryRecord)
        10 -> com.braze.models.outgoing.event.a_2.b(receiver as com.braze.models.q_2)
        // Returns the content at the packed size, or null when that size equals the sentinel or
        // PackedSize.isEmpty reports it empty. sizeState.value is read and cast to PackedSize at
        // each use.
        11 -> (receiver as SizedContent).run {
            // skip the sentinel value and empty sizes
            if ((sizeState.value as PackedSize).packed != 9205357640488583168L &&
                !PackedSize.isEmpty((sizeState.value as PackedSize).packed)
            ) content.atSize((sizeState.value as PackedSize).packed) else null
        }
        12 -> {
            (receiver as MapBottomSheet).callback.invoke()
            Unit
        }
        13 -> {
            (receiver as NavigationHandler).launch(q0_2.f(JpegOnlyRequest()), null)
            Unit
        }
        // Returns the receiver unchanged.
        14 -> receiver
        19 -> (receiver as ComposeScope).run {
            // Throws IllegalArgumentException while value is still null; otherwise the result of
            // the saver saving this scope with its current value is returned.
            val current = value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(this, current)
        }
        20 -> (receiver as BundleStateHolder).run {
            emptyMap()
            // The registry fills a fresh, empty bundle; if it is still empty afterwards, null is
            // returned instead of an empty bundle.
            val bundle = BundleUtils.bundleOf(*arrayOf<Pair<String, Any?>>())
            registry.saveTo(bundle)
            if (!bundle.isEmpty) bundle else null
        }
        21 -> {
            (receiver as androidx.lifecycle.g_2).m = null
            Unit
        }
        22 -> androidx.lifecycle.d0_2.c(receiver as androidx.lifecycle.p0_2)
        23 -> {
            // Each pass takes the lock and, if no other drain is running, calls each entry's
            // onChanged for every element recorded in its changed set, then clears that set. The
            // outer loop repeats while hasPending reports more work.
            val notifierSet = receiver as NotifierSet
            // drain until no more work is pending; only one caller drains at a time
            do {
                synchronized(notifierSet.lock) {
                    if (!notifierSet.draining) {
                        // The flag is set under the lock and reset in finally, so a throwing
                        // callback does not leave it stuck; a call that finds draining already set
                        // skips the pass.
                        notifierSet.draining = true
                        try {
                            val entries = notifierSet.entries
                            val content = entries.content
                            val size = entries.size
                            for (index in 0 until size) {
                                val entry = content[index] as CacheEntry
                                val changedSet = entry.changedSet
                                val onChanged = entry.onChanged
                                val elements = changedSet.elements
                                val metadata = changedSet.metadata
                                // metadata holds one Long per group of eight slots; lastIndex is
                                // size - 2, so a metadata array shorter than two words scans
                                // nothing.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var i = 0
                                    while (true) {
                                        var word = metadata[i]
                                        // the group of eight slots holds at least one full slot
                                        if ((((word.inv() shl 7) and word) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // slotCount is 8 while i < lastIndex, because the
                                            // inverted negative difference has a clear sign bit;
                                            // when i == lastIndex, inv of 0 is -1, its shifted
                                            // sign bit is 1 and the count is 7.
                                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                                            for (slot in 0 until slotCount) {
                                                // Each byte of the word describes one slot. A byte
                                                // below 128, with its high bit clear, marks a full
                                                // slot whose element sits at i * 8 + slot.
                                                if ((word and 0xffL) < 128L) {
                                                    onChanged.invoke(elements[(i shl 3) + slot])
                                                }
                                                word = word shr 8
                                            }
                                            // Only the last group yields a count other than 8, so
                                            // a partial count ends the scan.
                                            if (slotCount != 8) {
                                                break
                                            }
                                        }
                                        if (i == lastIndex) {
                                            break
                                        }
                                        i++
                                    }
                                }
                                // The set is cleared only after all of its elements have been
                                // passed to onChanged.
                                changedSet.clear()
                            }
                        } finally {
                            notifierSet.draining = false
                        }
                    }
                }
            } while (notifierSet.hasPending())
            Unit
        }
        24 -> com.braze.requests.h_2.a(receiver as com.braze.requests.n_2)
        25 -> {
            val binder = receiver as ItemClickBinder
            val itemView = binder.itemView
            val onItemClick = binder.callbacks.onItemClick
            // The click is delivered only when a callback is set, ViewChecks.isAttached accepts
            // the item view, and the view holds an item.
            if (onItemClick != null &&
                ViewChecks.isAttached(itemView) &&
                itemView.item != null
            ) {
                onItemClick.invoke(itemView.item!!)
            }
            Unit
        }
        26 -> (receiver as BasketResponse).run {
            // Without checkout, the ratio is the subtotal over the checkout minimum: 500 over 1000
            // gives 0.5. A missing subtotal counts as 0 and a missing minimum as 1000000000, which
            // gives a ratio near 0.
            if (!canCheckout) {
                (((basketSubtotalPrice?.minorUnits ?: 0) / (requiredAmountToCheckout?.minorUnits
                    ?: 1000000000).toFloat()))
            } else {
                // When checkout is allowed, free delivery gives 0f; otherwise the ratio is taken
                // the same way against the free-delivery minimum.
                if (freeDelivery == true) 0f else
                    (((basketSubtotalPrice?.minorUnits ?: 0) / (requiredAmountToFreeDelivery?.minorUnits
                        ?: 1000000000).toFloat()))
            }
        }
        27 -> com.braze.requests.framework.b_2.a(receiver as com.braze.requests.framework.h_2)
        28 -> com.braze.requests.framework.e_2.a(receiver as com.braze.requests.framework.g_2)
        else -> com.braze.requests.framework.f_2.b(receiver as com.braze.models.response.a_2)
    }
}
