package app.experiment

/**
 * Stand-in for the remote experiment service, which this tree does not hold: it assigns this user no
 * variant of any experiment, so every caller keeps its default (control) behaviour, unless a variant is put
 * into [assigned] (as the service would assign one).
 */
class ExperimentManager {

    /** The variants assigned to this user, by experiment: none. */
    val assigned = mutableMapOf<ExperimentKey, String>()

    fun getVariant(key: ExperimentKey): String? = assigned[key]

    /** Whether the user is in the new item view's variant: never, so the legacy item view stays. */
    fun isNewItemViewEnabled(): Boolean = false

    /** The new item view's experiment, as the flash-sale item asks it. */
    fun isEnabled(): Boolean = isNewItemViewEnabled()

    fun variantFor(key: ExperimentKey): String? = getVariant(key)

    fun getVariantName(key: ExperimentKey): String? = getVariant(key)

    fun getExperiment(key: ExperimentKey): String? = getVariant(key)

    /** Whether the user is in the new location picker's variant (APPTRK_CM_NEW_LOCATION_PICKER): never, so the picker screen opens. */
    fun isNewLocationPickerEnabled(): Boolean = getVariant(ExperimentKey.APPTRK_CM_NEW_LOCATION_PICKER) != null
}
