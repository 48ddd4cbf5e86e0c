package com.teldevio.clientcrm.autolink

import com.teldevio.clientcrm.utils.Prefrences
import java.util.regex.Pattern

/**
 * A kind of link that AutoLinkTextView finds in its text. [group] is the pattern group that holds
 * the link itself (URL_PATTERN puts a leading delimiter in group 1).
 */
sealed class Mode(val pattern: Pattern, val group: Int = 0)

object MODE_URL : Mode(Prefrences.URL_PATTERN, 2)

object MODE_PHONE : Mode(Prefrences.PHONE_PATTERN)

object MODE_EMAIL : Mode(Prefrences.EMAIL_PATTERN)
