/*
 * Callback that adds nothing, leaving each call to what SvgaDecoder.Callback provides itself.
 */
package app.image;

import app.svga2.SvgaDecoder;

public class NoOpListener implements SvgaDecoder.Callback {
}
