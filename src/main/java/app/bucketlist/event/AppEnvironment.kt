/*
 * Carries the application context and the event state holder together.
 */
package app.bucketlist.event

import android.content.Context
import events.EventStateHolder

class AppEnvironment (
    val appContext: Context,
    val navigationController: EventStateHolder
){

}
