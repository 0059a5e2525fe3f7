/*
 * Holds the route paths and extra keys shared by the user module's screens and service.
 */
package com.renneren.module.user.api;

public class UserRouterTable {

    public static final String KEY_ADDRESS_IS_EDIT = "USER_ADDRESS_IS_EDIT";
    public static final String KEY_ADDRESS_IS_SELECT = "USER_ADDRESS_IS_SELECT";

    public static final String SERVICE = "/user/service";

    public static final String USER_ADDRESS = "/user/address";
    /**
     * Builds "/user/address/add_edit", so the add/edit screen lives under the address path.
     */
    public static final String USER_ADDRESS_ADD_EDIT = USER_ADDRESS + "/add_edit";
}
