/*
 * Creates ConvertMediaViewModel objects that depend on a ListMediaUtils; create() wraps a Provider
 * in a new factory, and each get() asks that provider for a ListMediaUtils and hands it to
 * newInstance(), which calls the constructor.
 */
package co.drasafen.mp3converter.framework.presentation.viewmodel;

import co.drasafen.mp3converter.util.ListMediaUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConvertMediaViewModel_Factory implements Factory<ConvertMediaViewModel> {
  private final Provider<ListMediaUtils> listMediaUtilsProvider;

  public ConvertMediaViewModel_Factory(Provider<ListMediaUtils> listMediaUtilsProvider) {
    this.listMediaUtilsProvider = listMediaUtilsProvider;
  }

  @Override
  public ConvertMediaViewModel get() {
    return newInstance(listMediaUtilsProvider.get());
  }

  public static ConvertMediaViewModel_Factory create(
      Provider<ListMediaUtils> listMediaUtilsProvider) {
    return new ConvertMediaViewModel_Factory(listMediaUtilsProvider);
  }

  // Skips the provider, so a caller that already holds a ListMediaUtils can build the view model
  // directly.
  public static ConvertMediaViewModel newInstance(ListMediaUtils listMediaUtils) {
    return new ConvertMediaViewModel(listMediaUtils);
  }
}
