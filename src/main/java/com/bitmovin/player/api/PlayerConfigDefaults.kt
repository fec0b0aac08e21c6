package com.bitmovin.player.api

/** A player config with every default (core/license/DrmLicenseUtils networks offline licenses with it). */
val DEFAULT_PLAYER_CONFIG: PlayerConfig = PlayerConfig()
