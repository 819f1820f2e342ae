package app.charity.login

/** The two choices of the charity log-in's dialog, which StateUpdateLambda hands to its callback. */
enum class EntityStore { PRIMARY_CHOICE, SECONDARY_CHOICE }
