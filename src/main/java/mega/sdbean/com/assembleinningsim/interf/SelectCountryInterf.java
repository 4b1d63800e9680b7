/*
 * Nested view contract receiving a chosen letter with its position, or a country string.
 */
package mega.sdbean.com.assembleinningsim.interf;

public interface SelectCountryInterf {
    interface MainView {
        void selectLetter(String letter, int position);

        void selectCountry(String country);
    }
}
