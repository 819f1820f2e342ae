/*
 * Draws a Material 3 filled text field decoration around a caller-supplied inner text field. It
 * has no prefix, no suffix, no supporting text and no error state.
 */
package app.ui7

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SurpriseBagReloader(
	value: String,
	enabled: Boolean,
	singleLine: Boolean,
	interactionSource: MutableInteractionSource,
	placeholder: (@Composable () -> Unit)?,
	leadingIcon: (@Composable () -> Unit)?,
	trailingIcon: (@Composable () -> Unit)?,
	innerTextField: @Composable () -> Unit
) {
	TextFieldDefaults.DecorationBox(
		value = value,
		innerTextField = innerTextField,
		enabled = enabled,
		singleLine = singleLine,
		visualTransformation = VisualTransformation.None,
		interactionSource = interactionSource,
		placeholder = placeholder,
		leadingIcon = leadingIcon,
		trailingIcon = trailingIcon,
		prefix = null,
		suffix = null,
		supportingText = null,
		contentPadding = PaddingValues(horizontal = 10.dp),
		container = {
			TextFieldDefaults.Container(
				enabled = enabled,
				isError = false,
				interactionSource = interactionSource
			)
		}
	)
}
