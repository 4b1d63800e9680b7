/*
 * Holds one public flag for the bus: true lets the shared button be used, false blocks it.
 */
package mega.sdbean.com.assembleinningsim.model;

/**
 * Bus event from a profile step: whether the shared next button may be used.
 */
public class RegNextBtnEnableBean {

    public boolean isEnable;

    public RegNextBtnEnableBean(boolean isEnable) {
        this.isEnable = isEnable;
    }
}
