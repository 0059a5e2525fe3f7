package com.ixrito.common.model;

/**
 * One row of the user's withdrawal applications. The rows are handed to the listener as they are;
 * nothing reads their fields yet.
 */
public class TXListInfo {
}
