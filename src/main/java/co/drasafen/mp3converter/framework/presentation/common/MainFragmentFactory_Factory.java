/*
 * Builds MainFragmentFactory objects from a PrefUtil and a Glide RequestManager; the factory keeps
 * one Provider for each, and get() pulls a current value from both before passing them to the
 * constructor through newInstance().
 */
package co.drasafen.mp3converter.framework.presentation.common;

import co.drasafen.mp3converter.util.PrefUtil;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainFragmentFactory_Factory implements Factory<MainFragmentFactory> {
  private final Provider<PrefUtil> prefUtilProvider;

  private final Provider<RequestManager> glideProvider;

  public MainFragmentFactory_Factory(Provider<PrefUtil> prefUtilProvider,
      Provider<RequestManager> glideProvider) {
    this.prefUtilProvider = prefUtilProvider;
    this.glideProvider = glideProvider;
  }

  @Override
  public MainFragmentFactory get() {
    // The argument order must match the MainFragmentFactory constructor, PrefUtil first and then
    // RequestManager; both providers are asked again on every get(), so no instance is kept here.
    return newInstance(prefUtilProvider.get(), glideProvider.get());
  }

  public static MainFragmentFactory_Factory create(Provider<PrefUtil> prefUtilProvider,
      Provider<RequestManager> glideProvider) {
    return new MainFragmentFactory_Factory(prefUtilProvider, glideProvider);
  }

  public static MainFragmentFactory newInstance(PrefUtil prefUtil, RequestManager glide) {
    return new MainFragmentFactory(prefUtil, glide);
  }
}
