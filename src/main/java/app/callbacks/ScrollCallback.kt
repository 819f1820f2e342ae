package app.callbacks

/** A list's fast-scroll callback: the page ([receiver]) whose onFastScroll the list's scroll listener calls. */
class ScrollCallback(@JvmField val receiver: Any?)
