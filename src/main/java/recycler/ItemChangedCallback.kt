package recycler

/** What a list's host is to its adapter and holders: the item listeners build on it. */
interface ItemChangedCallback
