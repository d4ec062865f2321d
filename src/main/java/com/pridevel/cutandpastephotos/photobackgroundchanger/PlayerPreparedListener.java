/*
 * Starts a MediaPlayer the moment it reports being prepared, so playback begins without any
 * further call once preparation completes.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {


    private final CreateCutPathAct activity;

    PlayerPreparedListener(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();


    }
}
