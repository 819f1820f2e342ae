/*
 * Pairs a string key with a composable lambda imported as ColorSet.
 */
package app.section

import androidx.compose.runtime.internal.ComposableLambda as ColorSet

data class Section(val key: String, val content: ColorSet)
