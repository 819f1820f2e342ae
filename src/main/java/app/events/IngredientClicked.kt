/*
 * Event carrying a clicked ingredient, a bag count and an optional photo flag.
 */
package app.events

import com.app.tgtg.model.remote.item.Ingredient

data class IngredientClicked(
    val ingredient: Ingredient,
    val bagCount: Int,
    val hasPhoto: Boolean?
) : AePreCaptureController
