/*
 * Describes one navigation entry: two icon strings with the suffixes A and U, a JSON icon string,
 * a label, and a label color for each suffix.
 */
package com.ixrito.com.feng.model;

public class NavigationInfoBean {

    /**
     * The A and U values come in pairs, one pair for the icon and one for the label color. The
     * class never picks between them, so the caller chooses which one to show.
     */
    private String iconA;
    private String iconU;
    /**
     * Kept as a raw String. No JSON parsing happens in this class.
     */
    private String iconJson;
    private String iconWord;
    private String iconWordColorA;
    private String iconWordColorU;

    public String getIconA() {
        return iconA;
    }

    public void setIconA(String iconA) {
        this.iconA = iconA;
    }

    public String getIconU() {
        return iconU;
    }

    public void setIconU(String iconU) {
        this.iconU = iconU;
    }

    public String getIconJson() {
        return iconJson;
    }

    public void setIconJson(String iconJson) {
        this.iconJson = iconJson;
    }

    public String getIconWord() {
        return iconWord;
    }

    public void setIconWord(String iconWord) {
        this.iconWord = iconWord;
    }

    public String getIconWordColorA() {
        return iconWordColorA;
    }

    public void setIconWordColorA(String iconWordColorA) {
        this.iconWordColorA = iconWordColorA;
    }

    public String getIconWordColorU() {
        return iconWordColorU;
    }

    public void setIconWordColorU(String iconWordColorU) {
        this.iconWordColorU = iconWordColorU;
    }
}
