package Fc

import androidx.compose.ui.unit.dp

/** The app's spacings, from the smallest up, under the short names that compiled-form screens read (`Fc.u_2.h`). */
object u_2 {
    val c = 4.dp
    val e = 8.dp
    val f = 12.dp
    val g = 16.dp
    val h = 24.dp
    val i = 32.dp
    val j = 40.dp
}
