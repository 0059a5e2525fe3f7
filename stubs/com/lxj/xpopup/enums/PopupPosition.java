// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.enums;

/** Where an attached popup sits relative to its anchor view. */
public enum PopupPosition {
    Top, Bottom
}
