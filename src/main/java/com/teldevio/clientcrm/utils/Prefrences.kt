/*
 * Wraps one private SharedPreferences file, named after the app package, behind typed save and get
 * helpers, and also holds compiled regex patterns for links, phones, emails, mentions and
 * hashtags. with() must run before any save or get call, or reading the lateinit preferences
 * throws. Saves use apply(), so the new value is visible to the getters at once while the disk
 * write happens in the background.
 */
package com.teldevio.clientcrm.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Patterns
import java.util.regex.Pattern

object Prefrences {

    lateinit var preferences: SharedPreferences

    internal val URL_PATTERN =
        Pattern.compile("(^|[\\s.:;?\\-\\]<\\(])" +
                "((https?://|www\\.|pic\\.)[-\\w;/?:@&=+$\\|\\_.!~*\\|'()\\[\\]%#,☺]+[\\w/#](\\(\\))?)" +
                "(?=$|[\\s',\\|\\(\\).:;?\\-\\[\\]>\\)])")
    internal val PHONE_PATTERN = Patterns.PHONE
    internal val EMAIL_PATTERN = Patterns.EMAIL_ADDRESS
    internal val MENTION_PATTERN = Pattern.compile("(?:^|\\s|$|[.])@[\\p{L}0-9_]*")
    /**
     * A tag must contain at least one letter and must not follow a letter, digit or underscore, so
     * "#123" and "a#tag" do not match.
     */
    internal val HASH_TAG_PATTERN = Pattern.compile("(?<![a-zA-Z0-9_])#(?=[0-9_]*[a-zA-Z])[a-zA-Z0-9_]+")


    fun with(application: Application) {
        preferences =
            application.getSharedPreferences(application.applicationContext.packageName, Context.MODE_PRIVATE)
    }

    fun saveBoolean(key: String, `val`: Boolean) {
        preferences.edit().putBoolean(key, `val`).apply()
    }

    fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun saveString(key: String, `val`: String?) {
        preferences.edit().putString(key, `val`).apply()
    }

    fun getString(key: String): String {
        // A missing key and a stored null both come back as "".
        return preferences.getString(key, null)?.toString() ?:""
    }

    fun saveInt(key: String, `val`: Int=0) {
        preferences.edit().putInt(key, `val`).apply()
    }

    fun getInt(key: String): Int {
        return preferences.getInt(key, 0)
    }
}
