// Part of the replacement for the app's own PHP server, which can't be had here (see StubServer).
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Replaces the PHP server's fixed tables (cities, hot cities, phone area codes, tags, hot tags and
 * the event hall's advert), read from data.json beside this class.
 */
final class Data {
    List<String> cities;
    List<String> hotCities;
    List<Map<String, String>> areas;
    List<String> tags;
    List<String> myTags;
    List<String> hotTags;
    List<Map<String, String>> ads;

    static Data load() throws IOException {
        try (InputStream in = StubServer.open("data.json")) {
            return StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
    }
}
