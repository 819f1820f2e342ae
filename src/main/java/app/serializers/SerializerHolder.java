/*
 * Hands out the shared OblaRelInterestedRequestSerializer.INSTANCE as a KSerializer; each call
 * returns that same object.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        OblaRelInterestedRequestSerializer value = OblaRelInterestedRequestSerializer.INSTANCE;
        return value;
    }
}
