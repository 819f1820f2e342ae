package app.compose.snapshot

/** The data that a ScopeKey keys on; its callers read none of its members, only its equality. */
class MapSheetData
