/*
 * Returns the serializer held in SerializableHolder.serializerLazy, read through Lazy2.getValue
 * and cast to KSerializer.
 */
package app.ui.compose4;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import lazy.Lazy2;

public final class LazySerializerAccess {

  @NotNull
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy2) SerializableHolder.serializerLazy).getValue();
  }
}
