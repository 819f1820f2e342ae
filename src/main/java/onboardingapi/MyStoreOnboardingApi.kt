package onboardingapi

import app.network.ServiceFactory

/** The graph's access to the backend's store-onboarding calls, built by the service factory. */
class MyStoreOnboardingApi(val serviceFactory: ServiceFactory)
