/*
 * Runs one queued job whose behaviour depends on kind. For kind 0 it reads the provider's cached
 * collector result, builds a DeviceIdResult from the collector's signal scope, and passes it to
 * the listener. On any failure it gives the callback the fallback result and reports the
 * exception.
 */
package app.device

import app.discover.DeviceIdCallback
import fallback.FallbackResults
import androidx.compose.ui.unit.LayoutDirection
import parcel.ParcelReader
import scrolling.CoroutineParams
import scrolling.FastScroller

// Kind 0 resolves the device ids for a provider; any other kind forwards to a scroller.
class DeviceIdLookupTask(
    val owner: Any,
    val listener: Function<*>,
    val callback: Any,
    val version: Enum<*>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 needs owner to be a DeviceIdProvider and version a Version, or these
                // casts throw.
                val provider = owner as DeviceIdProvider
                val resolved = provider.implLazy.value
                // mapCatching turns errors raised while reading signals into failure, so they take
                // the same fallback path as a failed factory.
                resolved.mapCatching { collector ->
                    val action = version as Version
                    val scope = collector.deviceIdSignals
                    DeviceIdResult(
                        deviceId = scope.deviceIdSignal(action).getIdString(),
                        gsfId = scope.gsfIdSignal.value.value,
                        androidId = scope.androidIdSignal.value.value,
                        mediaDrmId = scope.mediaDrmIdSignal.value.value,
                    )
                }.onSuccess { result ->
                    (listener as DeviceIdCallback).invoke(result)
                }.onFailure { ex ->
                    (callback as DeviceIdCallback).invoke(FallbackResults.deviceIdResult)
                    ParcelReader.report(ex)
                }
            }

            else -> {
                (owner as FastScroller).dispatch(listener as () -> Any?, callback as CoroutineParams, version as LayoutDirection)
            }
        }
    }
}
