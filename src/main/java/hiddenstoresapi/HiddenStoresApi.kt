package hiddenstoresapi

import app.network.ServiceFactory

/** The graph's access to the backend's hidden-store calls, built by the service factory. */
class HiddenStoresApi(val serviceFactory: ServiceFactory)
