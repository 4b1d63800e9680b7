/*
 * Stand-in for Baidu's location Poi: a place near a location fix.
 */
package com.baidu.location;

public final class Poi {

    private final String id;
    private final String name;

    /**
     * The rank is dropped, and there is no getRank() as the SDK's Poi has.
     */
    public Poi(String id, String name, double rank) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
