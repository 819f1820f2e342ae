package app.profile

/** The profile's upgrade as it is asked for: the feature that it unlocks, the button's label and how it was reached. */
data class PremiumUpgradeAction(val feature: String?, val label: String?, val interaction: String?)
