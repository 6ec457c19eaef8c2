/*
 * The two indicator styles: a row of dots or a number.
 */
package app.preview;

public enum  IndicatorStyle {
    Dot,
    Number
}
