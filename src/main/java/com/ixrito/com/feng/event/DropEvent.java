/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.ixrito.com.feng.event;

public class DropEvent {
}
