package webevents

/** A page for a web view to open: the store sign-up page that the backend gives (null where it gave none). */
class UrlEvent(val url: String?)
