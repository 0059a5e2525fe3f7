/*
 * Holds the TopOn app ID and key, plus the ad placement IDs for splash, banner, reward-video and
 * express ads. Each placement has private per-environment strings and one public constant that
 * callers read. Every public constant is bound directly to its release string, so changing
 * ADEnvironment.CURRENT_AD_ENV alone does not change which ID is used. The SIT, PRE and RELEASE
 * names are the environment values, and ADEnvironment takes RELEASE from here.
 */
package com.ixrito.topon;

public class TopOnAdConfig {

    // sit
    public final static String SIT = "SIT";
    // 体验版
    public final static String PRE = "PRE";
    // release
    public final static String RELEASE = "RELEASE";



    // TopOn 应用ID
    public static final String TOP_ON_APP_ID = "YOUR_TOPON_APP_ID";
    // TopOn 应用 key
    public static final String TOP_ON_APP_KEY = "YOUR_TOPON_APP_KEY";

    /*********************** Splash **********************/
    private final static String AD_CODE_ID_SPLASH_SIT                 = "YOUR_SPLASH_SIT_PLACEMENT_ID";
    private final static String AD_CODE_ID_SPLASH_PRE                 = "YOUR_SPLASH_PRE_PLACEMENT_ID";
    private final static String AD_CODE_ID_SPLASH_RELEASE             = "YOUR_SPLASH_RELEASE_PLACEMENT_ID";
    /**
     * To switch the splash placement, point this at the SIT or PRE string; because it is a
     * compile-time constant, classes that read it keep the old value until they are rebuilt.
     */
    public final static String AD_CODE_ID_SPLASH                  = AD_CODE_ID_SPLASH_RELEASE;

    /*********************** Banner **********************/
    private final static String AD_CODE_ID_BANNER_WALK_EARN_SIT      = "YOUR_BANNER_WALK_EARN_PLACEMENT_ID";
    /**
     * This holds the same string as the SIT entry above, so the walk-earn banner placement is
     * identical in both environments.
     */
    private final static String AD_CODE_ID_BANNER_WALK_EARN_RELEASE  = "YOUR_BANNER_WALK_EARN_PLACEMENT_ID";
    /**
     * Banners have only SIT and release variants, so there is no PRE choice for either banner.
     */
    public final static String AD_CODE_ID_BANNER_WALK_EARN       = AD_CODE_ID_BANNER_WALK_EARN_RELEASE;

    private final static String AD_CODE_ID_BANNER_SIGN_IN_SIT        = "YOUR_BANNER_SIGN_IN_SIT_PLACEMENT_ID";
    private final static String AD_CODE_ID_BANNER_SIGN_IN_RELEASE    = "YOUR_BANNER_SIGN_IN_RELEASE_PLACEMENT_ID";
    /**
     * Switching this to the SIT string is the only way to send sign-in banner requests to the SIT
     * placement.
     */
    public final static String AD_CODE_ID_BANNER_SIGN_IN         = AD_CODE_ID_BANNER_SIGN_IN_RELEASE;

    /*********************** Reward **********************/
    private final static String AD_CODE_ID_RV_SLEEP_VIDEO_SIT        = "YOUR_RV_SLEEP_VIDEO_SIT_PLACEMENT_ID";
    private final static String AD_CODE_ID_RV_SLEEP_VIDEO_PRE        = "YOUR_RV_SLEEP_VIDEO_PRE_PLACEMENT_ID";
    private final static String AD_CODE_ID_RV_SLEEP_VIDEO_RELEASE    = "YOUR_RV_SLEEP_VIDEO_RELEASE_PLACEMENT_ID";
    /**
     * Each reward-video placement follows the same SIT, PRE and release pattern as splash;
     * TopOnAdHelper.showRewardVideo takes an ID like these as rewardTopOnPlacementID.
     */
    public final static String AD_CODE_ID_RV_SLEEP_VIDEO         = AD_CODE_ID_RV_SLEEP_VIDEO_RELEASE;

