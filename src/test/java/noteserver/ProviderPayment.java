package noteserver;

/**
 * Test code only: the payment provider's confirmation that the stand-in server never gets, so that
 * a test can follow an order that was paid.
 */
public final class ProviderPayment {
    public static void confirm(NoteServer server, long orderId) {
        server.wallet.transactions.get(orderId).addProperty("status", Wallet.PAID);
    }
}
