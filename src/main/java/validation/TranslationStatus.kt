package validation

import com.app.tgtg.R
import utils.isValidEmail

/**
 * Checks what the user typed, by kind: [validate] answers -1 when it passes, else the string resource of the
 * message that tells what is wrong. Kind 25 checks an e-mail address.
 */
class TranslationStatus(private val kind: Int) {

    fun validate(text: String?): Any = when (kind) {
        25 -> when {
            text.isNullOrBlank() -> R.string.validation_email_empty
            !isValidEmail(text) -> R.string.validation_email_invalid
            else -> -1
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
