/*
 * Registers an in-memory KeyStore under the name the Android key store uses, so code that opens
 * that store runs on the JVM. The provider's one service hands out a new MemoryKeyStore on each
 * request, so keys live only in the instance they were set on. That instance holds plain key
 * entries in a map and rejects or ignores certificates.
 */
package app.testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date

/** The device's key store ("AndroidKeyStore"), which a device provides and Robolectric lacks: an empty one in memory. */
object DeviceKeyStore {
    fun install() {
        // This is skipped once a provider of that name exists, so repeated calls leave the first
        // one in place.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeyStoreProvider())
    }

    private class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "the device's key store, in memory") {
        init {
            putService(object : Service(this, "KeyStore", "AndroidKeyStore", MemoryKeyStore::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = MemoryKeyStore()
            })
        }
    }

    private class MemoryKeyStore : KeyStoreSpi() {
        private val keys = mutableMapOf<String, Key>()
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * Password and chain are ignored; setting an alias again replaces its key.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * toList copies the aliases, so deleting while enumerating doesn't disturb the
         * enumeration.
         */
        override fun engineAliases() = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading and storing do nothing, so load(null) leaves the map as it is and nothing
         * outlives the instance.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
