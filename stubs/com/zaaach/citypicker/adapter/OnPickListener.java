// Stand-in for citypicker's OnPickListener: told which city was picked, when a new location is wanted, or of a cancel.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {

    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
