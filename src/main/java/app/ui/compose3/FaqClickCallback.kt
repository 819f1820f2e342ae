package app.ui.compose3

/** The catering page's name for the item pages' FAQ question click. */
typealias FaqClickCallback = faq.FaqClickListener
