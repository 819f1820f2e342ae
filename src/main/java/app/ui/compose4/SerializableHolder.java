/*
 * Serializable base type whose serializer is reached through its Companion, a
 * LazySerializerAccess, which reads serializerLazy.
 */
package app.ui.compose4;

import factories.LazyValueFactory;

import serial.Serializable2;

import org.jetbrains.annotations.NotNull;

import lazy.LazyKt;
import lazy.LazyThreadSafetyMode;

@Serializable2
public abstract class SerializableHolder {

  @NotNull
  public static final LazySerializerAccess Companion = new LazySerializerAccess();
  /**
   * Built with LazyValueFactory(23) and PUBLICATION mode; LazySerializerAccess casts it to Lazy2,
   * so it must implement that type.
   */
  public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
      new LazyValueFactory(23));
}
