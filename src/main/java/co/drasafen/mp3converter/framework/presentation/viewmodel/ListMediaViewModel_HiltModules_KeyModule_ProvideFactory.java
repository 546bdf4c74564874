package co.drasafen.mp3converter.framework.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ListMediaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ListMediaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so one shared instance is handed out.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException on a null key. The literal returned by KeyModule.provide() means
    // this cannot fire as written.
    return Preconditions.checkNotNullFromProvides(ListMediaViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ListMediaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListMediaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
