package device

import android.provider.Settings
import settings.SettingsOwner
import kotlin.jvm.functions.Function0

// kind 0 reads a global setting, 1 a secure setting, any other kind a system setting.
class SettingLookup(private val owner: SettingsOwner, private val settingKey: String, private val kind: Int) : Function0<String> {
    override fun invoke(): String {
        // A null resolver, or a setting that is unset, throws NullPointerException instead of
        // returning null.
        val r = owner.contentResolver!!
        return when (kind) {
            0 -> Settings.Global.getString(r, settingKey)!!
            1 -> Settings.Secure.getString(r, settingKey)!!
            else -> Settings.System.getString(r, settingKey)!!
        }
    }
}
