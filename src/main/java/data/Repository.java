package data;

/** The user module's data repository. */
public final class Repository {
    public static final Repository INSTANCE = new Repository();
}
