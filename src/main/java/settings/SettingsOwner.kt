package settings

import android.content.ContentResolver

/** The resolver that the device signals read the system settings through (device.SettingLookup). */
class SettingsOwner(val contentResolver: ContentResolver?)
