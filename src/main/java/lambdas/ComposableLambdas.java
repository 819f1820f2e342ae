package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The composable content lambda that compiled-form code remembers under its group key: the block (a
 * class that takes the composer and the change flags) is wrapped by the Compose runtime, which
 * recomposes it when it changes.
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static ComposableLambda remember(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return remember(key, block, composer);
    }

    public static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        return remember(key, block, composer);
    }
}
