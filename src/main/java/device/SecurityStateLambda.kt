/*
 * Reads one security property from system services held by the owner and returns it untyped.
 * Depending on kind, the result is either a text label for the encryption status or the keyguard's
 * Boolean secure flag.
 */
package device

import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import markers.MarkerIcon
import kotlin.jvm.functions.Function0

// kind 0 reports the storage encryption status, any other kind whether the keyguard is secure.
class SecurityStateLambda(private val owner: MarkerIcon, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val dpm = owner.devicePolicyManager as DevicePolicyManager
            // Maps each known encryption status constant to a lowercase label; any unrecognised
            // status value yields an empty string.
            when (dpm.storageEncryptionStatus) {
                DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED -> "unsupported"
                DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE -> "inactive"
                DevicePolicyManager.ENCRYPTION_STATUS_ACTIVATING -> "activating"
                DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE -> "active"
                DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER -> "active_per_user"
                else -> ""
            }
        }
        else -> {
            val km = owner.keyguardManager as KeyguardManager
            // This branch returns a Boolean instead of a String, so callers must check the
            // result's type against the kind they passed.
            km.isKeyguardSecure
        }
    }
}
