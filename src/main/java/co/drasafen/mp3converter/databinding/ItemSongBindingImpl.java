/*
 * Implements data binding for a song row layout by keeping three bound variables (a click action,
 * a detail string and a name string) and tracking which of them changed in a bitmask, mDirtyFlags.
 * Each setter stores its value, sets its own bit, notifies listeners and requests a rebind.
 * executeBindings later reads and clears the mask under the lock and updates only the views whose
 * mask test matches. invalidateAll sets bit 0x8, which every mask in executeBindings includes, so
 * a full rebind refreshes all three views.
 */
package co.drasafen.mp3converter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasafen.mp3converter.R;

public class ItemSongBindingImpl extends ItemSongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // thumbContainer has no expression bound to it, but the base class still needs a reference
        // to it, so it is mapped by id to slot 4 of the bindings array; the constructor reads
        // bindings[4] as the CardView.
        sViewsWithIds.put(R.id.thumbContainer, 4);
    }

    public ItemSongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: indexes 0 to 3 for the views found through binding tags plus slot
        // 4 for thumbContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the binding tags that mapBindings relied on to locate these views, so any other
        // code that calls getTag on them sees null.
        this.mView.setTag(null);
        this.txvNameSong.setTag(null);
        this.txvPathSong.setTag(null);
        this.videoContainer.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get values even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any other set bits, but no update is lost because 0x8 is
                // part of every mask tested in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock the setters and executeBindings use, so a change
            // made on another thread is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1, 4 and 8 are the same ids the setters pass to notifyPropertyChanged; an unknown id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setClickItem((Runnable) variable);
        }
        else if (4 == variableId) {
            setDetailSong((String) variable);
        }
        else if (8 == variableId) {
            setNameSong((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickItem(@Nullable Runnable ClickItem) {
        this.mClickItem = ClickItem;
        synchronized(this) {
            // Bit 0x1 selects the double-click guard update in executeBindings; the detail and
            // name setters use 0x2 and 0x4 in the same way.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDetailSong(@Nullable String DetailSong) {
        this.mDetailSong = DetailSong;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setNameSong(@Nullable String NameSong) {
        this.mNameSong = NameSong;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable objects are registered (the super call passes 0
        // local fields), so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the mask inside the lock means a setter that runs
            // during binding sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Runnable clickItem = mClickItem;
        java.lang.String detailSong = mDetailSong;
        java.lang.String nameSong = mNameSong;

        // 0x9 is the click bit 0x1 plus the invalidate bit 0x8; for example, after only
        // setNameSong the mask is 0x4, so this test gives 0 and is skipped while the 0xc test
        // below passes.
        if ((dirtyFlags & 0x9L) != 0) {
            co.drasafen.mp3converter.util.Binding_AdapterKt.setBlockDoubleClick(this.videoContainer, clickItem);
        }
        // 0xc is the name bit 0x4 plus 0x8, so the name text changes only after setNameSong or
        // invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvNameSong, nameSong);
        }
        // 0xa is the detail bit 0x2 plus 0x8; the detail string is shown in txvPathSong.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvPathSong, detailSong);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickItem
        flag 1 (0x2L): detailSong
        flag 2 (0x4L): nameSong
        flag 3 (0x8L): null
    flag mapping end*/
}
