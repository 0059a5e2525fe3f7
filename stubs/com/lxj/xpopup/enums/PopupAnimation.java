// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.enums;

/** How a popup's content enters. */
public enum PopupAnimation {
    TranslateFromTop
}
