/*
 * Names the ad environment in use, fixed to the release constant.
 */
package com.ixrito.topon;

public class ADEnvironment {
    public static final String CURRENT_AD_ENV = TopOnAdConfig.RELEASE;
}
