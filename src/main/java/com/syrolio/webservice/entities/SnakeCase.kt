package com.syrolio.webservice.entities

/**
 * Turns a camel-case toggle key into the upper snake case of the enum constant names:
 * "quickConsults" gives "QUICK_CONSULTS"; spaces and hyphens also become underscores.
 */
fun String.toSnakeCase(): String =
    trim()
        .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2")
        .replace(Regex("[\\s-]+"), "_")
        .uppercase()
