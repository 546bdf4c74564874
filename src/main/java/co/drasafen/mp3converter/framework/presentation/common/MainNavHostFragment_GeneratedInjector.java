package co.drasafen.mp3converter.framework.presentation.common;

public interface MainNavHostFragment_GeneratedInjector {
  /**
   * Implemented elsewhere; the fragment's injected fields stay unset until this runs.
   */
  void injectMainNavHostFragment(MainNavHostFragment mainNavHostFragment);
}
