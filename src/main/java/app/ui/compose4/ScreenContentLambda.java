/*
 * Composable content for a navigation destination, chosen by ordinal. Case 0 shows the auth e-mail
 * screen, 1 the SettingsViewModel screen and any other value the ButtonRenderer screen. Each case
 * first checks its receiver and back-stack entry, then draws a full-size rectangle in the screen
 * background colour and passes the stored content function on.
 */
package app.ui.compose4;

import app.helpers.AppHelpers;
import app.login.compose.AuthComposables;
import app.ui.content.SettingsViewModel;
import ui.error.ButtonRenderer;

import androidx.compose.runtime.Composer;

import androidx.compose.animation.AnimatedContentScope;

import theme.AppColors;

import kotlin.jvm.functions.Function4;

import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScreenContentLambda implements Function4 {
  public final Function1  content;
  /**
   * Fixed at construction and read on each invoke; values other than 0 and 1 fall to the default
   * branch.
   */
  public final int ordinal;
  public ScreenContentLambda(int ordinal,
      Function1 function1) {
    this.ordinal = ordinal;
    this.content = function1;
  }
  @Override
  public final Object invoke(Object receiver, Object entry,
      Object composer,
      Object $changed) {
    AnimatedContentScope navGraphBuilder = (AnimatedContentScope) receiver;
    NavBackStackEntry it = (NavBackStackEntry) entry;
    Composer composer0 = (Composer) composer;
    Integer changed = (Integer) $changed;
    switch (this.ordinal) {
      case 0:
        // The names "$this$composable" and "it" are passed with the arguments, presumably for
        // error messages about the receiver and the entry.
        AppHelpers.checkComposableArgs(changed, navGraphBuilder,
            "$this$composable", it, "it");
        // The modifier fills the full width and height (fraction 1f) and paints the screen
        // background colour behind a rectangle shape.
        AuthComposables.AuthEmailScreen(compose.BackgroundsKt.background(
            androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1f), AppColors.INSTANCE.getScreenBackgroundConstant(), RectangleShapeKt.getRectangleShape()),
            null, this.content, composer0, 6, 2);
        return Unit.INSTANCE;
      case 1:
        AppHelpers.checkComposableArgs(changed, navGraphBuilder,
            "$this$composable", it, "it");
        SettingsViewModel.Screen(compose.BackgroundsKt.background(
            androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1f), AppColors.INSTANCE.getScreenBackgroundConstant(), RectangleShapeKt.getRectangleShape()),
            null, this.content, composer0, 6, 2);
        return Unit.INSTANCE;
      // Every ordinal except 0 and 1 reaches this branch, so an unexpected value still draws the
      // ButtonRenderer screen instead of failing.
      default:
        AppHelpers.checkComposableArgs(changed, navGraphBuilder,
            "$this$composable", it, "it");
        ButtonRenderer.Screen(compose.BackgroundsKt.background(
            androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1f), AppColors.INSTANCE.getScreenBackgroundConstant(), RectangleShapeKt.getRectangleShape()),
            null, this.content, composer0, 6, 2);
        return Unit.INSTANCE;
    }
  }
}
