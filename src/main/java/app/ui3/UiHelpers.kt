package app.ui3

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.SavedStateHandle
import app.ui.dialog.TwoButtonDialog
import androidx.navigation.NavType
import androidx.navigation.toRoute
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

object UiHelpers {
    /**
     * The descriptor of a serializer that writes its value as one string.
     */
    fun newPrimitiveDescriptor(serialName: String): SerialDescriptor =
        PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    /** The navigation route of this type that the destination's saved state holds. */
    fun <T : Any> deserializeRoute(handle: SavedStateHandle, route: KClass<T>, typeMap: Map<KType, NavType<*>>): T =
        handle.toRoute(route, typeMap)

    /** The invitation's question: its title and message, a picture where given, and the button [dialogTitle] names. */
    @Composable
    fun ActionButtonBar(titleRes: Int, messageRes: Int, btnOnlickListener: () -> Unit, dialogTitle: Int, pictureId: Int? = null,
                        dismissDialog: () -> Unit) =
        TwoButtonDialog(titleRes, dialogTitle, btnOnlickListener, dismissDialog, textRes = messageRes, illuRes = pictureId)

    /** A yes-or-no question over a text of its own. */
    @Composable
    fun ActionButtonBar(titleRes: Int, text: AnnotatedString, positiveTextRes: Int, onPositive: () -> Unit, negativeTextRes: Int,
                        onNegative: () -> Unit, onDismissRequest: () -> Unit, properties: DialogProperties) = AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onPositive) { Text(stringResource(positiveTextRes)) } },
        dismissButton = { TextButton(onClick = onNegative) { Text(stringResource(negativeTextRes)) } },
        title = { Text(stringResource(titleRes)) },
        text = { Text(text) },
        properties = properties,
    )
}
