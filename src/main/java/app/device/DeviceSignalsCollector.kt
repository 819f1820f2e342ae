/*
 * Exposes the device-id signal scope that lookup tasks read identifiers from.
 */
package app.device

import fingerprint.FpSignalsProvider
import providers.Scope

class DeviceSignalsCollector(
    fpSignalsProvider: FpSignalsProvider,
    deviceIdSignalsProvider: Scope,
) {
    val deviceIdSignals: Scope = deviceIdSignalsProvider
}
