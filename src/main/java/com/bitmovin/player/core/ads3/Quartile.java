package com.bitmovin.player.core.ads3;

/**
 * Four ad progress points, which QuartileFractions maps to fractions from 0.25 to 1.0.
 */
public enum Quartile {
    First,
    Second,
    Third,
    Completed;
}
