/*
 * Returns GroupScreenSerializer.INSTANCE, the same shared object on every call.
 */
package app.ui.compose4;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class GroupSerializerAccess {

  @NotNull
  public final KSerializer serializer() {
    return GroupScreenSerializer.INSTANCE;
  }
}
