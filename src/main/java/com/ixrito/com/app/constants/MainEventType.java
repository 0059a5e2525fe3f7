/*
 * String keys naming the home, home-top and rank-top event types.
 */
package com.ixrito.com.app.constants;

public interface MainEventType {

    String HOME = "HOME";
    String HOME_TOP = "HOME_TOP";
    String RANK_TOP = "RANK_TOP";
}
