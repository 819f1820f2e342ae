package loyaltyapi

import app.network.ServiceFactory

/** The graph's access to the backend's loyalty-card calls, built by the service factory. */
class LoyaltyCardApi(val serviceFactory: ServiceFactory)
