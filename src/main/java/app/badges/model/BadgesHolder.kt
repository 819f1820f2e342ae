package app.badges.model

/**
 * Only carries the badgesApi reference; holds no other state.
 */
class BadgesHolder(val badgesApi: BadgesApi)
