package markers

import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager

/** The services that the device signals read the security state from (device.SecurityStateLambda). */
class MarkerIcon(val devicePolicyManager: DevicePolicyManager, val keyguardManager: KeyguardManager)
