/*
 * Application-wide values set in BaseApplication.onCreate; reading either earlier throws
 * UninitializedPropertyAccessException.
 */
@file:JvmName("BaseApplicationKt")

package com.beltebex.core.app

import android.app.Application

lateinit var appContext: Application
lateinit var appInfo: AppInfo
