package co.drasafen.mp3converter.framework.presentation.listvideo;

public interface ListVideoFragment_GeneratedInjector {
  /**
   * Implemented elsewhere; the fragment's injected fields stay unset until this runs.
   */
  void injectListVideoFragment(ListVideoFragment listVideoFragment);
}
