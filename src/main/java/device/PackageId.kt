/*
 * Wraps a package name, and `toString` returns only the bare name, so lists of these print as
 * plain names.
 */
package device

data class PackageId(val packageName: String) {
    override fun toString(): String = packageName
}
