package com.tds.common.entities;

/**
 * Stand-in for TapTap's settings of a game: the project reads none of its members.
 */
public class TapConfig {
}
