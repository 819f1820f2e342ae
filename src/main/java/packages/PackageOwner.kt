package packages

import android.content.pm.PackageManager

/** The package manager that the device signals read the installed packages from (device.InstalledPackagesLambda). */
class PackageOwner(val packageManager: PackageManager)
