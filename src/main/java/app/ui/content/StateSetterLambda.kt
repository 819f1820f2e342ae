package app.ui.content

import androidx.compose.ui.layout.LayoutCoordinates as z_2
import androidx.compose.runtime.MutableState as Z_2
import com.app.tgtg.feature.logincharity.ui.model.Country

/**
 * Writes p1 into state. Cases 2 and 4, which toggle p1 in a list, stand in StateSetterLambdaKinds.kt.
 */
class StateSetterLambda(
    val state: Z_2<Any?>,
    val caseIndex: Int,
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                state.value = p1 as Country
            }
            1 -> {
                state.value = p1 as z_2
            }
            3 -> {
                state.value = p1 as String
            }
            else -> {
                state.value = p1 as String
            }
        }
    }
}
