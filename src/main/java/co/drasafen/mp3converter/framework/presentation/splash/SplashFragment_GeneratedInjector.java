package co.drasafen.mp3converter.framework.presentation.splash;

public interface SplashFragment_GeneratedInjector {
  /**
   * Implemented elsewhere; the fragment's injected fields stay unset until this runs.
   */
  void injectSplashFragment(SplashFragment splashFragment);
}
