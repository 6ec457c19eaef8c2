package account;

/** Posted once the account has been deleted; the delete-account screen closes on it. */
public final class AccountDeletedEvent {
}
