/*
 * Captures everything the sheet content needs and, when invoked with a composer, calls
 * NavigationGraphKt.SheetContent with it. In that call the flags and composer come first, then
 * config and items, an order that differs from the fields.
 */
package app.ui.sheet;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import app.profile.ui.NavigationState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContentComposable implements Function2 {
   public final List items;
   public final NavigationState config;
   public final OrderCallbacks callbacks;
   public final Function1 onItemClick;
   public final Function1 onSelect;
   public final Function1 onClose;
   public final Function2 content;
   public final Function0 header;
   /**
    * The caller's change flags, which invoke ORs with 1 before passing them on.
    */
   public final int changed;

   public SheetContentComposable(List items, NavigationState config, OrderCallbacks callbacks, Function1 onItemClick, Function1 onSelect, Function1 onClose, Function2 content, Function0 header, int changed) {
      this.items = items;
      this.config = config;
      this.callbacks = callbacks;
      this.onItemClick = onItemClick;
      this.onSelect = onSelect;
      this.onClose = onClose;
      this.content = content;
      this.header = header;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedArgument) {
      Composer uiComposer = (Composer) composer;
      // Example: changed 6 becomes 7 before updateChangedFlags. The second argument of invoke
      // plays no part.
      NavigationGraphKt.SheetContent(ComposeUtils.updateChangedFlags(this.changed | 1), uiComposer, this.config, this.items, this.callbacks, this.header, this.onItemClick, this.onSelect, this.onClose, this.content);
      return Unit.INSTANCE;
   }
}
