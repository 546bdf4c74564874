/*
 * Connects layout resources to their generated binding classes in both directions. getDataBinder
 * turns a layout id into a local code 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP, checks that the
 * root view's tag is the expected string, and builds the matching binding. getLayoutId maps a tag
 * string back to a layout id, and convertBrIdToString maps a BR number to its name. The nested
 * lookup classes fill their tables in static initializers, which the JVM runs on first use of each
 * class rather than when the outer class loads.
 */
package co.drasafen.mp3converter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasafen.mp3converter.databinding.DialogBitrateBindingImpl;
import co.drasafen.mp3converter.databinding.DialogTimeBindingImpl;
import co.drasafen.mp3converter.databinding.FragmentConvertBindingImpl;
import co.drasafen.mp3converter.databinding.FragmentMediaPlayerBindingImpl;
import co.drasafen.mp3converter.databinding.ItemSongBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGBITRATE = 1;

  private static final int LAYOUT_DIALOGTIME = 2;

  private static final int LAYOUT_FRAGMENTCONVERT = 3;

  private static final int LAYOUT_FRAGMENTMEDIAPLAYER = 4;

  private static final int LAYOUT_ITEMSONG = 5;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants; SparseIntArray.get returns 0 for a
   * missing key, so those constants start at 1 to keep 0 meaning unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bitrate, LAYOUT_DIALOGBITRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time, LAYOUT_DIALOGTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_convert, LAYOUT_FRAGMENTCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_player, LAYOUT_FRAGMENTMEDIAPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song, LAYOUT_ITEMSONG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the table yields 0, so this skips everything and returns null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout a missing tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGBITRATE: {
          // The tag must match this string exactly; a dialog_time view tagged
          // "layout/dialog_time_1" would reach the throw below.
          if ("layout/dialog_bitrate_0".equals(tag)) {
            return new DialogBitrateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bitrate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIME: {
          if ("layout/dialog_time_0".equals(tag)) {
            return new DialogTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERT: {
          if ("layout/fragment_convert_0".equals(tag)) {
            return new FragmentConvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_convert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDIAPLAYER: {
          if ("layout/fragment_media_player_0".equals(tag)) {
            return new FragmentMediaPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONG: {
          if ("layout/item_song_0".equals(tag)) {
            return new ItemSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_song is invalid. Received: " + tag);
        }
      }
    }
    // Also reached if the switch matches no case, though every value put in the table has one.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and even when a tag is present no binding is built, so
    // every path through this method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Accepts the same tag strings that getDataBinder checks; an unknown tag gives 0, the same
    // "not found" value as the layout table.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 9.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Each index holds the name of the BR field with that value, so convertBrIdToString(7) returns
   * "isPlaying".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickItem");
      sKeys.put(2, "curentSong");
      sKeys.put(3, "currentOption");
      sKeys.put(4, "detailSong");
      sKeys.put(5, "endTime");
      sKeys.put(6, "isComeFromListSong");
      sKeys.put(7, "isPlaying");
      sKeys.put(8, "nameSong");
      sKeys.put(9, "startTime");
    }
  }

  /**
   * Maps the reverse of the pairs in INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string instead of by
   * layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/dialog_bitrate_0", co.drasafen.mp3converter.R.layout.dialog_bitrate);
      sKeys.put("layout/dialog_time_0", co.drasafen.mp3converter.R.layout.dialog_time);
      sKeys.put("layout/fragment_convert_0", co.drasafen.mp3converter.R.layout.fragment_convert);
      sKeys.put("layout/fragment_media_player_0", co.drasafen.mp3converter.R.layout.fragment_media_player);
      sKeys.put("layout/item_song_0", co.drasafen.mp3converter.R.layout.item_song);
    }
  }
}
