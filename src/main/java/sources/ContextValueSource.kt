package sources

import android.content.Context
import app.device.DeviceSignalsCollector
import factory.ComponentFactory
import fingerprint.FpSignalsProvider
import providers.Scope

/** Builds a value from the application context; kind 9 is the collector of the device's signals. */
class ContextValueSource(private val context: Context, private val kind: Int) : ComponentFactory {
    override fun invoke(): DeviceSignalsCollector = when (kind) {
        9 -> DeviceSignalsCollector(FpSignalsProvider(context), Scope(context))
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
