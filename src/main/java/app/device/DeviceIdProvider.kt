/*
 * Resolves device ids off the calling thread and always answers the listener, with a fallback when
 * work cannot start.
 */
package app.device

import app.discover.DeviceIdCallback
import executors.BackgroundExecutor
import factory.ComponentFactory
import fallback.FallbackResults
import parcel.ParcelReader

class DeviceIdProvider(val implFactory: ComponentFactory) {

    /**
     * The factory runs once, and a thrown error is cached as a failed Result for every later
     * lookup.
     */
    val implLazy: Lazy<Result<DeviceSignalsCollector>> = lazy {
        runCatching { implFactory.invoke() }
    }

    fun fetchDeviceIds(version: Version, listener: DeviceIdCallback) {
        val task = DeviceIdLookupTask(this, listener, listener, version, 0)
        // If submitting the task throws, the listener gets the fallback at once on the caller's
        // thread.
        runCatching {
            BackgroundExecutor.executor.submit(Runnable { task.invoke() })
        }.onFailure { error ->
            listener.invoke(FallbackResults.deviceIdResult)
            ParcelReader.report(error)
        }
    }
}
