package dependencies

import javax.inject.Inject

/** The parcel order screen's injected dependencies; the screen reads none of them yet. */
class OrderDependencies @Inject constructor()
