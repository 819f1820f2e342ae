/*
 * Lists the outcomes of unlocking a hidden store, each tied to its exact status string.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model

enum class HiddenStoreUnlockState(val state: String) {
    OK("OK"),
    ALREADY_UNLOCKED("ALREADY_UNLOCKED"),
    CODE_INVALID("CODE_INVALID"),
    NONE("NONE");


    companion object {
        /**
         * Matches state exactly and case-sensitively, so null, unknown or "ok" all give NONE.
         */
        fun fromString(hiddenStoreUnlockState: String?): HiddenStoreUnlockState =
            entries.find {
                it.state == hiddenStoreUnlockState
            } ?: NONE
    }

}
