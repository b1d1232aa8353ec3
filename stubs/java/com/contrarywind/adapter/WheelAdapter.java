// Stand-in for Android-PickerView / WheelView (com.contrarywind): only the members this app calls.
package com.contrarywind.adapter;

/** The entries a wheel shows. */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
