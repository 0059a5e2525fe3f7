/*
 * Subclass of MeizuPushReceiver that adds no behaviour of its own.
 */
package com.ixrito.com.app.push;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {
}
