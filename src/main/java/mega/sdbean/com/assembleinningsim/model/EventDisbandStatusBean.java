/*
 * Model extending BaseModel with three string fields, numSize, timeString and isVoted, each behind
 * a plain getter and setter. Values are stored as given, with no parsing or checks.
 */
package mega.sdbean.com.assembleinningsim.model;

public class EventDisbandStatusBean extends BaseModel {

    private String numSize;
    private String timeString;
    private String isVoted;

    public String getNumSize() {
        return numSize;
    }

    public void setNumSize(String numSize) {
        this.numSize = numSize;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public String getIsVoted() {
        return isVoted;
    }

    public void setIsVoted(String isVoted) {
        this.isVoted = isVoted;
    }
}
