package com.app.tgtg.model.remote.user.response.charity

import kotlinx.serialization.Serializable

/** The charity API's answer to an update of the general pickup schedule; its fields join with the code that reads them. */
@Serializable
class CharityUpdateGeneralSchedule
