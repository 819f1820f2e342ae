/*
 * Item content for a lazy list of sheet rows: for each index it works out which inputs changed,
 * then either skips the item or draws the DiscoverRow at that index through
 * NavigationGraphKt.SheetItem. Two callbacks live in the composer's remembered slots: one is
 * rebuilt when insets or config change, and one when the index changes. Both are passed to
 * SheetItem along with the captured handlers.
 */
package app.ui.sheet;

import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;

import app.misc.ScrollTracker;
import app.misc.UriList;

import app.profile.ui.NavigationState;

import discover.rows.DiscoverRow;

import lazylist.ItemScope;

import lambdas.SwitchLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetItemsComposable implements Function4 {
   public final List items;
   public final NavigationState config;
   public final Function1 onItemClick;
   public final Function1 onSelect;
   public final Function2 content;
   public final Function1 onClose;
   public final Function0 header;
   public final UriList insets;
   public final ScrollTracker scrollState;

   public SheetItemsComposable(List items, NavigationState config, Function1 onItemClick, Function1 onSelect, Function2 content, Function1 onClose, Function0 header, UriList insets, ScrollTracker scrollState) {
      this.items = items;
      this.config = config;
      this.onItemClick = onItemClick;
      this.onSelect = onSelect;
      this.content = content;
      this.onClose = onClose;
      this.header = header;
      this.insets = insets;
      this.scrollState = scrollState;
   }

   @Override
   public final Object invoke(Object scope, Object index, Object composer, Object changed) {
      ItemScope itemScope = (ItemScope) scope;
      int itemIndex = ((Number) index).intValue();
      Composer uiComposer = (Composer) composer;
      int changedFlags = ((Number) changed).intValue();
      int dirty;
      // When the caller left the scope bits (mask 6) clear, the composer is asked: 4 marks the
      // scope changed, 2 unchanged.
      if((changedFlags & 6) == 0) {
         dirty = (uiComposer.changed(itemScope) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }

      // The index works the same way under mask 0x30: 32 means changed, 16 unchanged.
      if((changedFlags & 0x30) == 0) {
         dirty |= uiComposer.changed(itemIndex) ? 32 : 16;
      }

      // The first argument is false only when the bits of dirty under 0x93 equal exactly 146,
      // meaning 2, 16 and 128 are set and 1 is clear. Incoming flags 146 keep dirty at 146 and
      // give false, while flags 0 with nothing changed give 18 and true.
      if(uiComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         // itemIndex must lie within items and the element must be a DiscoverRow, or get or the
         // cast throws.
         DiscoverRow row = (DiscoverRow) this.items.get(itemIndex);
         // The group opened here is closed by endReplaceGroup on this branch only.
         uiComposer.startReplaceGroup(-293416789);
         UriList insets = this.insets;
         boolean insetsChanged = uiComposer.changed(insets);
         NavigationState config = this.config;
         // The non-short-circuit | runs both changed checks on every pass, so the composer sees
         // the same calls each time.
         boolean invalid = insetsChanged | uiComposer.changedInstance(config);
         Object remembered = uiComposer.rememberedValue();
         ComposerEmpty empty = androidx.compose.runtime.Composer.Companion.getEmpty();
         // The stored lambda is reused unless an input changed or the slot is still empty on first
         // composition.
         if(invalid || remembered == empty) {
            remembered = new SwitchLambda(10, insets, config);
            uiComposer.updateRememberedValue(remembered);
         }

         Function0 onRowClick = (Function0) remembered;
         // Non-zero when the index callback has to be rebuilt for a changed index.
         int indexChanged = (((dirty & 0x70) ^ 0x30) <= 32 || !uiComposer.changed(itemIndex)) && (dirty & 0x30) != 32 ? 0 : 1;
         // This second rememberedValue reads the slot after the one used for onRowClick, so the
         // two reads must keep this order.
         Object rememberedIndex = uiComposer.rememberedValue();
         if(indexChanged != 0 || rememberedIndex == empty) {
            rememberedIndex = new ActivityModule(this.scrollState, itemIndex);
            uiComposer.updateRememberedValue(rememberedIndex);
         }

         Function1 onIndex = (Function1) rememberedIndex;
         // Passing 0 as the last argument gives SheetItem no change flags from this caller.
         NavigationGraphKt.SheetItem(row, this.config, this.onItemClick, this.onSelect, this.content, this.onClose, this.header, onRowClick, onIndex, uiComposer, 0);
         uiComposer.endReplaceGroup(false);
      } else {
         uiComposer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
