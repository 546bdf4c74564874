/*
 * Fills in the PrefUtil field of a MainActivity that already exists: injectMembers takes a value
 * from the stored Provider and passes it to the static injectPrefUtil, which can also be called on
 * its own.
 */
package co.drasafen.mp3converter.framework;

import co.drasafen.mp3converter.util.PrefUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PrefUtil> prefUtilProvider;

  public MainActivity_MembersInjector(Provider<PrefUtil> prefUtilProvider) {
    this.prefUtilProvider = prefUtilProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<PrefUtil> prefUtilProvider) {
    return new MainActivity_MembersInjector(prefUtilProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is asked on each call, not once when the injector is built.
    injectPrefUtil(instance, prefUtilProvider.get());
  }

  public static void injectPrefUtil(MainActivity instance, PrefUtil prefUtil) {
    instance.prefUtil = prefUtil;
  }
}
