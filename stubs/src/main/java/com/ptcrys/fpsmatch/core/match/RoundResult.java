// Stand-in for FPSMatch's RoundResult: keeps the winner and the reason.
package com.ptcrys.fpsmatch.core.match;

public record RoundResult<W, R>(W winner, R reason) {
}
