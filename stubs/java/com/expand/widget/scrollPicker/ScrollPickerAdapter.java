// Stand-in for the maker's scroll picker widget (com.expand.widget.scrollPicker), written from its
// callers: the items a ScrollPickerView picks from.
package com.expand.widget.scrollPicker;

public abstract class ScrollPickerAdapter {
    public abstract int getCount();

    public abstract Object getItem(int index);

    /** The text shown for item index. */
    public abstract String getString(int index);

    public abstract boolean isEmpty();
}
