package app.ui.instructions

/** A numbered step of an instructions screen, with an optional link after its text. */
data class InstructionStep(
    val number: String,
    val text: String,
    val linkText: String? = null,
    val onLinkClick: (() -> Unit)? = null,
)
