/*
 * Builds ListMediaViewModel objects around a ListMediaUtils held behind a Provider; get() fetches
 * one from the provider on each call and passes it to newInstance(), while create() just wraps the
 * given provider in a new factory.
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
public final class ListMediaViewModel_Factory implements Factory<ListMediaViewModel> {
  private final Provider<ListMediaUtils> listMediaUtilsProvider;

  public ListMediaViewModel_Factory(Provider<ListMediaUtils> listMediaUtilsProvider) {
    this.listMediaUtilsProvider = listMediaUtilsProvider;
  }

  @Override
  public ListMediaViewModel get() {
    // Nothing is kept between calls, so each get() yields a new view model.
    return newInstance(listMediaUtilsProvider.get());
  }

  public static ListMediaViewModel_Factory create(Provider<ListMediaUtils> listMediaUtilsProvider) {
    return new ListMediaViewModel_Factory(listMediaUtilsProvider);
  }

  public static ListMediaViewModel newInstance(ListMediaUtils listMediaUtils) {
    return new ListMediaViewModel(listMediaUtils);
  }
}
