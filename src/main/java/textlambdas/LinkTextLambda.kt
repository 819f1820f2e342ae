package textlambdas

import androidx.compose.ui.text.AnnotatedString

/**
 * A click on linked text, by kind: 3 hands the URL annotated at the clicked offset of [text] to [consumer]; a
 * click beside the link does nothing.
 */
class LinkTextLambda(
    private val text: AnnotatedString,
    private val consumer: ((String) -> Unit)?,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        when (kind) {
            3 -> text.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { consumer?.invoke(it.item) }
            else -> throw IllegalArgumentException("LinkTextLambda has no kind $kind")
        }
    }
}
