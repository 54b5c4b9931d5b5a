package com.syrolio.network.service

/**
 * Analytics endpoints of the main API; the app calls none of them yet.
 */
interface AnalyticsService
