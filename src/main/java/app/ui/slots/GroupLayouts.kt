/*
 * Draws a full-screen gradient screen whose centred content follows a view model's state, with
 * fixed clusters of icons laid over it. GroupScreen collects the view model's state flow and maps
 * each state onto a local nullable label. A set state stores its label, a cleared state resets it
 * to null and calls onError, and an invoke state passes its two values to onAction. The label
 * drives fade animations that swap a blank spacer for the label text. The drawGroup functions each
 * stack a fixed set of icons in one wrapping Box, and GroupScreen places each cluster by alignment
 * and padding.
 */
package app.ui.slots

import app.ui.lambda.ComposeNodeCompanion
import app.styleable.GradientBottomColor
import app.styleable.GradientTopColor
import app.charity.item.GroupIcon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Brush
import androidx.hilt.navigation.compose.hiltViewModel

const val defaultCount = 0
const val defaultIndex = 0


/**
 * One icon in a Box that wraps to the icon's size, so the caller's alignment and padding alone
 * decide where it sits.
 */
@Composable
fun drawGroup0(modifier: Modifier) {
  val modifier0 = modifier
    .wrapContentSize()
  Box(modifier0) {
      ComposeNodeCompanion.bindIcon(drawableRes = 2131230952, style = GroupIcon.Tertiary)
  }
}

/**
 * Children of a Box all start at its top-start corner, so each padding works as an offset. For
 * example, the last icon sits 27dp right and 7dp down, and the wrapping Box grows until every
 * padded icon fits inside it.
 */
@Composable
fun drawGroup1(modifier: Modifier) {
  val modifier0 = modifier
    .wrapContentSize()
  Box(modifier0) {
ComposeNodeCompanion.bindIcon(drawableRes = 2131230955, style = GroupIcon.Primary)
            ComposeNodeCompanion.bindIcon(Modifier.padding(start = 5.dp, top = 20.dp), 2131230954, GroupIcon.Secondary)
            ComposeNodeCompanion.bindIcon(Modifier.padding(start = 29.dp, top = 8.dp), 2131230953, GroupIcon.Tertiary)
            ComposeNodeCompanion.bindIcon(Modifier.padding(start = 27.dp, top = 7.dp), 2131230956, GroupIcon.Quaternary)
  }
}

/**
 * Three overlapping icons; the one padded 54dp right and 27dp down sets how far the cluster
 * reaches.
 */
@Composable
fun drawGroup2(modifier: Modifier) {
  val modifier0 = modifier
    .wrapContentSize()
  Box(modifier0) {
          ComposeNodeCompanion.bindIcon(Modifier.padding(top = 6.dp), 2131230959, GroupIcon.Secondary)
          ComposeNodeCompanion.bindIcon(Modifier.padding(start = 19.dp), 2131230957, GroupIcon.Primary)
          ComposeNodeCompanion.bindIcon(Modifier.padding(start = 54.dp, top = 27.dp), 2131230958, GroupIcon.Quaternary)
  }
}

/**
 * The icon padded 99dp right and 9dp down widens this cluster more than any other icon in it.
 */
@Composable
fun drawGroup3(modifier: Modifier) {
  val modifier0 = modifier
    .wrapContentSize()
  Box(modifier0) {
            ComposeNodeCompanion.bindIcon(Modifier.padding(top = 18.dp), 2131230962, GroupIcon.Tertiary)
            ComposeNodeCompanion.bindIcon(Modifier.padding(start = 77.dp), 2131230960, GroupIcon.Secondary)
            ComposeNodeCompanion.bindIcon(Modifier.padding(start = 99.dp, top = 9.dp), 2131230961, GroupIcon.Primary)
  }
}

/**
 * The icon padded 65dp down stretches this cluster vertically, which matters because the caller
 * aligns it to the bottom.
 */
@Composable
fun drawGroup4(modifier: Modifier) {
  val modifier0 = modifier
    .wrapContentSize()
  Box(modifier0) {
    ComposeNodeCompanion.bindIcon(Modifier.padding(start = 5.dp), 2131230964, GroupIcon.Primary)
    ComposeNodeCompanion.bindIcon(Modifier.padding(top = 65.dp), 2131230963, GroupIcon.Quaternary)
  }
}

/**
 * The tallest cluster: the icon padded 142dp down sets its height, and it is anchored bottom-start
 * by the caller.
 */
