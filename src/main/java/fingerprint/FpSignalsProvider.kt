package fingerprint

import android.content.Context

/** The device's fingerprint signals; DeviceSignalsCollector is handed it beside the id signals. */
class FpSignalsProvider(val context: Context)
