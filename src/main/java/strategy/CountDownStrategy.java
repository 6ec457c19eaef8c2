package strategy;

/**
 * How the press-to-record widget shows the last seconds before its limit.
 */
public interface CountDownStrategy {
}
