/*
 * Composable bodies behind many manufacturer, basket, charity and profile screens, packed into one
 * Function2. Each of the nine constructors sets ordinal to a fixed value from 0 to 8 and stores
 * its arguments in arg1–arg6 in its own order. invoke switches on ordinal, reads the same slots
 * back with matching casts and calls the matching composable with the stored flags. A constructor
 * and its case must agree on slot order, or the casts fail at run time.
 */
package app.ui.manufacture;

import app.address.form.MdoCardData;
import app.address.form.ParcelDeliveryOptionsKt;
import app.basket.BasketState;
import app.basket.compose.BasketItemCard;
import app.charity.login.CharityIdScreenKt;
import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import app.compose.snapshot.MeasurableNode;
import androidx.compose.runtime.MutableState;
import app.dispatch4.ClosureDispatcher;
import app.item.ui2.ItemComposeHelpers;
import app.order.swipe.SwipeCallback;
import app.state.ComposableLambdaFactory;
import app.ui.invitation.InvitationComposables;
import app.ui.itemcard.MapSheetStateCallback;
import app.ui.wrappers.AnimationSpecs;
import app.ui.wrappers.ConfigValue;
import app.ui.wrappers.LoaderState;
import app.ui.wrappers.ScaffoldContent;
import app.ui4.UiHelpers;
import androidx.compose.ui.Modifier;
import holders.SubscriptionHolder;
import profile.tooltip.AvatarDesign;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import graphics.ColorConverter;
import lambdas.ColorSet;
import lambdas.ComposableLambdas;
import screens.InitialStates;
import shapes.CornerShapes;
import shapes.ThemeColor;
import text.TextStyle2;
import theme.AppColors;

