package app.location

/** The device's location service is off or unavailable, so no location can be had for a request. */
class LocationServiceException(message: String? = null) : Exception(message)
