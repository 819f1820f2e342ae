/*
 * Returns JsonScreenSerializer.INSTANCE, the same shared object on every call.
 */
package app.ui.compose4;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class JsonSerializerAccess {

  @NotNull
  public final KSerializer serializer() {
    return JsonScreenSerializer.INSTANCE;
  }
}
