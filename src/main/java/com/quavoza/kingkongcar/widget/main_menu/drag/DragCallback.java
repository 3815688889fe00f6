/*
 * Signals a drag starting and ending, each with a parent position.
 */
package com.quavoza.kingkongcar.widget.main_menu.drag;

public interface DragCallback {

    public void startDrag(int parentPosition);

    public void endDrag(int parentPosition);

}
