/*
 * Empty marker interface that tags types as view events.
 */
package com.syrolio.ui.util

interface ViewEvent
