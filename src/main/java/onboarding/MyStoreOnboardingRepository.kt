package onboarding

import onboardingapi.MyStoreOnboardingApi

/** The graph's repository of a store owner's onboarding. */
class MyStoreOnboardingRepository(private val myStoreOnboardingApi: MyStoreOnboardingApi)
