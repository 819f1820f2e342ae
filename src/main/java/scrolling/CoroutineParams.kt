package scrolling

/** The parameters that FastScroller.dispatch is handed. */
interface CoroutineParams
