/*
 * Binds a media-player screen to three variables (a from-list flag, a playing flag and the current
 * song) and writes them into a home button icon, a play button icon and two text views. Each
 * setter stores its value, sets one bit in mDirtyFlags, fires a property change and asks for a
 * rebind. executeBindings later takes and clears those bits under the object's lock and refreshes
 * only the views whose bits were set. invalidateAll sets a bit that every refresh mask includes,
 * so the next pass rewrites all four views. The constructor first maps the inflated tree into 26
 * slots and hands them to the superclass in parameter order.
 */
package co.drasafen.mp3converter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.drasafen.mp3converter.R;

public class FragmentMediaPlayerBindingImpl extends FragmentMediaPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots of the bindings array. Slots 5 to 25 are filled from these ids,
        // while slots 0 to 4 are absent here and are the views the constructor later untags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.btnIap, 6);
        sViewsWithIds.put(R.id.adsContainer, 7);
        sViewsWithIds.put(R.id.adViewGroup, 8);
        sViewsWithIds.put(R.id.infoContainer, 9);
        sViewsWithIds.put(R.id.playerContainer, 10);
        sViewsWithIds.put(R.id.sbPlayer, 11);
        sViewsWithIds.put(R.id.txvCurrentTime, 12);
        sViewsWithIds.put(R.id.txvDuration, 13);
        sViewsWithIds.put(R.id.mediaButtonContainer, 14);
        sViewsWithIds.put(R.id.btnModePlay, 15);
        sViewsWithIds.put(R.id.btnPreviousSong, 16);
        sViewsWithIds.put(R.id.btnNextSong, 17);
        sViewsWithIds.put(R.id.btnListSong, 18);
        sViewsWithIds.put(R.id.btnShare, 19);
        sViewsWithIds.put(R.id.btnSetAs, 20);
        sViewsWithIds.put(R.id.simpleSlidingDrawer, 21);
        sViewsWithIds.put(R.id.handle, 22);
        sViewsWithIds.put(R.id.imvHandler, 23);
        sViewsWithIds.put(R.id.content, 24);
        sViewsWithIds.put(R.id.rcvListSong, 25);
    }
    /**
     * Root ConstraintLayout taken from slot 0, held so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMediaPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count, one past the highest slot, 25, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentMediaPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument casts one slot to its view type, so the slot numbers must follow the
        // superclass parameter order exactly; a wrong index gives a ClassCastException or the
        // wrong view. The 0 is the number of observed local fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[25]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[11]
            , (android.widget.SlidingDrawer) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root and slots 1 to 4 are the views driven by expressions; their tags are cleared
        // after mapping, and setRootTag then stores this binding on the root.
        this.btnHome.setTag(null);
        this.btnPlaySong.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txvNameSong.setTag(null);
        this.txvSrcPath.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 instead of OR-ing it in: that bit is part of each mask 0x9, 0xa and
                // 0xc, so for example 0x8 & 0x9 = 0x8 makes every branch run, and any older bits
                // add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; this binding has no included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 6, 7 and 2 are the same ids each setter passes to notifyPropertyChanged. A value
        // of the wrong type throws ClassCastException, and an unknown id changes nothing and
        // returns false.
        if (6 == variableId) {
            setIsComeFromListSong((Boolean) variable);
        }
        else if (7 == variableId) {
            setIsPlaying((Boolean) variable);
        }
        else if (2 == variableId) {
            setCurentSong((co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsComeFromListSong(@Nullable Boolean IsComeFromListSong) {
        // The field is written before the flag, so a pass that sees bit 0x1 also sees the new
        // value.
        this.mIsComeFromListSong = IsComeFromListSong;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsPlaying(@Nullable Boolean IsPlaying) {
        // Same pattern with bit 0x2; a null value later unboxes to false.
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setCurentSong(@Nullable co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject CurentSong) {
        // Bit 0x4; a null song makes the next pass set both text views to null text.
        this.mCurentSong = CurentSong;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so no change is ever
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during this pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isComeFromListSong = mIsComeFromListSong;
        Boolean isPlaying = mIsPlaying;
        co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject curentSong = mCurentSong;
        java.lang.String curentSongName = null;
        java.lang.String curentSongPath = null;
        android.graphics.drawable.Drawable btnHomeIsComeFromListSongBtnBackBtnHomeIsComeFromListSong = null;
        android.graphics.drawable.Drawable btnPlaySongIsPlayingBtnPauseBtnPlaySongIsPlaying = null;

        // 0x9 joins the from-list bit 0x1 with the invalidate bit 0x8. safeUnbox turns null into
        // false, so a null flag shows ic_home.
        if ((dirtyFlags & 0x9L) != 0) {
            // read isComeFromListSong
            boolean isComeFromListSongGet = androidx.databinding.ViewDataBinding.safeUnbox(isComeFromListSong);
            // Repeats the outer test; the 0x80 or 0x40 bit records which drawable branch was
            // taken, matching the flag map, and stays local to this pass.
            if((dirtyFlags & 0x9L) != 0) {
                if(isComeFromListSongGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read isComeFromListSong ? @drawable/ic_back : @drawable/ic_home
            btnHomeIsComeFromListSongBtnBackBtnHomeIsComeFromListSong = isComeFromListSongGet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(btnHome.getContext(), R.drawable.ic_back) : androidx.appcompat.content.res.AppCompatResources.getDrawable(btnHome.getContext(), R.drawable.ic_home);
        }
        // 0xa is the isPlaying bit 0x2 plus 0x8; a null isPlaying unboxes to false and selects
        // ic_play.
        if ((dirtyFlags & 0xaL) != 0) {
            // read isPlaying
            boolean isPlayingGet = androidx.databinding.ViewDataBinding.safeUnbox(isPlaying);
            if((dirtyFlags & 0xaL) != 0) {
                if(isPlayingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read isPlaying ? @drawable/ic_pause : @drawable/ic_play
            btnPlaySongIsPlayingBtnPauseBtnPlaySongIsPlaying = isPlayingGet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(btnPlaySong.getContext(), R.drawable.ic_pause) : androidx.appcompat.content.res.AppCompatResources.getDrawable(btnPlaySong.getContext(), R.drawable.ic_play);
        }
        // 0xc is the song bit 0x4 plus 0x8; with a null song, name and path stay null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (curentSong != null) {
                    // read CurentSong.name
                    curentSongName = curentSong.getName();
                    // read CurentSong.path
                    curentSongPath = curentSong.getPath();
                }
        }
        // Views are written only after all values are computed, each under the same mask that
        // computed its value, so a pass with only 0x2 set touches btnPlaySong alone.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnHome, btnHomeIsComeFromListSongBtnBackBtnHomeIsComeFromListSong);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnPlaySong, btnPlaySongIsPlayingBtnPauseBtnPlaySongIsPlaying);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvNameSong, curentSongName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvSrcPath, curentSongPath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isComeFromListSong
        flag 1 (0x2L): isPlaying
        flag 2 (0x4L): curentSong
        flag 3 (0x8L): null
        flag 4 (0x10L): isPlaying ? @drawable/ic_pause : @drawable/ic_play
        flag 5 (0x20L): isPlaying ? @drawable/ic_pause : @drawable/ic_play
        flag 6 (0x40L): isComeFromListSong ? @drawable/ic_back : @drawable/ic_home
        flag 7 (0x80L): isComeFromListSong ? @drawable/ic_back : @drawable/ic_home
    flag mapping end*/
}
