// Stand-in for Android-PickerView's IPickerViewData: an item that gives its own picker text.
package com.contrarywind.b;

public interface a {
    String getPickerViewText();
}
