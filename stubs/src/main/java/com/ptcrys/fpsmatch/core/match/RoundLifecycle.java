// Stand-in for FPSMatch's RoundLifecycle: keeps the phase and the private finishRound the mod calls by reflection.
package com.ptcrys.fpsmatch.core.match;

public class RoundLifecycle<W, R> {
    private RoundPhase phase = RoundPhase.WAITING;
    private RoundResult<W, R> lastResult;

    public RoundPhase phase() { return phase; }

    /** Host: sets the phase. */
    public void setPhase(RoundPhase phase) { this.phase = phase; }

    /** Host: the result of the last finished round, or null. */
    public RoundResult<W, R> getLastResult() { return lastResult; }

    /** Keeps the result and ends the round: phase back to WAITING. */
    private void finishRound(RoundResult<W, R> result) {
        lastResult = result;
        phase = RoundPhase.WAITING;
    }
}
