package components

import androidx.compose.runtime.Composable
import app.ui.section.TitledSectionOptional

/** A sheet's header: its title and a button that closes it, as [TitledSectionOptional] shows them. */
@Composable
fun SheetHeader(title: String, onClose: () -> Unit) = TitledSectionOptional(title, onClose)
