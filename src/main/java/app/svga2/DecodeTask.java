/*
 * Decodes an animation source from an input stream on whatever thread runs this task, choosing an
 * archive path or a plain stream path from the first bytes read. The stream is first made
 * mark-capable, its header is read through SvgaParser.readHeader, and then it goes to
 * decodeArchive with the cache key or to decodeStream with the target width and height. Results
 * and failures return through the parser's notifyComplete and notifyError with the stored
 * Completion. The normal path and the error path both close the wrapped stream, and close the
 * caller's stream when closeStream is set.
 */
package app.svga2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import app.error.ExceptionUtils;
import svga.parse.SvgaParseStrategy;
import util.AppUtils;

public final class DecodeTask implements Runnable {
    public final SvgaParser parser;
    public final InputStream inputStream;
    public final SvgaParser.Completion options;
    /**
     * Set to true by the constructor, so the caller's stream is closed after decoding.
     */
    public final boolean closeStream;
    public final String cacheKey;
    public final int width;
    public final int height;

    @Override
    public void run() {
        SvgaParser.Completion options = this.options;
        boolean closeStream = this.closeStream;
        SvgaParser parser = this.parser;
        InputStream stream = this.inputStream;
        // Stays null until the mark check below, so a failure before that point, such as a null
        // stream, closes nothing.
        InputStream wrappedStream = null;

        try {
            decode:
            {
                // streams without mark support are buffered in memory first
                if (stream.markSupported()) {
                    // Here wrappedStream and stream are the same object, so with closeStream set
                    // the closing code below calls close on it twice.
                    wrappedStream = stream;
                } else {
                    // ByteArrayInputStream supports mark, so readHeader and the decoders always
                    // get a mark-capable stream; the whole source is held in memory to get it.
                    wrappedStream = new ByteArrayInputStream(AppUtils.readBytes(stream));
                }

                InputStream inputStream = wrappedStream;
                byte[] bytes = SvgaParser.readHeader(inputStream);
                // A null header becomes a completed result with SvgaParseStrategy.emptyItem rather
                // than an error, and the labelled break skips both decoders but still reaches the
                // closing code.
                if (bytes == null) {
                    parser.notifyComplete(options, SvgaParseStrategy.emptyItem);
                    break decode;
                }


                // A zip header sends the stream to the archive path, which gets the cache key but
                // not the size; any other header takes the stream path, which gets the size but
                // not the key.
                if (SvgaParser.isZipHeader(bytes)) {
                    parser.decodeArchive(this.cacheKey, options, wrappedStream);
                } else {
                    // The stream is closed as soon as this call or decodeArchive returns, so both
                    // have to finish reading it before they return.
                    this.parser.decodeStream(wrappedStream, null, this.width, this.height, this.options);
                }
            }
        } catch (Throwable e) {
            // The error is reported to the caller, then logged; it is not rethrown, and run
            // returns normally after closing the streams.
            try {
                parser.notifyError(e, options);
                ExceptionUtils.HandlerHolder holder = ExceptionUtils.handlerHolder;
                ExceptionUtils.logError(e, "SVGAParser decodeFromInputStream");
            } catch (Throwable inner) {
                if (wrappedStream != null) {
                    try {
                        wrappedStream.close();
                    } catch (RuntimeException closeError) {
                        // Unchecked close failures propagate and skip any remaining close; checked
                        // ones are only printed.
                        throw closeError;
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }

                if (closeStream && stream != null) {
                    try {
                        stream.close();
                    } catch (RuntimeException closeError) {
                        throw closeError;
                    } catch (Exception closeError) {
                        closeError.printStackTrace();
                    }
                }

                throw inner;
            }

            if (wrappedStream != null) {
                try {
                    wrappedStream.close();
                } catch (RuntimeException closeError) {
                    throw closeError;
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }

            if (closeStream && stream != null) {
                try {
                    stream.close();
                } catch (RuntimeException closeError) {
                    throw closeError;
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }

            return;
        }

        if (wrappedStream != null) {
            try {
                wrappedStream.close();
            } catch (RuntimeException closeError) {
                throw closeError;
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
        }

        if (closeStream && stream != null) {
            try {
                stream.close();
            } catch (RuntimeException closeError) {
                throw closeError;
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
        }

        return;
    }

    /**
     * width and height reach only the non-archive path, and cacheKey reaches only the archive
     * path.
     */
    public DecodeTask(SvgaParser parser, InputStream inputStream, SvgaParser.Completion options, String cacheKey, int width, int height) {
        this.parser = parser;
        this.inputStream = inputStream;
        this.options = options;
        this.closeStream = true;
        this.cacheKey = cacheKey;
        this.width = width;
        this.height = height;
    }
}
