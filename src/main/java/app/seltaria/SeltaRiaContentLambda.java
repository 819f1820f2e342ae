/*
 * Composable content wrapper that captures the item, two booleans, a Flow, seven callbacks and a
 * content function. On each invoke it forwards them unchanged to SeltaRiaScreen.SeltaRiaContent,
 * together with the composer taken from the first argument. The changed-flags value is recomputed
 * from a fixed constant every time rather than cached.
 */
package app.seltaria;

import com.app.tgtg.model.remote.item.response.SeltaRiaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of SeltaRiaScreen.SeltaRiaContent and forwards them in the same order
 * each time it is invoked.
 */
public final class SeltaRiaContentLambda implements Function2 {
    public final SeltaRiaItem item;
    public final boolean isSoldOut;
    public final boolean isFavorite;
    public final kotlinx.coroutines.flow.Flow coroutineScope;
    public final Function0 onAddToCart;
    public final Function1 onSelectItem;
    public final Function0 onOpenDetails;
    public final Function1 onShowMore;
    public final Function0 onDismiss;
    public final Function1 onConfirm;
    public final Function0 onRetry;
    public final Function2 content;
    
    /**
     * Each argument is kept in a final field, so every invoke replays exactly the same values in
     * the same order.
     */
    public SeltaRiaContentLambda(SeltaRiaItem item, boolean isSoldOut, boolean isFavorite, kotlinx.coroutines.flow.Flow coroutineScope, 
                                   Function0 onAddToCart, Function1 onSelectItem, 
                                   Function0 onOpenDetails, Function1 onShowMore, 
                                   Function0 onDismiss, Function1 onConfirm, 
                                   Function0 onRetry, Function2 content, int flags) {
        this.item = item;
        this.isSoldOut = isSoldOut;
        this.isFavorite = isFavorite;
        this.coroutineScope = coroutineScope;
        this.onAddToCart = onAddToCart;
        this.onSelectItem = onSelectItem;
        this.onOpenDetails = onOpenDetails;
        this.onShowMore = onShowMore;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onRetry = onRetry;
        this.content = content;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer makes this cast throw ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
        ((Integer)obj2).intValue();
        
        // The changed-flags value is produced from this fixed constant on every call, not from the
        // caller's second argument.
        int recompositionChanged = app.compose.snapshot.ComposeUtils.updateChangedFlags(805306369);
        // Arguments go in field order, followed by the composer, the computed flags and a final 0.
        SeltaRiaScreen.SeltaRiaContent(
            this.item, 
            this.isSoldOut, 
            this.isFavorite, 
            this.coroutineScope, 
            this.onAddToCart, 
            this.onSelectItem, 
            this.onOpenDetails, 
            this.onShowMore, 
            this.onDismiss, 
            this.onConfirm, 
            this.onRetry, 
            this.content, 
            composer, 
            recompositionChanged, 0
        );
        
        return Unit.INSTANCE;
    }
}
