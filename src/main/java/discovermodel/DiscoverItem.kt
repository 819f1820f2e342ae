package discovermodel

/** A row of the discover feed, under the name that its item views read. */
typealias DiscoverItem = discover.rows.DiscoverRow
