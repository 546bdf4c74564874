package co.drasafen.mp3converter.framework;

/**
 * Implemented elsewhere; the activity's injected fields stay unset until this runs.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
