/*
 * Lists the popup kinds; UNKNOWN is the default type.
 */
package com.app.tgtg.model.remote.user.response

@kotlinx.serialization.Serializable
enum class C2CPopupType {
    INITIAL_POPUP,
    FOLLOW_UP_POPUP,
    ALWAYS_ON_PERSON_A_CONGRATS_POPUP,
    UNKNOWN
}
