/*
 * Declares integer ids for ten bindable property names, numbered 0 to 9; the same pairs are
 * spelled out as strings in DataBinderMapperImpl's BR lookup table.
 */
package co.drasafen.mp3converter;

public class BR {
  public static final int _all = 0;

  public static final int clickItem = 1;

  public static final int curentSong = 2;

  public static final int currentOption = 3;

  public static final int detailSong = 4;

  public static final int endTime = 5;

  public static final int isComeFromListSong = 6;

  public static final int isPlaying = 7;

  public static final int nameSong = 8;

  public static final int startTime = 9;
}
