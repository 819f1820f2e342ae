// Stand-in for the DataDome bot-protection SDK, whose service can't be had here: it holds what the
// app configures it with and lets every request through.
package co.datadome.sdk

import android.app.Application

class DataDomeSDK private constructor(val application: Application, val key: String, val version: String) {
    companion object {
        @JvmStatic
        fun with(application: Application, key: String, version: String): DataDomeSDK =
            DataDomeSDK(application, key, version)
    }
}
