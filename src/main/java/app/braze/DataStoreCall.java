/*
 * Holds a data store key, a value and a selector, and on invoke() passes the key and value, in
 * that order, to one of two static DataStoreProvider calls.
 */
package app.braze;

import com.braze.enums.DataStoreKey;
import com.braze.storage.DataStoreProvider;

import kotlin.jvm.functions.Function0;

public final class DataStoreCall implements Function0 {
    public final Object value;
    public final DataStoreKey key;
    // picks which data store call invoke() makes
    public final int selector;

    public DataStoreCall(DataStoreKey dataStoreKey, Object obj, final int selector) {
        this.selector = selector;
        this.key = dataStoreKey;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DataStoreProvider.a(this.key, this.value);
            // Every selector except 0 lands here, so 1 and any other int behave the same.
            default:
                return DataStoreProvider.b(this.key, this.value);
        }
    }
}
