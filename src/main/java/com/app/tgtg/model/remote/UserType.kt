/*
 * Names the two kinds of account: plain user and charity user.
 */
package com.app.tgtg.model.remote

enum class UserType {
    USER, CHARITY_USER
}
