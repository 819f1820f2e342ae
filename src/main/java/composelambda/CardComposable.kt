package composelambda

import androidx.compose.runtime.Composer

/** A profile feature's card, as a composable in compiled form (composer, changed flags). */
typealias CardComposable = Function2<Composer, Int, Unit>
