// Stand-in for the CC component bus (com.billy.cc): a component answers calls addressed to its name.
package com.billy.cc.core.component;

public interface IComponent {

    String getName();

    /**
     * Handles cc. Returns true when the result is sent later through CC.sendCCResult (the call
     * stays open); false when it was sent before returning.
     */
    boolean onCall(CC cc);
}
