package co.drasafen.mp3converter.framework.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConvertMediaViewModel_HiltModules {
  private ConvertMediaViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey below, which is the class's full name. Moving or renaming the
      // view model means changing both.
      return "co.drasafen.mp3converter.framework.presentation.viewmodel.ConvertMediaViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    /**
     * Puts the view model into the ViewModel map under the same key published above.
     */
    @Binds
    @IntoMap
    @StringKey("co.drasafen.mp3converter.framework.presentation.viewmodel.ConvertMediaViewModel")
    public abstract ViewModel binds(ConvertMediaViewModel vm);
  }
}
