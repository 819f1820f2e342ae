package fallback

import app.device.DeviceIdResult

/** What a device lookup answers when the device's ids can't be read. */
object FallbackResults {
    val deviceIdResult = DeviceIdResult(deviceId = "", gsfId = "", androidId = "", mediaDrmId = "")
}
