/*
 * Queries the owner's package manager for installed applications, including metadata, and returns
 * them as a list of `PackageId`, chosen by kind.
 */
package device

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import packages.PackageOwner
import kotlin.jvm.functions.Function0

// kind 0 lists all installed packages, any other kind only those installed under /system/.
class InstalledPackagesLambda(private val owner: PackageOwner, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val apps = (owner.packageManager as PackageManager)
            .getInstalledApplications(PackageManager.GET_META_DATA)
        return when (kind) {
            0 -> apps.map { it: ApplicationInfo -> PackageId(it.packageName) }
            else -> apps.filter { it: ApplicationInfo -> it.sourceDir.contains("/system/") }
                .map { it: ApplicationInfo -> PackageId(it.packageName) }
        }
    }
}
