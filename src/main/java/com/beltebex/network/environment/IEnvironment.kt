package com.beltebex.network.environment

/**
 * What a network API must say about where it sends requests.
 */
interface IEnvironment {
    /** The production base URL. */
    fun getFormal(): String
}
