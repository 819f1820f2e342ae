/*
 * Binds one b_2 storage instance to a selector. On invoke() it passes that instance to one of two
 * static b_2 calls: a for selector 0, b for every other value.
 */
package app.braze;

import kotlin.jvm.functions.Function0;

public final class StorageCall implements Function0 {
    public final com.braze.storage.b_2 storage;
    // picks which storage call invoke() makes
    public final int selector;

    public StorageCall(final com.braze.storage.b_2 storage, final int selector) {
        this.selector = selector;
        this.storage = storage;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return com.braze.storage.b_2.a(this.storage);
            default:
                return com.braze.storage.b_2.b(this.storage);
        }
    }
}
