package co.drasafen.mp3converter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasafen.mp3converter.R;

/**
 * Applies currentOption to the eight option views through updateBitrateTextView.
 */
public class DialogBitrateBindingImpl extends DialogBitrateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root and slots 1 to 8 are opt1 to opt8, found by their binding_N tags. Slots
    // 9 to 12 hold views that have ids only.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txvSourceBitrate, 9);
    sViewsWithIds.put(R.id.cbVbr, 10);
    sViewsWithIds.put(R.id.btnCancel, 11);
    sViewsWithIds.put(R.id.btnOk, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogBitrateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the array length, covering slots 0 through 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogBitrateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.CheckBox) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.opt1.setTag(null);
    this.opt2.setTag(null);
    this.opt3.setTag(null);
    this.opt4.setTag(null);
    this.opt5.setTag(null);
    this.opt6.setTag(null);
    this.opt7.setTag(null);
    this.opt8.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 belongs to the only group mask checked in executeBindings (0x3), so it reapplies
        // the options.
        mDirtyFlags = 0x2L;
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
    // 3 is BR.currentOption. Any other id returns false and nothing is set.
    if (3 == variableId) {
      setCurrentOption((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setCurrentOption(@Nullable Integer CurrentOption) {
    this.mCurrentOption = CurrentOption;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer currentOption = mCurrentOption;
    int dataBindingSafeUnboxCurrentOption = 0;
    // 0x3 is the currentOption bit 0x1 plus the invalidate bit 0x2. A null option stays 0, the
    // same index passed for opt1.
    if ((dirtyFlags & 0x3L) != 0) {
        // read currentOption
        dataBindingSafeUnboxCurrentOption = androidx.databinding.ViewDataBinding.safeUnbox(currentOption);
        // opt1 to opt8 are given indices 0 to 7.
        co.drasafen.mp3converter.util.Binding_AdapterKt.updateBitrateTextView(this.opt1, dataBindingSafeUnboxCurrentOption, 0);
        co.drasafen.mp3converter.util.Binding_AdapterKt.updateBitrateTextView(this.opt2, dataBindingSafeUnboxCurrentOption, 1);
        co.drasafen.mp3converter.util.Binding_AdapterKt.updateBitrateTextView(this.opt3, dataBindingSafeUnboxCurrentOption, 2);
        co.drasafen.mp3converter.util.Binding_AdapterKt.updateBitrateTextView(this.opt4, dataBindingSafeUnboxCurrentOption, 3);
        co.drasafen.mp3converter.util.Binding_AdapterKt.updateBitrateTextView(this.opt5, dataBindingSafeUnboxCurrentOption, 4);
        co.drasafen.mp3converter.util.Binding_AdapterKt.updateBitrateTextView(this.opt6, dataBindingSafeUnboxCurrentOption, 5);
        co.drasafen.mp3converter.util.Binding_AdapterKt.updateBitrateTextView(this.opt7, dataBindingSafeUnboxCurrentOption, 6);
        co.drasafen.mp3converter.util.Binding_AdapterKt.updateBitrateTextView(this.opt8, dataBindingSafeUnboxCurrentOption, 7);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): currentOption
      flag 1 (0x2L): null
    flag mapping end*/
}
