package com.vallator.ait_wifi_lib.javax.swing.event;

import java.util.EventObject;

/**
 * event describing a change of its source.
 *
 */
public class ChangeEvent extends EventObject {

    /**
     * Constructor，uses the <tt>source</tt>
     *
     * @param source   describe the actual <tt>Object</tt>
     * @exception IllegalArgumentException if source is null
     */
    public ChangeEvent(Object source)
    {
        super(source);
    }
}
