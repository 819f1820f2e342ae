/*
 * Listens for the outcome of an NSD service registration and passes the stored callback to
 * NsdResultNotifier when registration fails or finishes under a name other than the one requested.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdRegistrationListener(val serviceName: String?, val callback: String?) : NsdManager.RegistrationListener {

    override fun onServiceRegistered(info: NsdServiceInfo) {
        if (serviceName != info.serviceName) {
            NsdResultNotifier.report(callback)
        }
    }

    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        NsdResultNotifier.report(callback)
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {}

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {}
}
