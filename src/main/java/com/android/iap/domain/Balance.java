/*
 * Keeps a single shared balance record in a static field built at class load. setBalanceByCurrency
 * writes one of its three amounts by currency name, and getCurrentBalance and getCurrBalance both
 * return that same instance. Each amount holds -1 until a value is stored.
 */
package com.android.iap.domain;

public final class Balance {

    public static final Companion Companion;

    private static Balance currBalance;

    private long coinBalance;

    private long crystalBalance;

    private long diamondBalance;

    public Balance() {
        this.coinBalance = -1;
        this.crystalBalance = -1;
        this.diamondBalance = -1;
    }

    public static final Balance getCurrentBalance() {
        Companion.getClass();
        return getCurrBalance();
    }

    public static final void setBalanceByCurrency(long balance, String currency) {
        Companion.getClass();
        // The hash test only narrows the choice, and equals confirms the name. Any other currency,
        // such as the point currencies, changes nothing, and a null currency throws
        // NullPointerException.
        int hashCode = currency.hashCode();
        if (hashCode != 3059345) {
            if (hashCode != 1047561014) {
                if (hashCode == 1655054676 && currency.equals("diamond")) {
                    currBalance.diamondBalance = balance;
                    return;
                }
                return;
            } else if (currency.equals("crystal")) {
                currBalance.crystalBalance = balance;
                return;
            } else {
                return;
            }
        } else if (currency.equals("coin")) {
            currBalance.coinBalance = balance;
        }
    }

    public static final Balance getCurrBalance() {
        return currBalance;
    }

    public final long getCoinBalance() {
        return this.coinBalance;
    }

    public static final class Companion {
        public Companion() {
        }
    }

    static {
        Companion = new Companion();
        currBalance = new Balance();
    }
}
