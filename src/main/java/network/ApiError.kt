package network

import kotlinx.serialization.Serializable

/** The body that the backend answers a call with when it has nothing else to say (its fields are read by no caller). */
@Serializable
class ApiError
