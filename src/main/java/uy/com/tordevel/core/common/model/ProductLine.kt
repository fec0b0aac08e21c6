/*
 * String constants naming the mobile, internet and fixed product lines.
 */
package uy.com.tordevel.core.common.model

object ProductLine {
    const val MOBILE = "mobile"
    const val INTERNET = "internet"
    const val FIXED = "fixed"
}
