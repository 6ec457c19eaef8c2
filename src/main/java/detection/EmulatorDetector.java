package detection;

/** The emulator check that AppInitializer creates; nothing reads a result from it. */
public final class EmulatorDetector {
}
