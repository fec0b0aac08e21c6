/*
 * An ad tracker is just an AdEventListener and adds no members.
 */
package com.bitmovin.player.core.advertising

internal interface AdTracker : AdEventListener
