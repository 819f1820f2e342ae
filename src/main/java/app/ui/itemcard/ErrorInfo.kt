/*
 * Bundles a title, subtitle, button label and button click callback.
 */
package app.ui.itemcard

data class ErrorInfo(
    val title: String,
    val subTitle: String,
    val buttonText: String,
    val onButtonClicked: () -> Unit,
)
