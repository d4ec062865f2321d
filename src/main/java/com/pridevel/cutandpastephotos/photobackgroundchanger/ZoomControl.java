/*
 * Twelve boolean setters through which an implementer is told to switch each zoom, pan or edit
 * control on or off. The interface holds no state and imposes no order between the calls.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

/**
 * Receives which zoom, pan and edit controls can be used.
 */
public interface ZoomControl {
    void setZoomEnabled(boolean enabled);

    void setRotateEnabled(boolean enabled);

    void setFlipEnabled(boolean enabled);

    void setEraseEnabled(boolean enabled);

    void setPanEnabled(boolean enabled);

    void setCropEnabled(boolean enabled);

    void setAutoFit(boolean enabled);

    void setTopEnabled(boolean enabled);

    void setRightEnabled(boolean enabled);

    void setLeftEnabled(boolean enabled);

    void setBottomEnabled(boolean enabled);

    void setResetEnabled(boolean enabled);
}
