package deeplink

/** A link that opens one page of the app, named by the link's value. */
class PageLoader(val page: String)
