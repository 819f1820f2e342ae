package app.profile.ui

/** The discover screen under the name that its callbacks use: the home tab's fragment. */
typealias DetailScreen = BucketListFragment
