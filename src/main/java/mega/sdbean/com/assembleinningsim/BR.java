/*
 * Assigns each name a distinct int id from 0 to 18, with _all at 0 and the rest in alphabetical
 * order, so a name can be passed around as a compact int key instead of a string.
 */
package mega.sdbean.com.assembleinningsim;

public class BR {
    /**
     * _all takes 0 and sits outside the alphabetical run that starts at adapter with 1.
     */
    public static final int _all = 0;

    public static final int adapter = 1;

    public static final int commentNum = 2;

    public static final int currentPosition = 3;

    public static final int data = 4;

    public static final int fromSearch = 5;

    public static final int history = 6;

    public static final int img = 7;

    public static final int isLike = 8;

    public static final int likeNames = 9;

    public static final int likeNum = 10;

    public static final int momentsBean = 11;

    public static final int name = 12;

    public static final int nearbyGone = 13;

    public static final int position = 14;

    public static final int progress = 15;

    public static final int showClComments = 16;

    public static final int size = 17;

    public static final int tag = 18;
}
