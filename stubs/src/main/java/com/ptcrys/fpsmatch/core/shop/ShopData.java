// Stand-in for FPSMatch's ShopData: keeps a player's money.
package com.ptcrys.fpsmatch.core.shop;

public class ShopData {
    int money;

    public int getMoney() { return money; }
}
