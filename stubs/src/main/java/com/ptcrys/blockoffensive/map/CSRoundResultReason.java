// Stand-in for BlockOffensive's CSRoundResultReason: keeps the reasons the mod's config may name.
package com.ptcrys.blockoffensive.map;

public enum CSRoundResultReason { TIME_OUT, ACED, DEFUSE_BOMB, DETONATE_BOMB }
