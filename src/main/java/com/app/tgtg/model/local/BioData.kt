package com.app.tgtg.model.local

/**
 * A secret kept on the device under an id, in the biodata table.
 */
data class BioData(
    val id: String,
    val secret: String,
)
