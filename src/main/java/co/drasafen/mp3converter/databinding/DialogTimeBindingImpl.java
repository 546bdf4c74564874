/*
 * Concrete binding for dialog_time. The public constructor maps the view tree once into an
 * eight-slot array: slot 0 is the root, slot 1 is the edit field that has a binding expression,
 * and slots 2 to 7 are the views listed in sViewsWithIds. These go to the parent constructor in
 * its parameter order. The only binding applies a 14-character limit to txvTimeDetail.
 * invalidateAll sets the single dirty bit and requestRebind schedules executeBindings, which
 * clears the bits under the lock before it applies the limit.
 */
package co.drasafen.mp3converter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.drasafen.mp3converter.R;

public class DialogTimeBindingImpl extends DialogTimeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot in the bindings array and must match a cast in the private constructor.
    // For example, btnApply is stored at 7 and read back as bindings[7].
    sViewsWithIds.put(R.id.timeView, 2);
    sViewsWithIds.put(R.id.txvFuncDialog, 3);
    sViewsWithIds.put(R.id.underLineView, 4);
    sViewsWithIds.put(R.id.btnContainer, 5);
    sViewsWithIds.put(R.id.btnCancel, 6);
    sViewsWithIds.put(R.id.btnApply, 7);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight is the slot count: the root, txvTimeDetail and the six id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.EditText) bindings[1]
        , (android.view.View) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root and txvTimeDetail carried tags so mapBindings could find them. Clearing the tags
    // leaves them as plain views once they are mapped.
    this.mboundView0.setTag(null);
    this.txvTimeDetail.setTag(null);
    setRootTag(root);
    // Ensures the character limit is applied on the first binding pass, without waiting for a
    // variable to change.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses, so invalidating means rerunning the max-length
        // step.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is still due. After executeBindings clears the mask, this reports
      // false.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for every id and stores nothing, since this layout reads no variables.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields, no observed object can report a change, so this always answers
    // false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the mask in one locked step. A bit set during the pass then lands in a
      // fresh mask for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // The literal 14 is passed on every pass that sees bit 0x1, so a rebind reapplies the same
        // limit.
        co.drasafen.mp3converter.util.Binding_AdapterKt.setMaxCharCount(this.txvTimeDetail, 14);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