    private final static String AD_CODE_ID_RV_TAO_CASH_SIT           = "YOUR_RV_TAO_CASH_SIT_PLACEMENT_ID";
    private final static String AD_CODE_ID_RV_TAO_CASH_PRE           = "YOUR_RV_TAO_CASH_PRE_PLACEMENT_ID";
    private final static String AD_CODE_ID_RV_TAO_CASH_RELEASE       = "YOUR_RV_TAO_CASH_RELEASE_PLACEMENT_ID";
    public final static String AD_CODE_ID_RV_TAO_CASH            = AD_CODE_ID_RV_TAO_CASH_RELEASE;

    private final static String AD_CODE_ID_RV_MANOR_GAME_SIT         = "YOUR_RV_MANOR_GAME_SIT_PLACEMENT_ID";
    private final static String AD_CODE_ID_RV_MANOR_GAME_PRE         = "YOUR_RV_MANOR_GAME_PRE_PLACEMENT_ID";
    private final static String AD_CODE_ID_RV_MANOR_GAME_RELEASE     = "YOUR_RV_MANOR_GAME_RELEASE_PLACEMENT_ID";
    public final static String AD_CODE_ID_RV_MANOR_GAME          = AD_CODE_ID_RV_MANOR_GAME_RELEASE;

    private final static String AD_CODE_ID_RV_SIGN_IN_SIT            = "YOUR_RV_SIGN_IN_SIT_PLACEMENT_ID";
    private final static String AD_CODE_ID_RV_SIGN_IN_PRE            = "YOUR_RV_SIGN_IN_PRE_PLACEMENT_ID";
    private final static String AD_CODE_ID_RV_SIGN_IN_RELEASE        = "YOUR_RV_SIGN_IN_RELEASE_PLACEMENT_ID";
    /**
     * The sign-in and resign reward-video entries are separate placements, so each must be
     * switched on its own.
     */
    public final static String AD_CODE_ID_RV_SIGN_IN             = AD_CODE_ID_RV_SIGN_IN_RELEASE;

    private final static String AD_CODE_ID_RV_DAILY_SIT              = "YOUR_RV_DAILY_SIT_PLACEMENT_ID";
    private final static String AD_CODE_ID_RV_DAILY_PRE              = "YOUR_RV_DAILY_PRE_PLACEMENT_ID";
    private final static String AD_CODE_ID_RV_DAILY_RELEASE          = "YOUR_RV_DAILY_RELEASE_PLACEMENT_ID";
    public final static String AD_CODE_ID_RV_DAILY               = AD_CODE_ID_RV_DAILY_RELEASE;

    private final static String AD_CODE_ID_RV_RESIGN_SIT             = "YOUR_RV_RESIGN_SIT_PLACEMENT_ID";
    private final static String AD_CODE_ID_RV_RESIGN_PRE             = "YOUR_RV_RESIGN_PRE_PLACEMENT_ID";
    private final static String AD_CODE_ID_RV_RESIGN_RELEASE         = "YOUR_RV_RESIGN_RELEASE_PLACEMENT_ID";
    public final static String AD_CODE_ID_RV_RESIGN              = AD_CODE_ID_RV_RESIGN_RELEASE;


    /*********************** Express **********************/
    private final static String AD_CODE_ID_EXPRESS_SIT              = "YOUR_EXPRESS_SIT_PLACEMENT_ID";
    private final static String AD_CODE_ID_EXPRESS_PRE              = "YOUR_EXPRESS_PRE_PLACEMENT_ID";
    private final static String AD_CODE_ID_EXPRESS_RELEASE          = "YOUR_EXPRESS_RELEASE_PLACEMENT_ID";
    /**
     * The express placement also offers all three environments and is likewise fixed to release.
     */
    public final static String AD_CODE_ID_EXPRESS                = AD_CODE_ID_EXPRESS_RELEASE;
}
