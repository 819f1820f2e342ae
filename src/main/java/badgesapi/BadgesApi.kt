package badgesapi

import app.network.ServiceFactory

/** The graph's access to the backend's badge calls, built by the service factory. */
class BadgesApi(val serviceFactory: ServiceFactory)
