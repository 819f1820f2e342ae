package onboarding

/** The onboarding's repository, as the location picker's view model is handed it; the picker calls none of its members. */
class ShopApi
