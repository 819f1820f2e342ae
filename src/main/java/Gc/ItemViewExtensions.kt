package Gc

import android.app.Activity
import android.widget.ImageView
import app.coroutine.lambda.Analytics
import app.experiment.ConnectivityUtils
import common.TextChecks

/** The post-purchase success screen's helpers in extension form, handing on to the app's own. */
fun String?.isMissing(): Boolean = TextChecks.isMissing(this)

/** Whether this app may post notifications (Analytics.hasNotificationPermission). */
@Suppress("UnusedReceiverParameter")
fun Activity.hasNotificationPermission(): Boolean = Analytics.hasNotificationPermission()

fun String.loadImage(view: ImageView) = ConnectivityUtils.loadImage(this, view)

fun String?.loadCoverImage(view: ImageView) = ConnectivityUtils.loadCoverImage(this, view)
