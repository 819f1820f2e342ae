/*
 * Compose lambda that draws an item tag through ItemCardTexts.tag with a plain Modifier. The
 * one-argument constructor selects mode 0, which checks shouldExecute first and replaces a null
 * tag with a placeholder. The two-argument constructor ignores its int and selects mode 1, which
 * draws the stored tag directly with no check.
 */
package app.itemview;

import androidx.compose.runtime.Composer;
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy;
import com.app.tgtg.model.remote.item.ItemTag;
import com.app.tgtg.model.remote.item.ItemTagInfo;
import androidx.compose.ui.Modifier;
import app.ui.itemcard.ItemCardTexts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TagInfoLambda implements Function2 {
    public final int mode;
    public final ItemTagInfo tagInfo;

    public TagInfoLambda(ItemTagInfo itemTagInfo) {
        this.mode = 0;
        this.tagInfo = itemTagInfo;
    }

    public TagInfoLambda(ItemTagInfo itemTagInfo, int i) {
        this.mode = 1;
        this.tagInfo = itemTagInfo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.mode) {
            case 0:
                composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int field = ItemViewActivityLegacy.DEFAULT_FLAG;
                // Bit 0 and whether bits 0-1 differ from 2 are passed to N. On false, Q runs and
                // the tag is skipped.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ItemTagInfo itemTagInfo = this.tagInfo;
                    // A null tag becomes an UNKNOWN tag with empty text and null for the other
                    // fields, so in mode 0 the tag call always gets an object.
                    if (itemTagInfo == null) {
                        itemTagInfo = new ItemTagInfo(ItemTag.UNKNOWN, "", null, null, null, null);
                    }
                    ItemCardTexts.tag(itemTagInfo, Modifier.Companion, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Mode 1 passes tagInfo as it is, even when it is null, and reads no flags from obj2.
            default:
                composer = (Composer) obj;
                ItemCardTexts.tag(this.tagInfo, Modifier.Companion, composer);
                return Unit.INSTANCE;
        }
    }
}
