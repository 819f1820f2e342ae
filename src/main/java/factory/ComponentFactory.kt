package factory

import app.device.DeviceSignalsCollector

/** Builds the collector of the device's signals, once, when DeviceIdProvider first needs it. */
interface ComponentFactory : () -> DeviceSignalsCollector
