// Stand-in for Android-PickerView / WheelView (com.contrarywind): only the members this app calls.
package com.contrarywind.interfaces;

/** An entry of a picker column; the text is what the column shows. */
public interface IPickerViewData {
    String getPickerViewText();
}
