package app.helpers

import app.network.ServiceFactory
import app.network.ServiceFactoryImpl
import app.network.ServiceOptions

/**
 * The helpers as their callers reach them: `AppHelpers.name(receiver, arguments)`, static for Java.
 */
object AppHelpers {

    /** Builds a Retrofit service of the given interface with the default options. */
    @JvmStatic
    fun <T> getDefaultInstance(factory: ServiceFactory, clazz: Class<T>): T =
        (factory as ServiceFactoryImpl).create(clazz, ServiceOptions.DEFAULT)
}
