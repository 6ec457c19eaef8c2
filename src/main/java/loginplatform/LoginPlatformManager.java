package loginplatform;

import java.util.ArrayList;
import java.util.List;

/** The login platforms the login screen offers, one button each. */
public final class LoginPlatformManager {
    public static final LoginPlatformManager instance = new LoginPlatformManager();

    public final List<LoginPlatform> platforms = new ArrayList<>();
}
