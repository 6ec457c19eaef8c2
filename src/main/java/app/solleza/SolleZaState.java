package app.solleza;

/** The guard switch that the sign-in and sign-up flows turn off before they start. */
public final class SolleZaState {
    public static final SolleZaState current = new SolleZaState();
    public static final SolleZaState instance = current;

    public boolean enabled = true;
}
