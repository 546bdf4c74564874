/*
 * Concrete binding for fragment_convert. The constructor maps the tree into 27 slots: slot 0 is
 * the root, slots 1 to 10 hold the ten views with binding expressions, and slots 11 to 26 hold the
 * id-only views. It hands them to the parent constructor and then forces a full first pass. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * takes and clears the mask, then updates only the views whose input bits are set. The option
 * index drives text colors on opt1 to opt8; the start and end values drive the duration text of
 * two labels.
 */
package co.drasafen.mp3converter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasafen.mp3converter.R;

public class FragmentConvertBindingImpl extends FragmentConvertBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot in the bindings array. Slots 11 to 26 are the views reached only by id,
    // and each must match a cast in the private constructor.
    sViewsWithIds.put(R.id.constraintLayout, 11);
    sViewsWithIds.put(R.id.btnBack, 12);
    sViewsWithIds.put(R.id.txvName, 13);
    sViewsWithIds.put(R.id.btnEditName, 14);
    sViewsWithIds.put(R.id.exoPlayerView, 15);
    sViewsWithIds.put(R.id.imvMusic, 16);
    sViewsWithIds.put(R.id.playViewCover, 17);
    sViewsWithIds.put(R.id.playButtonView, 18);
    sViewsWithIds.put(R.id.videoCutter, 19);
    sViewsWithIds.put(R.id.linearLayout, 20);
    sViewsWithIds.put(R.id.startTimeContainer, 21);
    sViewsWithIds.put(R.id.endTimeContainer, 22);
    sViewsWithIds.put(R.id.rcvBitrate, 23);
    sViewsWithIds.put(R.id.btnSaveEdit, 24);
    sViewsWithIds.put(R.id.layoutAds, 25);
    sViewsWithIds.put(R.id.adViewGroup, 26);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentConvertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 slots: the root, ten expression views and sixteen id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private FragmentConvertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, adViewGroup
    // comes first but reads slot 26, and txvStartTime reads slot 1.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[22]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.FrameLayout) bindings[18]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[23]
        , (android.widget.FrameLayout) bindings[21]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[1]
        , (co.drasafen.mp3converter.framework.customview.VideoCutter) bindings[19]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root and the ten expression views carried tags for mapping. Clearing them leaves plain
    // views once they are found.
    this.mboundView0.setTag(null);
    this.opt1.setTag(null);
    this.opt2.setTag(null);
    this.opt3.setTag(null);
    this.opt4.setTag(null);
    this.opt5.setTag(null);
    this.opt6.setTag(null);
    this.opt7.setTag(null);
    this.opt8.setTag(null);
    this.txvEndTime.setTag(null);
    this.txvStartTime.setTag(null);
    setRootTag(root);
    // Runs before any setter, so every view gets an initial value from the unset fields; null
    // reads as 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the only bit in all three test masks 0xa, 0x9 and 0xc, so a full invalidation
        // reruns every update at once.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Matches the ids that the setters pass to notifyPropertyChanged: 9 start, 3 option, 5 end. An
    // unknown id returns false. A value of the wrong boxed type throws ClassCastException.
    if (9 == variableId) {
      setStartTime((java.lang.Long) variable);
    }
    else if (3 == variableId) {
      setCurrentOption((java.lang.Integer) variable);
    }
    else if (5 == variableId) {
      setEndTime((java.lang.Long) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setStartTime(@Nullable Long StartTime) {
    this.mStartTime = StartTime;
    synchronized(this) {
      // Bit 0x1 is tested by mask 0x9, so this triggers only the txvStartTime update.
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear about the change right away, while view updates wait for the scheduled pass.
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  public void setCurrentOption(@Nullable Integer CurrentOption) {
    this.mCurrentOption = CurrentOption;
    synchronized(this) {
      // Bit 0x2 is tested by mask 0xa. For example, setCurrentOption(2) yields mask 0x2, and 0x2 &
      // 0xa is nonzero, so all eight options are recolored. 0x2 & 0x9 and 0x2 & 0xc are zero, so
      // neither time label is touched.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public void setEndTime(@Nullable Long EndTime) {
    this.mEndTime = EndTime;
    synchronized(this) {
      // Bit 0x4 is tested by mask 0xc, so this updates only txvEndTime.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the mask under the lock, so a setter called during this pass marks a
      // fresh mask for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are copied to locals once, so each update in this pass sees the same values.
    java.lang.Long startTime = mStartTime;
    java.lang.Integer currentOption = mCurrentOption;
    java.lang.Long endTime = mEndTime;

    // Starts at 0 and changes only for a non-null option, so a null index colors the options as
    // index 0.
    int dataBindingSafeUnboxMCurrentOption0 = 0;
    if ((dirtyFlags & 0xaL) != 0) {



                if (currentOption != null) {
                    // read currentOption
                    dataBindingSafeUnboxMCurrentOption0 = androidx.databinding.ViewDataBinding.safeUnbox(currentOption);
                }
    }
    long dataBindingSafeUnboxStartTime = 0;
    // safeUnbox turns a null start time into 0, so the label shows a zero duration, not a crash.
    if ((dirtyFlags & 0x9L) != 0) {


                // read startTime
                dataBindingSafeUnboxStartTime = androidx.databinding.ViewDataBinding.safeUnbox(startTime);
    }
    long dataBindingSafeUnboxEndTime = 0;
    // Bit 0x4 or the full-refresh bit 0x8 selects this read, the same mask as the txvEndTime
    // update below.
    if ((dirtyFlags & 0xcL) != 0) {


                // read endTime
                dataBindingSafeUnboxEndTime = androidx.databinding.ViewDataBinding.safeUnbox(endTime);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // Each option gets the current index plus its own position, 0 for opt1 up to 7 for opt8,
        // and changeTextColor colors it from that pair.
        co.drasafen.mp3converter.util.Binding_AdapterKt.changeTextColor(this.opt1, dataBindingSafeUnboxMCurrentOption0, 0);
        co.drasafen.mp3converter.util.Binding_AdapterKt.changeTextColor(this.opt2, dataBindingSafeUnboxMCurrentOption0, 1);
        co.drasafen.mp3converter.util.Binding_AdapterKt.changeTextColor(this.opt3, dataBindingSafeUnboxMCurrentOption0, 2);
        co.drasafen.mp3converter.util.Binding_AdapterKt.changeTextColor(this.opt4, dataBindingSafeUnboxMCurrentOption0, 3);
        co.drasafen.mp3converter.util.Binding_AdapterKt.changeTextColor(this.opt5, dataBindingSafeUnboxMCurrentOption0, 4);
        co.drasafen.mp3converter.util.Binding_AdapterKt.changeTextColor(this.opt6, dataBindingSafeUnboxMCurrentOption0, 5);
        co.drasafen.mp3converter.util.Binding_AdapterKt.changeTextColor(this.opt7, dataBindingSafeUnboxMCurrentOption0, 6);
        co.drasafen.mp3converter.util.Binding_AdapterKt.changeTextColor(this.opt8, dataBindingSafeUnboxMCurrentOption0, 7);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // Receives the unboxed end time; it is 0 when the field is null.
        co.drasafen.mp3converter.util.Binding_AdapterKt.setDetailDurationText(this.txvEndTime, dataBindingSafeUnboxEndTime);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        // Runs only when bit 0x1 or 0x8 was set, so changing the option or end time leaves this
        // label as it was.
        co.drasafen.mp3converter.util.Binding_AdapterKt.setDetailDurationText(this.txvStartTime, dataBindingSafeUnboxStartTime);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): startTime
      flag 1 (0x2L): currentOption
      flag 2 (0x4L): endTime
      flag 3 (0x8L): null
    flag mapping end*/
}
