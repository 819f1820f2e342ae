package app.device

import app.events2.EventsHelper

abstract class DeviceHashConfig {
    companion object {
        @JvmField
        val defaultValue: Int = 0

        // Loads the version defaults and builds a hasher when the class is initialised.
        init {
            // These bare references only force Version to load; the EventsHelper is discarded.
            Version.Companion
            Version.V_4
            EventsHelper()
        }
    }
}
