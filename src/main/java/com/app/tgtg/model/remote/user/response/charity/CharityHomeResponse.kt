package com.app.tgtg.model.remote.user.response.charity

import kotlinx.serialization.Serializable

/** The charity home screen's data as the charity API gives it; its fields join with the code that reads them. */
@Serializable
class CharityHomeResponse
