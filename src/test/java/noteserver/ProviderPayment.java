package noteserver;

/**
 * Test code only: the payment provider's confirmation that the stand-in server never gets, so that
 * a test can follow an order that was paid.
 */
public final class ProviderPayment {
    public static void confirm(NoteServer server, long orderId) {
        server.wallet.transactions.get(orderId).addProperty("status", Wallet.PAID);
    }

    /** A paid recharge of the coins to the user's wallet. */
    public static void credit(NoteServer server, long userId, long coins) {
        server.wallet.give(userId, coins, "Recharge");
    }
}
