package app.ui.compose4;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;

import org.jetbrains.annotations.NotNull;

public final class DirectSerializerAccess {

  @NotNull
  public final KSerializer serializer() {
    // Returns the serializer of the CountryScreen route class.
    return SerializersKt.serializer(CountryScreen.class);
  }
}
