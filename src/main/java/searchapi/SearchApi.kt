package searchapi

/** The backend's search service, as the service factory builds it; the app makes no search call through it. */
interface SearchApi
