/*
 * A BaseModel reply listing area entries, each pairing a display name with its dialing code as
 * strings.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

/**
 * Phone area codes.
 */
public class CountryCodeBean extends BaseModel {

    private List<AreaArrayBean> areaArray;

    public List<AreaArrayBean> getAreaArray() {
        return areaArray;
    }

    /**
     * A country or region and its code without the "+".
     */
    public static class AreaArrayBean {

        private String name;
        /**
         * Digits only, for example "86"; callers add the "+" when they show it.
         */
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
