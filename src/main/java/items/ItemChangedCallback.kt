package items

/** What a list item's holder is told through when its item changes; the holders only keep it. */
interface ItemChangedCallback
