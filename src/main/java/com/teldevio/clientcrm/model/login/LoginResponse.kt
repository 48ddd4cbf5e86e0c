/*
 * Pairs the user record in data with message, type and a Boolean status.
 */
package com.teldevio.clientcrm.model.login

data class LoginResponse(
    val `data`: Data,
    val message: String,
    val type: String,
    val status: Boolean
)
