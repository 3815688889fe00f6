package com.vallator.ait_wifi_lib.javax.swing.event;

import java.util.EventListener;

/**
 * All listeners eventually inherit from the  <tt>EventListener</tt> class
 *
 */
public interface ChangeListener extends EventListener {

    /**
     * The interface to receive and handle value changes.
     *
     * @see ChangeEvent
     */
    public void stateChanged(ChangeEvent e);

}
