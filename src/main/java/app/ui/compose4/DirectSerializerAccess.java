package app.ui.compose4;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DirectSerializerAccess {

  @NotNull
  public final KSerializer serializer() {
    // Returns the shared CountryScreen instance directly, with no lazy step.
    return CountryScreen.INSTANCE;
  }
}
