package com.app.tgtg.model.local

object AppConstants {
    /** The bot-protection SDK's key; its stand-in (stubs/) takes none. */
    const val datadomSdkkey = ""
}
