/*
 * Holds the login user record as one immutable value; all thirty fields are non-null, so whoever
 * builds it must supply each one.
 */
package com.teldevio.clientcrm.model.login

/**
 * Flags and dates like active, is_primary and last_login stay Strings, and four fields are typed
 * Any, so readers must check their runtime type.
 */
data class Data(
    val staffid: String,
    val active: String,
    val contract_emails: String,
    val credit_note_emails: String,
    val datecreated: String,
    val deviceToken: String,
    val direction: String,
    val email: String,
    val email_verification_key: Any,
    val email_verification_sent_at: Any,
    val email_verified_at: String,
    val estimate_emails: String,
    val firstname: String,
    val id: String,
    val invoice_emails: String,
    val is_primary: String,
    val last_ip: String,
    val last_login: String,
    val last_password_change: Any,
    val lastname: String,
    val new_pass_key: String,
    val new_pass_key_requested: String,
    val password: String,
    val phonenumber: String,
    val profile_image: Any,
    val project_emails: String,
    val task_emails: String,
    val ticket_emails: String,
    val title: String,
    val userid: String
)
