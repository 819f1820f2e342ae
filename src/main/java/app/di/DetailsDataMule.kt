/*
 * Carries the launch arguments that Navigator's item and basket paths copy into Intent extras,
 * together with the host Activity that starts the screen and may be finished afterwards.
 */
package app.di

import android.app.Activity
import events.DiscoverOrigin
import java.util.HashMap

data class DetailsDataMule(
  val hostActivity: Activity,
  val deeplinkId: String? = null,
  val displayType: String? = null,
  val resumePayment: Boolean = false,
  val shouldFinish: Boolean = false,
  val fillerType: String? = null,
  val categoryType: String? = null,
  val deeplinkParametersMap: HashMap<*, *>? = null,
  val origin: DiscoverOrigin = DiscoverOrigin.UNKNOWN
)
