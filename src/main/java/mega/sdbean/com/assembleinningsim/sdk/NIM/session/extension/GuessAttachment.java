package mega.sdbean.com.assembleinningsim.sdk.NIM.session.extension;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * Rock-paper-scissors message: data is {"value": 1|2|3}; the session list shows the guess's text.
 */
public class GuessAttachment extends CustomAttachment {

    public static final int TYPE = 1;

    public enum Guess {
        ROCK(1, "石头"), SCISSORS(2, "剪刀"), PAPER(3, "布");

        private final int value;
        private final String desc;

        Guess(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public int getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }

        static Guess of(int value) {
            for (Guess guess : values()) {
                if (guess.value == value) {
                    return guess;
                }
            }
            return ROCK;
        }
    }

    private Guess value;

    /**
     * A new guess is drawn at random.
     */
    public GuessAttachment() {
        super(TYPE);
        value = Guess.values()[new Random().nextInt(Guess.values().length)];
    }

    public Guess getValue() {
        return value;
    }

    @Override
    protected void parseData(JSONObject data) {
        value = Guess.of(data.getIntValue("value"));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("value", value.getValue());
        return data;
    }
}
