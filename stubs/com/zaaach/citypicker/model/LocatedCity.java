// Stand-in for citypicker's LocatedCity: the city a location fix gave (or one saved from an earlier pick).
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
