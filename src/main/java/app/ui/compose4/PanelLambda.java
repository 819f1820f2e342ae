/*
 * Composable body that shows a navigation host whose start destination is an EnterEmailScreen with
 * an empty string. It uses the stored modifier and navigator and builds its graph with a builder
 * that wraps onClick.
 */
package app.ui.compose4;

import androidx.compose.runtime.Composer;
import app.dispatch2.LambdaDispatcher;

import androidx.compose.ui.Modifier;

import navhost.NavigationHost;

import transitions.NavTransitions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavHostController;

/**
 * Draws the nav host of the charity e-mail log-in. The onboarding flow (value 1, from a four-argument
 * constructor that nothing calls) stands in the Kinds file beside this one, which is not built.
 */
public final class PanelLambda implements Function2 {

  public final NavHostController navigator;
  public final Function1  onClick;
  public final Modifier theme;

  public PanelLambda(NavHostController navigator, Modifier theme, Function1 function1) {
    this.value = 0;
    this.navigator = navigator;
    this.theme = theme;
    this.onClick = function1;
  }

  /**
   * Set to 0 by the only constructor; invoke never reads it.
   */
  public final int value;
  @Override
  public final Object invoke(Object composer, Object $changed) {
    Composer composer0;
    composer0 = (Composer) composer;
    int intValue = (Integer) $changed;
    // The low two bits of $changed carry the skip hint. For example, $changed = 2 gives (2 & 3) ==
    // 2, so the first argument is false and the composer may skip to the group end.
    if (composer0.shouldExecute((intValue & 3) != 2, intValue & 1)) {
      EnterEmailScreen p0 = new EnterEmailScreen("");
      // The builder is rebuilt only when onClick is a different instance or no value is remembered
      // yet, so recompositions keep the same builder object.
      boolean f = composer0.changedInstance(this.onClick);

      Object obj2 = composer0.rememberedValue();
      if (f || obj2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
        obj2 = new LambdaDispatcher(2, this.onClick);
        composer0.updateRememberedValue(obj2);
      }
      Function1 function = (Function1) obj2;
      Function1 enter = NavTransitions.enter;
      Function1 exit = NavTransitions.exit;
      // The same enter and exit transitions fill both the forward and the pop slots.
      NavigationHost.NavHost(this.navigator, p0, this.theme, null, null,
          enter, exit, enter, exit,
          function, composer0, 920125440, 1080);
    } else {
      composer0.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
