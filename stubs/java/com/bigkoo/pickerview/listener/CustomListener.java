// Stand-in for Android-PickerView 4.x's CustomListener (the library is not served): wires the caller's own picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
