/*
 * Enumerates three variants, each carrying a lowercase string identifier in value.
 */
package com.syrolio.ui.util

enum class Flavor(val value: String) {
  AXA("axa"),
  PERKBOX("perkbox"),
  NUFFIELD("nuffield")
}
