// Stand-in for Android-PickerView / WheelView (com.contrarywind): only the members this app calls.
package com.contrarywind.listener;

/** Called by a wheel with the index of the entry that became selected. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
