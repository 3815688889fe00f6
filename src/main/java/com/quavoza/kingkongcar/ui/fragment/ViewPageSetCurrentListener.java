/*
 * Lets a caller ask its host to show a given page position.
 */
package com.quavoza.kingkongcar.ui.fragment;

public interface ViewPageSetCurrentListener {
    void setCurrentItem(int position);
}
