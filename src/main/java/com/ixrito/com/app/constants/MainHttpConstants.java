/*
 * Four splash image URLs, each built once when the interface loads by inserting the product value
 * from Res.getMetaInt into a fixed path.
 */
package com.ixrito.com.app.constants;

import com.ixrito.common.constants.Res;

public interface MainHttpConstants {

    String W1_RES = "https://splash.example/" + Res.getMetaInt("product") + "/splash/w1.jpg";
    String W2_RES = "https://splash.example/" + Res.getMetaInt("product") + "/splash/w2.jpg";
    String W3_RES = "https://splash.example/" + Res.getMetaInt("product") + "/splash/w3.jpg";
    String W4_RES = "https://splash.example/" + Res.getMetaInt("product") + "/splash/w4.jpg";
}
