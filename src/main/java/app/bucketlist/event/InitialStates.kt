package app.bucketlist.event

import app.common.logging.AppLog

/** The bucket list interactor's event before the screen has sent any. */
object InitialStates : AppLog()
