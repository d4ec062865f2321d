package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.ImageView;

/**
 * A tapped sticker cell hands its id, the sticker's resource id, to the adapter's callback.
 */
class StickerItemClickListener implements View.OnClickListener {
    final StickerAdapter adapter;
    private final ImageView imageView;

    StickerItemClickListener(StickerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The cell's view id must have been set to the sticker's resource id, since that id is
        // what the callback receives.
        this.adapter.callback.onSelected(this.imageView.getId());
    }
}
