/*
 * Holds one page of wallet rows and, unlike most replies, doesn't extend BaseModel, so it has no
 * sign or message. The setters on time and showTime let the list add its own day-header rows among
 * the server's records.
 */
package mega.sdbean.com.assembleinningsim.model;

import java.util.List;

/**
 * One page of wallet records.
 */
public class WalletMoreBean {

    private List<WalletBean> wallet;

    public List<WalletBean> getWallet() {
        return wallet;
    }

    /**
     * One wallet record; time is in seconds. A row with showTime 1 is a day header made by the list.
     */
    public static class WalletBean {

        private String time;
        /**
         * A record left unset keeps the int default 0 and reads as an ordinary row; only the list
         * sets 1.
         */
        private int showTime;
        private String title;
        private String money;
        /**
         * "已申请" while a withdrawal waits for review.
         */
        private String status;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getShowTime() {
            return showTime;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }
    }
}
