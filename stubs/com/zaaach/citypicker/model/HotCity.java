// Stand-in for citypicker's HotCity: a city of the picker's hot-city row.
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }
}
