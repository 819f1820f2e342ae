package badges

import badgesapi.BadgesApi

/** The graph's repository of the user's badges. */
class BadgesRepository(private val badgesApi: BadgesApi)
