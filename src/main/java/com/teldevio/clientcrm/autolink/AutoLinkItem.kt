package com.teldevio.clientcrm.autolink

/**
 * One tapped link: its mode and the matched text, e.g. MODE_URL and "www.example.com".
 */
class AutoLinkItem(val mode: Mode, val originalText: String)
