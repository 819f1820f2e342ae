/*
 * Holds one untyped value whose kind depends on the constructor used: payload, logger, work
 * database or fragment. Each method casts value to the type it needs, so calling one on a holder
 * built with another kind throws ClassCastException. The payload constructor runs Checks.check
 * before storing, the Context one wraps the context in a LoggerImpl, and the empty one leaves
 * value null.
 */
package storelogin.ui.bindings

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Bundle
import android.util.Size
import androidx.work.impl.WorkDatabase
import checks.Checks
import com.app.tgtg.feature.tabprofile.storelogin.ui.RecommendStoreFragment
import logging.LoggerImpl
import payload.Payload
import sdk.SdkCore
import sdk.SdkState
import widgets.TextChangeListener

// Holds a single value whose meaning depends on the constructor that was used.
open class ValueHolder : TextChangeListener {
    @JvmField
    var value: Any? = null

    constructor(value: Any?) {
        this.value = value
    }

    constructor(payload: Payload?) {
        Checks.check(payload)
        this.value = payload
    }

    constructor(loggerImpl: LoggerImpl) {
        this.value = loggerImpl
    }

    constructor(context: Context?) : this(LoggerImpl(context, null))

    constructor(workDatabase: WorkDatabase) {
        this.value = workDatabase
    }

    constructor()

    open fun outputSizes(format: Int): Array<Size>? {
        val map = value as StreamConfigurationMap
        // Format 34 (ImageFormat.PRIVATE) is queried through the SurfaceTexture class.
        if (format == 34) {
            return map.getOutputSizes(SurfaceTexture::class.java)
        }
        return map.getOutputSizes(format)
    }

    /**
     * When the SDK is not initialized the event is dropped, not queued.
     */
    open fun logIfInitialized(bundle: Bundle?, eventName: String?) {
        val core = SdkCore.instance
        if (SdkState.isInitialized()) {
            (value as LoggerImpl).logEvent(bundle, eventName)
        }
    }

    /**
     * Every plus sign is removed, so "+31 6" becomes "31 6" before validateForm runs.
     */
    override fun onTextChanged(text: String) {
        val fragment = value as RecommendStoreFragment
        val model = fragment.viewModel2
        val phone = text.replace("+", "")
        model.phoneText = phone
        RecommendStoreFragment.validateForm(fragment)
    }
}