@Composable
fun drawGroup4Alt(modifier: Modifier) {
  val modifier0 = modifier
    .wrapContentSize()
  Box(modifier = modifier0) {
            ComposeNodeCompanion.bindIcon(Modifier.padding(top = 88.dp), 2131230970, GroupIcon.Secondary)
            ComposeNodeCompanion.bindIcon(Modifier.padding(start = 34.dp, top = 142.dp), 2131230965, GroupIcon.Primary)
            ComposeNodeCompanion.bindIcon(Modifier.padding(start = 95.dp, top = 114.dp), 2131230966, GroupIcon.Tertiary)
            ComposeNodeCompanion.bindIcon(Modifier.padding(start = 111.dp, top = 102.dp), 2131230967, GroupIcon.Quaternary)
            ComposeNodeCompanion.bindIcon(Modifier.padding(start = 17.dp, top = 6.dp), 2131230968, GroupIcon.Primary)
            ComposeNodeCompanion.bindIcon(Modifier.padding(start = 14.dp), 2131230969, GroupIcon.Quaternary)
  }
}


/**
 * onAction receives the two values of an invoke state, and onError runs after the state becomes a
 * cleared value.
 */
@Composable
fun GroupScreen(
  modifier: Modifier = Modifier,
  viewModel: GroupViewModel = hiltViewModel(),
  onAction: (Any?, Any?) -> Unit,
  onError: () -> Unit
) {
  // Recomposes the screen each time the view model emits a new state.
  val uiState = viewModel.state.collectAsState()
  
  // Kept across recompositions; null means no label is shown, and this value decides which
  // animated block is visible.
  val groupState = remember { mutableStateOf<String?>(null) }
  
  val contentState = uiState.value
  // The effect below restarts only when the state value changes, so onAction fires once for each
  // GroupStateInvoke value.
  if (contentState is GroupStateSet) {
    // Written during composition. An invoke state leaves the label as it was.
    groupState.value = contentState.label

  } else if(contentState is GroupStateCleared){
    groupState.value = null
  }else if(contentState is GroupStateInvoke){
    LaunchedEffect(contentState) {
      onAction.invoke(contentState.first, contentState.second)
    }
  }
  
  // Keyed on the state value, so onError runs only when a differing cleared value arrives, not on
  // every recomposition.
  LaunchedEffect(uiState.value) {
    if (uiState.value is GroupStateCleared) {
      onError()
    }
  }
  
  val modifier0 = modifier
    .fillMaxSize()
    .background(Brush.verticalGradient(listOf(GradientTopColor, GradientBottomColor)))
  Box(modifier = modifier0) {
    // Centred vertically in the screen; animateContentSize smooths the height change while the
    // spacer and the label trade places.
    androidx.compose.foundation.layout.Column(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .animateContentSize()
        .align(Alignment.Center),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally) {
    val modifier1 = Modifier
  Box(modifier = modifier1) {

    // While there is no label, a 62dp blank line (50 plus 12) holds the space. It fades out over
    // 600 ms once a label arrives.
    androidx.compose.animation.AnimatedVisibility(
      visible = groupState.value == null, enter =
      fadeIn(tween(600)), exit =
      fadeOut(tween(600))) {

      val modifier2 = Modifier
        .fillMaxWidth()
      val modifier3 = modifier2.height(50.dp + 12.dp)
      Spacer(modifier = modifier3)
      }
      
      androidx.compose.animation.AnimatedVisibility(
        visible = groupState.value != null, enter = fadeIn(tween(600))) {
      
    }
    }

      // tween(600, 600) waits 600 ms and then fades over 600 ms. The text therefore starts to
      // appear just as the spacer's fade-out ends. orEmpty covers a label that is already null
      // while this block animates out.
      androidx.compose.animation.AnimatedVisibility(
        visible = groupState.value != null, enter = fadeIn(tween(600, 600))) {
        BasicText(text = groupState.value.orEmpty())
      }
    }

    // shared by the first and the last shape group
    val edgePadding = 50.dp
    // Drawn after the Column, so these clusters paint over the centred content. The test tags let
    // UI tests find each cluster.
    drawGroup1(Modifier.testTag("Group1").wrapContentSize().align(Alignment.TopEnd).padding(top = edgePadding))
    drawGroup2(Modifier.testTag("Group2").wrapContentSize().align(Alignment.TopStart).padding(start = 65.dp, top = 60.dp))
    // The offset is applied after the padding and shifts this cluster 20dp left, past the screen's
    // start edge.
    drawGroup3(Modifier.testTag("Group3").wrapContentSize().align(Alignment.TopStart).padding(top = 200.dp).offset(x = (-20).dp))
    drawGroup0(Modifier.testTag("Group0").wrapContentSize().align(Alignment.TopEnd).padding(top = 275.dp, end = 83.dp))
    drawGroup4(Modifier.testTag("Group4").wrapContentSize().align(Alignment.BottomEnd).padding(end = 52.dp, bottom = 160.dp))
    // Its padding mirrors Group1's: 50dp in from the bottom-start corner, where Group1 sits 50dp
    // down from the top-end corner.
    drawGroup4Alt(Modifier.testTag("Group4Alt").wrapContentSize().align(Alignment.BottomStart).padding(start = edgePadding, bottom = edgePadding))
  }
}
