package com.ixrito.common.model;

/**
 * 引导页
 */
public class WelcomeInfo {
}
