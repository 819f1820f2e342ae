// Stand-in for the licence verification add-on of the AppsFlyer SDK, which no registry here serves. The SDK's
// classes name it (a listener of its answer), and the JVM must resolve it before the SDK runs; the licence
// check itself always fails, as a licence server that can't be reached would.
package com.appsflyer.lvl

import android.content.Context

object AppsFlyerLVL {
    /** Told how a licence check went. */
    interface resultListener {
        fun onLvlResult(signedData: String?, signature: String?)
        fun onLvlFailure(error: Exception?)
    }

    @JvmStatic
    fun checkLicense(nonce: Long, context: Context, listener: resultListener) {
        listener.onLvlFailure(IllegalStateException("licence verification is not available"))
    }
}
