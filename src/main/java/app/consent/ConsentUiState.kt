package app.consent

/** The consent dialog's own state: whether an answer is being saved, so that its buttons wait. */
data class ConsentUiState(val isSaving: Boolean) {
    companion object {
        val INITIAL = ConsentUiState(isSaving = false)
    }
}
