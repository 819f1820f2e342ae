/*
 * Abstract key-value view keyed by MarkerTypeMappings. snapshot copies getValues() into a new
 * mutable map and wraps it in a SettingsViewModel with false.
 */
package app.settings2;

import kotlin.collections.MapsKt;

import java.util.Map;


public abstract class PreferenceStore {
    public abstract boolean containsKey(MarkerTypeMappings key);

    public abstract Map getValues();

    public abstract Object get(MarkerTypeMappings key);

    public final SettingsViewModel snapshot() {
        Map values = getValues();
        // The copy means later changes to the snapshot's map do not write back into the map
        // returned by getValues().
        Map newValues = MapsKt.toMutableMap(values);
        return new SettingsViewModel(newValues, false);
    }
}
