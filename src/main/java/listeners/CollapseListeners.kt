package listeners

/** The parcel item page's names for the item pages' FAQ exposure listeners. */
typealias PreCollapseListener = app.catering.listeners.FaqOnClickHandler

typealias PostCollapseListener = app.catering.listeners.FaqViewPopulator
