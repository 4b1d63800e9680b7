/*
 * A BaseModel reply that carries city names as plain strings, in the order they were received.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

/**
 * City names, for the hot-city list or the whole list.
 */
public class CityBean extends BaseModel {

    private List<String> city;

    public List<String> getCity() {
        return city;
    }
}
