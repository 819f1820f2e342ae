/*
 * Returns the shared SecondSerializer instance, typed as a KSerializer.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SecondSerializerCompanion {
    @NotNull
    public final KSerializer serializer() {
        return SecondSerializer.INSTANCE;
    }
}
