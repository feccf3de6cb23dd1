// Stand-in for FPSMatch's RoundPhase: keeps the three phases the mod checks.
package com.ptcrys.fpsmatch.core.match;

public enum RoundPhase { WAITING, ACTIVE_ROUND, PAUSED }
