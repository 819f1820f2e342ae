package widgets

/** Hears the text of an input field as the user edits it. */
fun interface TextChangeListener {
    fun onTextChanged(text: String)
}
