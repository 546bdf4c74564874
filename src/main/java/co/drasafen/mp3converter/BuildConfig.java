package co.drasafen.mp3converter;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "co.drasafen.mp3converter";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 14;

  public static final String VERSION_NAME = "1.1.0";
}
