package app.account3

import app.flow.FlowUtils
import app.flow.ReadOnlyStateFlow
import androidx.lifecycle.j0_2
import app.network.ApiService
import app.database.orders.ImpressionDao

/**
 * Each public flow wraps its private mutable one; initial values are false, an empty list and
 * false.
 */
class BiometricsViewModel(
    val apiService: ApiService,
    val biometrics: ImpressionDao
) : j0_2() {
    private val _biometricEnabled = FlowUtils.create(false)
    val biometricEnabled = ReadOnlyStateFlow(_biometricEnabled)

    private val _items = FlowUtils.create(emptyList<Any>())
    val items = ReadOnlyStateFlow(_items)

    private val _loading = FlowUtils.create(false)
    val loading = ReadOnlyStateFlow(_loading)
}
