/*
 * The start command (README "Run the app"): a stand-in for the phone's screen and touch. It
 * starts the stand-in server (stubs/server) and points the app at it, then runs the app in
 * Robolectric (ConsoleSession): the manifest's Application, the LAUNCHER activity and every
 * activity the app starts, printing each screen (its visible texts with their view ids) and
 * drawing it as a PNG under target/console/. Commands come from the file given as the first
 * argument (or -Dconsole.commands), else from standard input; README "Run the app" lists them
 * (tap, long, type, scroll, pick, open, js, back, wait, show, quit) and the options
 * (-Dconsole.mic, -Dconsole.pictures).
 */
package noteconsole;

import noteserver.NoteServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Console {
    private Console() {
    }

    public static void main(String[] args) {
        String commands = args.length > 0 ? args[0].trim() : System.getProperty("console.commands", "").trim();
        System.setProperty("console.commands", commands);
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        NoteServer server = NoteServer.start();
        System.out.println("[console] stand-in server at " + server.baseUrl() + "; seeded account "
                + NoteServer.SEED_EMAIL + " / " + NoteServer.SEED_PASSWORD);
        System.out.println("[console] commands from " + (commands.isEmpty() ? "standard input" : commands)
                + "; screens are drawn to " + System.getProperty("console.out", "target/console"));
        Result result = new JUnitCore().run(ConsoleSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("[console] the run stopped: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
