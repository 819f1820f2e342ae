/*
 * Event carrying a non-null filler type, unlike its siblings' nullable one.
 */
package app.bucketlist.event

import app.common.logging.AppLog

data class Load(val fillerType: String) : AppLog()
