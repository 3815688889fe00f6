/*
 * Adapters implement reOrder to move an item between two positions.
 */
package com.quavoza.kingkongcar.widget.main_menu.drag;

/**
 * 需要实现这个接口的Adapter，必须实现此接口
 */
public interface DragAdapterInterface {
    void reOrder(int fromPosition, int toPosition);
}
