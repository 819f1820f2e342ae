/*
 * Four identifier strings delivered together to device-id callbacks.
 */
package app.device

data class DeviceIdResult(
    val deviceId: String,
    val gsfId: String,
    val androidId: String,
    val mediaDrmId: String,
)
