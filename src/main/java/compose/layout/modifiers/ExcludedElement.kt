package compose.layout.modifiers

import androidx.compose.ui.Modifier

/** A modifier element that NotElementPredicate leaves out. */
interface ExcludedElement : Modifier.Element
