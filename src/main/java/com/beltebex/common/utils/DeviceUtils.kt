/*
 * Gives OS version info and a device identifier that is cached in memory and saved to shared
 * preferences under KEY_UDID. getUniqueDeviceId checks the cache first, then the stored value.
 * Only if neither exists does it derive a new id from the IMEI, the Android ID or a random UUID
 * and store it through saveUdid.
 */
package com.beltebex.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.beltebex.common.extension.configSP
import com.beltebex.common.extension.getSPString
import java.util.UUID

object DeviceUtils {

    fun getSDKVersionName(): String {
        return Build.VERSION.RELEASE
    }

    fun getSDKVersionCode(): Int {
        return Build.VERSION.SDK_INT
    }

    /**
     * Volatile so the double-checked locking in getUniqueDeviceId sees a value written by another
     * thread.
     */
    @Volatile
    private var udid: String? = null
    private const val KEY_UDID = "key_udid"

    fun getUniqueDeviceId(): String {
        if (udid == null) {
            synchronized(DeviceUtils::class.java) {
                if (udid == null) {
                    val spString = getSPString(KEY_UDID, null)
                    if (spString != null) {
                        udid = spString
                        return udid!!
                    }
                    // Nothing is cached or stored yet, so an id is derived and saved while the
                    // lock is held.
                    return getUniqueDeviceIdReal()
                }
            }
        }
        return udid!!
    }

    @SuppressLint("MissingPermission")
    private fun getUniqueDeviceIdReal(): String {
        try {
            var deviceId: String? = null
            // On O and later the IMEI is tried first. A null IMEI or any exception moves on to the
            // Android ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = JUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                deviceId = manager?.imei
                if (deviceId == null) {
                    deviceId = getAndroidID()
                }
            } else {
                deviceId = getAndroidID()
            }
            if (deviceId.isNotEmpty()) {
                return saveUdid(deviceId)
            }
        } catch (e: Exception) {
            try {
                val androidId = getAndroidID()
                if (androidId.isNotEmpty()) {
                    return saveUdid(androidId)
                }
            } catch (e: Exception) {
            }
        }
        // Reached when every source gives an empty id; saveUdid then stores a random UUID without
        // dashes.
        return saveUdid()
    }

    @Suppress("HardwareIds")
    fun getAndroidID(): String {
        val androidId = Settings.Secure.getString(JUtils.getContext().contentResolver, Settings.Secure.ANDROID_ID)
        // The hard-coded value is mapped to empty, so the caller falls back to another source.
        return if ("9774d56d682e549c" == androidId) "" else androidId
    }

    private fun saveUdid(id: String? = null): String {
        // A null id becomes a random 32-character hex UUID with the dashes removed.
        udid = id ?: UUID.randomUUID().toString().replace("-", "")
        configSP.edit().apply {
            putString(KEY_UDID, udid)
        }.apply()
        return udid!!
    }

    private fun getUdid(prefix: String, id: String): String {
        // An empty id gives a random UUID. Any other id gives a name-based UUID, so the same id
        // always yields the same result.
        return prefix + if (id == "") {
            UUID.randomUUID().toString().replace("-", "")
        } else {
            UUID.nameUUIDFromBytes(id.toByteArray()).toString().replace("-", "")
        }
    }
}
