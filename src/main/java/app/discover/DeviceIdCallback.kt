package app.discover

import app.device.DeviceIdResult

/** Receives the device's ids from DeviceIdProvider, or the empty fallback when they can't be read. */
interface DeviceIdCallback : (DeviceIdResult) -> Unit
