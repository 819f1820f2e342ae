/*
 * Five named constants with no fields or behavior beyond name and ordinal.
 */
package com.app.tgtg.model.remote.item.response

enum class CancellingEntity {
    SELF,
    PEER,
    ADMIN,
    CONSUMER,
    STORE
}
