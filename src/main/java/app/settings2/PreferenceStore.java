package app.settings2;

import java.util.Map;

import kotlin.collections.W_2;

public abstract class PreferenceStore {
    public abstract boolean containsKey(MarkerTypeMappings key);

    public abstract Map getValues();

    public abstract Object get(MarkerTypeMappings key);

    /**
     * Always builds the SettingsViewModel from the current getValues() map, passing false as its
     * second argument.
     */
    public final SettingsViewModel snapshot() {
        Map values = getValues();
        Map newValues = W_2.o(values);
        return new SettingsViewModel(newValues, false);
    }
}