import com.app.tgtg.feature.charity.ui.model.CharityIdError;
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity;
import com.app.tgtg.model.local.BasketManager;
import com.app.tgtg.model.remote.manufacturer.response.BasketItem;
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsLocal;
import com.app.tgtg.model.remote.order.Order;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ManufacturerScreenLambda implements Function2 {

  /**
   * Untyped slots whose meaning depends on ordinal. For example, ordinal 2 puts the order in arg2
   * and the modifier in arg1, while ordinal 0 puts the activity in arg1.
   */
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;
  public final Object arg4;

  /**
   * In cases 0, 3 and 5 it is OR-ed with 1 and passed as the changed bits. In the other cases it
   * goes to the callee as an ordinary argument.
   */
  public final int flags;
  /**
   * Set by each constructor to its own value from 0 to 8 and never changed; invoke switches on it.
   */
  public final int ordinal;
  public final Object arg5;
  public final Object arg6;

  /**
   * Ordinal 0: the activity, the order, three callbacks and a three-argument function, read back
   * by case 0 in the same slot order.
   */
  public ManufacturerScreenLambda(
      ManufacturerOrderActivity manufacturerOrderActivity,
      Order order,
      Function0 function0,
      Function0 function02,
      Function0 function03,
      Function3 triFunction, int flags) {
    this.ordinal = 0;
    arg1 = manufacturerOrderActivity;
    arg2 = order;
    arg3 = function0;
    arg4 = function02;
    arg5 = function03;
    arg6 = triFunction;
    this.flags = flags;
  }
  /**
   * Ordinal 1: flags is the first argument handed to Scaffold, and the five parts go to arg1–arg6
   * in order.
   */
  public ManufacturerScreenLambda(
      int flags,
      Function2 function2,
      ColorSet colorSet,
      Function2 function22,
      Function2 function23,
      SubscriptionHolder subscriptionHolder,
      Function2 function24,
      int q) {
    this.ordinal = 1;
    this.flags = flags;
    arg1 = function2;
    arg2 = colorSet;
    arg3 = function22;
    arg4 = function23;
    arg5 = subscriptionHolder;
    arg6 = function24;
  }
  /**
   * Ordinal 2: the order is stored in arg2 and the modifier in arg1, the reverse of the parameter
   * order; case 2 reads them the same way.
   */
  public ManufacturerScreenLambda(
      Order order,
      Modifier state,
      SwipeCallback swipeCallback,
      ConfigValue otherApp,
      CoroutineScope sheetState,
      int flags,
      Function0 viewState,
      int q) {
    this.ordinal = 2;
    arg2 = order;
    arg1 = state;
    arg4 = swipeCallback;
    arg5 = otherApp;
    arg6 = sheetState;
    this.flags = flags;
    arg3 = viewState;
  }
  /**
   * Ordinal 3: dataState goes to arg5 and the error callback to arg3, out of parameter order,
   * matching case 3.
   */
  public ManufacturerScreenLambda(
      Modifier modifier,
      List list,
      MutableState dataState,
      Function0 errorState,
      Function2 success,
      Function0 saveButton,
      int flags) {
    this.ordinal = 3;
    arg1 = modifier;
    arg2 = list;
    arg5 = dataState;
    arg3 = errorState;
    arg6 = success;
    arg4 = saveButton;
    this.flags = flags;
  }
  /**
   * Ordinal 4: the basket state, item and manager take arg1–arg3, and the three compose states
   * take arg4–arg6.
   */
  public ManufacturerScreenLambda(
      int flags,
      MutableState dataState,
      MutableIntState intStateHolder,
      MeasurableNode measurableNode,
      BasketState basketState,
      BasketManager basketManager,
      BasketItem basketItem) {
    this.ordinal = 4;
    arg1 = basketState;
    arg2 = basketItem;
    arg3 = basketManager;
    this.flags = flags;
    arg4 = intStateHolder;
    arg5 = dataState;
    arg6 = measurableNode;
  }
  /**
   * Ordinal 5: the error value is kept in arg5 and the feedback callback in arg6, with the two
   * Function0 callbacks in arg3 and arg4.
   */
  public ManufacturerScreenLambda(
      ComposableLambdaFactory composableLambdaFactory,
      String errorContent,
      CharityIdError charityIdError,
      Function1 navigateToFeedback,
      Function0 errorState,
      Function0 retryCallback, int flags) {
    this.ordinal = 5;
    arg1 = composableLambdaFactory;
    arg2 = errorContent;
    arg5 = charityIdError;
    arg6 = navigateToFeedback;
    arg3 = errorState;
    arg4 = retryCallback;
    this.flags = flags;
  }
  /**
   * Ordinal 6: a modifier, two texts, two text styles and a third string, with flags passed to
   * ToggleLabelRow as an argument.
   */
  public ManufacturerScreenLambda(
      Modifier state,
      String text,
      int flags,
      TextStyle2 textStyle2,
      TextStyle2 textStyle21,
      String text2,
      String s, int q) {
    this.ordinal = 6;
    arg1 = state;
    arg2 = text;
    this.flags = flags;
    arg3 = textStyle2;
    arg4 = textStyle21;
    arg5 = text2;
    arg6 = s;
  }
  /**
   * Ordinal 7: the Function1 goes to arg6 and the last Function0 to arg5, matching the argument
   * order case 7 uses.
   */
  public ManufacturerScreenLambda(String string, AvatarDesign avatarDesign, Function0 viewState, Function1 session, Function0 shadowElevation,
      int flags,
      Function0 saveButton, int q) {
    this.ordinal = 7;
    arg1 = string;
    arg2 = avatarDesign;
    arg3 = viewState;
    arg6 = session;
    arg4 = shadowElevation;
    this.flags = flags;
    arg5 = saveButton;
  }

  /**
   * Ordinal 8: the three-argument function is stored in arg6, and the map callback and card data
   * in arg4 and arg5.
   */
  public ManufacturerScreenLambda(ArrayList countryCodes, DeliveryOptionsLocal selectedCountryCode,
      List savedCountryCodes,
      Function3 contentVisible, MapSheetStateCallback fullyExpanded,
      MdoCardData partiallyExpanded,
      int flags, int q) {
    this.ordinal = 8;
    arg1 = countryCodes;
    arg2 = selectedCountryCode;
    arg3 = savedCountryCodes;
    arg6 = contentVisible;
    arg4 = fullyExpanded;
    arg5 = partiallyExpanded;
    this.flags = flags;
  }

  /**
   * Casting $changed to Integer and calling getClass on it makes each non-skipping case throw if
   * $changed is null or not an Integer.
   */
  @Override
  public final Object invoke(Object $composer, Object $changed) {
    Composer compositor;
    switch (this.ordinal) {
      case 0: {
        ManufacturerOrderActivity orderActivity21 = (ManufacturerOrderActivity) arg1;
        Order order22 = (Order) arg2;
        Function0 function023 = (Function0) arg3;
        Function0 function024 = (Function0) arg4;
        Function0 function025 = (Function0) arg5;
        Function3 triFunction26 = (Function3) arg6;
        compositor = (Composer) $composer;
        ((Integer) $changed).getClass();
        int marker = ManufacturerOrderActivity.$stable;
        // The changed bits are 1 | flags; for flags 6 that is 7, which sets the lowest bit while
        // keeping the caller's bits.
        orderActivity21.showContent(order22,
            function023,
            function024,
            function025, triFunction26, compositor,
            ComposeUtils.updateChangedFlags(1 | this.flags));
        return Unit.INSTANCE;
      }
      case 1: {
        Function2 function21 = (Function2) arg1;
        ColorSet colorSet22 = (ColorSet) arg2;
        Function2 function023 = (Function2) arg3;
        Function2 function024 = (Function2) arg4;
        SubscriptionHolder subscriptionHolder25 = (SubscriptionHolder) arg5;
        Function2 function026 = (Function2) arg6;
        compositor = (Composer) $composer;
        ((Integer) $changed).getClass();
        // Only bit 1 is set here, because flags went to Scaffold as its first argument.
        int i = ComposeUtils.updateChangedFlags(1);
        ScaffoldContent.Scaffold(this.flags,
            function21,
            colorSet22,
            function023,
            function024, subscriptionHolder25, function026, compositor, i);
        return Unit.INSTANCE;
      }
      case 2: {
        Order order21 = (Order) arg2;
        Modifier state22 = (Modifier) arg1;
        SwipeCallback callback23 = (SwipeCallback) arg4;
        ConfigValue otherApp24 = (ConfigValue) arg5;
        CoroutineScope coroutineScope25 = (CoroutineScope) arg6;
        Function0 function026 = (Function0) arg3;
        compositor = (Composer) $composer;
        ((Integer) $changed).getClass();
        // A fixed changed-bits value is used, because flags is passed to OrderSheet as an argument
        // after the scope.
        int i2 = ComposeUtils.updateChangedFlags(1572865);
        InvitationComposables.OrderSheet(order21,
            state22,
            callback23,
            otherApp24,
            coroutineScope25, this.flags,
            function026,
            compositor, i2);
        return Unit.INSTANCE;
      }
      case 3: {
        Modifier state21 = (Modifier) arg1;
        List list22 = (List) arg2;
        MutableState dataState23 = (MutableState) arg5;
        Function0 function023 = (Function0) arg3;
        Function2 function2 = (Function2) arg6;
        Function0 function025 = (Function0) arg4;
        compositor = (Composer) $composer;
        ((Integer) $changed).getClass();
        InitialStates.Content(
            state21,
            list22,
            dataState23, function023, function2, function025,
            compositor,
            ComposeUtils.updateChangedFlags(1 | this.flags));
        return Unit.INSTANCE;
      }
      case 4: {
        BasketState basketState9 = (BasketState) arg1;
        BasketItem basketItem21 = (BasketItem) arg2;
        BasketManager basketManager22 = (BasketManager) arg3;
        MutableIntState intStateHolder23 = (MutableIntState) arg4;
        MutableState dataState24 = (MutableState) arg5;
        MeasurableNode measurableNode25 = (MeasurableNode) arg6;
        compositor = (Composer) $composer;
        int i4 = (Integer) $changed;
        // Unlike the other cases, this one may skip: when compositor.N returns false, the else
        // branch jumps to the group end.
        if (compositor.N(1 & i4, (i4 & 3) != 2))
        {
          Modifier fillWidth = SizeKt.d(androidx.compose.ui.Modifier.Companion, 1.0F);
          long j2 = AppColors.cardBackground;
          Modifier state = BackgroundKt.b(fillWidth, j2, ColorConverter.RECTANGLE);
          LoaderState i5 = AnimationSpecs.colors(j2, compositor, 6);
          ThemeColor shape = CornerShapes.rounded(12);
          Object obj4;
          // Both states are checked with |, so a change in either the basket state or the item
          // rebuilds the click handler.
          boolean boo = false | compositor.changed(basketState9);
          boo |= compositor.changed(basketItem21);
          Object lol = compositor.rememberedValue();
          // The handler is rebuilt when an input changed or nothing is remembered yet; otherwise
          // the remembered ClosureDispatcher is reused.
          if(boo || (obj4 = (lol)) == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            obj4 = new ClosureDispatcher(3, basketState9, basketItem21);
            compositor.updateRememberedValue(obj4);
          }
          Function0 lol2 = (Function0) obj4;
          // The card content is a remembered composable lambda with a fixed key, wrapping a
          // BasketItemCard built from the stored flags, states and basket objects.
          AnimationSpecs.Card(lol2, state, false, shape, i5, null,
              app.compose.snapshot.ComposeUtils.rememberComposableLambda(-1830266906, new BasketItemCard(this.flags,
                              dataState24,
                              intStateHolder23,
                              measurableNode25, basketState9,
                              basketManager22, basketItem21), compositor),
              compositor, 100663344, 228);
        }
        else
        {
          compositor.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      }
      case 5: {
        ComposableLambdaFactory composableLambdaFactory9 = (ComposableLambdaFactory) arg1;
        String string22 = (String) arg2;
        CharityIdError charityIdError23 = (CharityIdError) arg5;
        Function1 function124 = (Function1) arg6;
        Function0 function025 = (Function0) arg3;
        Function0 function026 = (Function0) arg4;
        compositor = (Composer) $composer;
        ((Integer) $changed).getClass();
        // Like case 0, it passes 1 | flags as the changed bits.
        CharityIdScreenKt.CharityIdErrorContent(composableLambdaFactory9, string22, charityIdError23,
            function124, function025, function026, compositor, ComposeUtils.updateChangedFlags(1 | this.flags));
        return Unit.INSTANCE;
      }
      case 6: {
        Modifier state7 = (Modifier) arg1;
        String string22 = (String) arg2;
        TextStyle2 textStyle23 = (TextStyle2) arg3;
        TextStyle2 textStyle24 = (TextStyle2) arg4;
        String string25 = (String) arg5;
        String string26 = (String) arg6;
        compositor = (Composer) $composer;
        ((Integer) $changed).getClass();
        // flags goes to ToggleLabelRow as its third argument, so the changed bits here are a fixed
        // value.
        int i7 = ComposeUtils.updateChangedFlags(385);
        UiHelpers.ToggleLabelRow(
            state7,
            string22, this.flags, textStyle23, textStyle24,
            string25, string26, compositor, i7);
        return Unit.INSTANCE;
      }
      case 7: {
        String string21 = (String) arg1;
        AvatarDesign avatarDesign22 = (AvatarDesign) arg2;
        Function0 function023 = (Function0) arg3;
        Function1 function124 = (Function1) arg6;
        Function0 function025 = (Function0) arg4;
        Function0 function026 = (Function0) arg5;
        compositor = (Composer) $composer;
        ((Integer) $changed).getClass();
        int i8 = ComposeUtils.updateChangedFlags(1);
        ItemComposeHelpers.ProfileHeader(
            string21,
            avatarDesign22,
            function023,
            function124,
            function025,
            this.flags,
            function026,
            compositor, i8);
        return Unit.INSTANCE;
      }
      // The default label does nothing and falls out of the switch, so ordinal 8 and any other
      // unlisted value run the delivery-options code below.
      default:

    }
    // Reads the ordinal 8 slots: the country codes list, the selected options, the saved list,
    // then the function, callback and card data.
    ArrayList arrayList21 = (ArrayList) arg1;
    DeliveryOptionsLocal deliveryOptionsLocal22 = (DeliveryOptionsLocal) arg2;
    List deliveryOptionsLocal23 = (List) arg3;
    Function3 triFunction24 = (Function3) arg6;
    MapSheetStateCallback mapSheetStateCallback25 = (MapSheetStateCallback) arg4;
    MdoCardData mdoCardData26 = (MdoCardData) arg5;
    Composer composer = (Composer) $composer;
    ((Integer) $changed).getClass();
    int i9 = ComposeUtils.updateChangedFlags(1);
    ParcelDeliveryOptionsKt.showDeliveryOptionList(
        arrayList21,
        deliveryOptionsLocal22,
        deliveryOptionsLocal23,
        triFunction24, mapSheetStateCallback25,
        mdoCardData26, this.flags, composer, i9);
    return Unit.INSTANCE;
  }
}
