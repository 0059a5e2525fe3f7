package com.ixrito.common.model;

/**
 * One entry of the home classify list. The list is only held and printed; nothing reads the
 * entries' fields yet.
 */
public class HomeClassifyInfo {
}
