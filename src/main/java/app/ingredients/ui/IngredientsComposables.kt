/*
 * Renders an item's ingredients as a heading with a badge, a description and a horizontally
 * scrolling row. The row uses toggleable cards or plain clickable rows, depending on the item's
 * constraints. IngredientsContent records the highest number of ingredients scrolled into view and
 * reports it, with how many fit on one screen, when it leaves composition. Clicks and selections
 * go to the click handler together with the bag count.
 */
package app.ingredients.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import app.coroutine2.ItemLoaded
import com.app.tgtg.model.remote.item.Ingredient
import formatting.probabilityLabel
import listeners.ClickHandler
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * Selection is held only in this composable's remembered state, so every card starts unselected
 * and loses its selection if it leaves composition.
 */
@Composable
fun IngredientOption(
    ingredient: Ingredient,
    onSelected: (Boolean) -> Unit,
) {
    // Remembered snapshot state: shared by the click handler and the card content
    var isSelected by remember { mutableStateOf(false) }
    val locale = Locale.current
    Card(
        modifier = Modifier.size(120.dp).clickable {
            // The flag is toggled first, so onSelected gets the new value: tapping an unselected
            // card reports true.
            isSelected = !isSelected
            onSelected(isSelected)
        },
        shape = RoundedCornerShape(Dimens.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppColors.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Text(
            text = ingredient.name.capitalize(locale),
            modifier = Modifier.padding(Dimens.spacingSmall),
            color = if (isSelected) AppColors.accent else AppColors.textPrimary,
            style = AppTypography.bodyStrong,
        )
    }
}

/**
 * Non-selectable variant: shows the capitalised name and a label built from the probability
 * percentage, with medium spacers at both ends and a small one between them.
 */
@Composable
fun IngredientRow(ingredient: Ingredient, onClick: () -> Unit) {
    val locale = Locale.current
    Row(
        modifier = Modifier
            .background(AppColors.surfaceVariant, RoundedCornerShape(12.dp))
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.size(Dimens.spacingMedium))
        Text(
            text = ingredient.name.capitalize(locale),
            modifier = Modifier.padding(vertical = Dimens.spacingSmall),
            color = AppColors.textPrimary,
            style = AppTypography.bodyStrong,
        )
        Spacer(Modifier.size(Dimens.spacingSmall))
        Text(
            text = probabilityLabel(ingredient.probabilityPercentage),
            modifier = Modifier.padding(vertical = Dimens.spacingSmall),
            color = AppColors.textPrimary,
            style = AppTypography.caption,
        )
        Spacer(Modifier.size(Dimens.spacingMedium))
    }
}

@Composable
fun IngredientsContent(state: ItemLoaded, callbacks: ClickHandler) {
    val item = state.item
    val constraints = state.constraints
    val ingredients = item.ingredients
    // Missing ingredient data counts as zero bags, and this value is passed to every click and
    // selection callback.
    val bagCount = ingredients?.bagCount ?: 0
    val scrollState = rememberScrollState()
    // Starts at 1 and only ever grows, so it holds the highest visible count seen while scrolling.
    val visibleCountState = remember { mutableIntStateOf(1) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    // Gives the width of one card plus its gap, in dp. cardsPerScreen below divides the screen
    // width in dp by this value only once, because its remember has no keys. For a 136dp item on a
    // 360dp screen, 2.6 truncates to 2. A missing or empty list gives 0, because the upper bound
    // is applied last.
    val itemWidth = if (constraints.isSelectable) {
        120.dp + Dimens.spacingMedium
    } else {
        80.dp + Dimens.spacingMedium
    }

    // Items that fit on screen before scrolling, at least one and at most the ingredient count
    val cardsPerScreen = remember {
        (screenWidth / itemWidth.value).toInt().coerceAtLeast(1)
            .coerceAtMost(item.ingredients?.listOfIngredients?.size ?: 0)
    }

    // Keyed on the scroll position, so the block is cancelled and relaunched each time the row
    // scrolls.
    LaunchedEffect(scrollState.value) {
        val maxScroll = scrollState.maxValue
        // Skipped when the row cannot scroll, which also keeps a zero maxScroll out of the
        // division.
        if (maxScroll > 0) {
            val totalItems = state.item.ingredients?.listOfIngredients?.size ?: 0
            // Integer interpolation from cardsPerScreen at the start to totalItems at full scroll.
            // Example: 2 per screen, 10 items and scroll 300 of 600 give 2 + 8*300/600 = 6.
            val visible = cardsPerScreen + (totalItems - cardsPerScreen) * scrollState.value / maxScroll
            // Only increases are stored, so scrolling back never lowers the recorded count.
            if (visible > visibleCountState.intValue) {
                visibleCountState.intValue = visible
            }
        }
    }

    // Keyed on Unit, so it is registered once. The report runs only on disposal and sends the
    // final maximum with cardsPerScreen.
    DisposableEffect(Unit) {
        onDispose {
            callbacks.onIngredientsViewed(visibleCountState.intValue, cardsPerScreen)
        }
    }

    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(2132018463), style = AppTypography.heading)
            Spacer(Modifier.size(Dimens.spacingMedium))
            Text(
                text = stringResource(2132018462),
                modifier = Modifier
                    .background(AppColors.accent, RoundedCornerShape(16.dp))
                    .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingSmall),
                color = AppColors.surface,
                style = AppTypography.label,
            )
        }
        Spacer(Modifier.size(Dimens.spacingSmall))
        Text(text = stringResource(2132018461), style = AppTypography.body)
        Spacer(Modifier.size(Dimens.spacingMedium))
        // Shifts the row left by the screen padding so it can scroll edge to edge, and the leading
        // spacer indents the first item.
        Row(
            modifier = Modifier
                .offset(x = -Dimens.screenPadding)
                .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
        ) {
            Spacer(Modifier.size(Dimens.spacingMedium))
            val listOfIngredients = item.ingredients?.listOfIngredients
            if (listOfIngredients != null) {
                for (ingredient in listOfIngredients) {
                    if (constraints.isSelectable) {
                        // Keeps the same lambda instance across recompositions unless callbacks,
                        // ingredient or bagCount change, so the child is not handed a new callback
                        // on every pass.
                        val ingredientOption = remember(callbacks, ingredient, bagCount) {
                            { selected: Boolean -> callbacks.onIngredientSelected(ingredient, bagCount, selected) }
                        }
                        IngredientOption(ingredient, ingredientOption)
                    } else {
                        val ingredientRow = remember(callbacks, ingredient, bagCount) {
                            { callbacks.onIngredientClicked(ingredient, bagCount) }
                        }
                        IngredientRow(ingredient, ingredientRow)
                    }
                }
            }
        }
    }
}
