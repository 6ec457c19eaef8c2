/*
 * Stand-in server, the "AI" (see NoteServer): a plain stand-in for speech to text, translation,
 * titles, AI notes and chat answers. Nothing is recognised; every output is computed from the
 * input it is given: the transcript of PCM audio is its voiced stretches (100 ms frames louder
 * than -45 dBFS, split at 0.6 s of quiet or after 10 s), each told with its time, length, level
 * and byte count; a translation is the text marked with its language; notes and answers are built
 * from the paragraphs. Also the RIFF/PCM WAV reading and writing the documents' audio uses.
 */
package noteserver;

import static noteserver.NoteServer.clock;
import static noteserver.NoteServer.l;
import static noteserver.NoteServer.s;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Speech {
    static final int RATE = 16000;
    private static final int FRAME_MS = 100;
    private static final double VOICED_DB = -45;
    private static final int GAP_MS = 600;
    private static final int LONGEST_MS = 10000;

    private Speech() {
    }

    /** A voiced stretch of 16-bit mono PCM: start and length in ms, its level and bytes. */
    static final class Stretch {
        final long offset;
        final long duration;
        final double db;
        final int bytes;

        Stretch(long offset, long duration, double db, int bytes) {
            this.offset = offset;
            this.duration = duration;
            this.db = db;
            this.bytes = bytes;
        }

        /** Its account, its times counted from base (ms) on. */
        String text(long base) {
            return String.format(Locale.US, "Speech from %s to %s: %.1f s of audio, %d bytes, level %.0f dBFS.",
                    clock(base + offset), clock(base + offset + duration), duration / 1000.0, bytes, db);
        }

        /** Louder voices are told apart from quieter ones. */
        String speaker() {
            return db > -20 ? "Speaker 1" : "Speaker 2";
        }
    }

    /** The voiced stretches of 16-bit little-endian mono PCM at the given rate. */
    static List<Stretch> stretches(byte[] pcm, int length, int rate) {
        int frameBytes = rate * 2 * FRAME_MS / 1000;
        List<Stretch> out = new ArrayList<>();
        int start = -1;
        int lastVoiced = -1;
        double energy = 0;
        long samples = 0;
        for (int f = 0; (f + 1) * frameBytes <= length; f++) {
            double sum = 0;
            for (int i = f * frameBytes; i + 1 < (f + 1) * frameBytes; i += 2) {
                double v = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)) / 32768.0;
                sum += v * v;
            }
            double db = 10 * Math.log10(sum / (frameBytes / 2) + 1e-12);
            boolean voiced = db > VOICED_DB;
            if (voiced && start < 0) {
                start = f;
                energy = 0;
                samples = 0;
            }
            if (start >= 0 && voiced) {
                lastVoiced = f;
                energy += sum;
                samples += frameBytes / 2;
            }
            boolean quietLongEnough = start >= 0 && (f - lastVoiced) * FRAME_MS >= GAP_MS;
            boolean tooLong = start >= 0 && (f - start + 1) * FRAME_MS >= LONGEST_MS;
            if (quietLongEnough || tooLong) {
                out.add(stretch(start, lastVoiced, energy, samples, frameBytes));
                start = -1;
            }
        }
        if (start >= 0) out.add(stretch(start, lastVoiced, energy, samples, frameBytes));
        return out;
    }

    private static Stretch stretch(int first, int last, double energy, long samples, int frameBytes) {
        double db = 10 * Math.log10(energy / Math.max(1, samples) + 1e-12);
        return new Stretch((long) first * FRAME_MS, (long) (last - first + 1) * FRAME_MS, db, (last - first + 1) * frameBytes);
    }

    /** Audio that could not be decoded (not WAV): one part per 10 s of its length, told by bytes. */
    static List<String> partsOfUndecoded(String name, int size, long millis) {
        List<String> parts = new ArrayList<>();
        int count = (int) Math.max(1, (millis + 9999) / 10000);
        for (int i = 0; i < count; i++) {
            long from = i * 10000L;
            long to = Math.min(millis, from + 10000);
            parts.add(String.format(Locale.US, "Part %d of %s, %s to %s: bytes %d to %d of %d (not decoded here).",
                    i + 1, name, clock(from), clock(to), (long) size * i / count, (long) size * (i + 1) / count, size));
        }
        return parts;
    }

    /** A test signal for seeded recordings: tones at two loudness levels, with pauses. */
    static byte[] synth(int seconds, long seed) {
        ByteBuffer b = ByteBuffer.allocate(seconds * RATE * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < seconds * RATE; i++) {
            long ms = i * 1000L / RATE;
            long phrase = (ms + seed * 700) / 4200;
            boolean pause = (ms + seed * 700) % 4200 > 3300;
            double amp = pause ? 0 : (phrase % 2 == 0 ? 0.30 : 0.05);
            double freq = 180 + 40 * (phrase % 3);
            b.putShort((short) (amp * 32767 * Math.sin(2 * Math.PI * freq * i / RATE)));
        }
        return b.array();
    }

    // ---------------------------------------------------------------- WAV

    static byte[] wav(byte[] pcm, int length, int rate) {
        ByteBuffer b = ByteBuffer.allocate(44 + length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + length).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate)
                .putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(length).put(pcm, 0, length);
        return b.array();
    }

    /** The PCM of a RIFF/WAVE file as 16-bit mono (first channel) and its rate; null if not one. */
    static Object[] readWav(byte[] file) {
        if (file.length < 44 || !new String(file, 0, 4).equals("RIFF") || !new String(file, 8, 4).equals("WAVE")) return null;
        ByteBuffer b = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        int channels = 1, rate = RATE, bits = 16, pos = 12;
        while (pos + 8 <= file.length) {
            String id = new String(file, pos, 4);
            int size = b.getInt(pos + 4);
            if (id.equals("fmt ")) {
                if (b.getShort(pos + 8) != 1) return null;
                channels = b.getShort(pos + 10);
                rate = b.getInt(pos + 12);
                bits = b.getShort(pos + 22);
            } else if (id.equals("data")) {
                if (bits != 16) return null;
                int end = Math.min(file.length, pos + 8 + size);
                ByteArrayOutputStream mono = new ByteArrayOutputStream();
                for (int i = pos + 8; i + 1 < end; i += 2 * channels) {
                    mono.write(file[i]);
                    mono.write(file[i + 1]);
                }
                return new Object[] {mono.toByteArray(), rate};
            }
            pos += 8 + size + (size & 1);
        }
        return null;
    }

    // ---------------------------------------------------------------- text work

    static String plain(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    static String translate(String text, String lang) {
        return "[" + lang + " translation] " + plain(text);
    }

    /** A title from the transcript: how many parts, how long, the first words. */
    static String title(JsonObject doc, List<JsonObject> paragraphs) {
        if (paragraphs.isEmpty()) return s(doc, "title").isEmpty() ? "Empty recording" : s(doc, "title");
        String first = plain(s(paragraphs.get(0), "text"));
        String words = String.join(" ", Arrays.asList(first.split("\\s+")).subList(0, Math.min(5, first.split("\\s+").length)));
        return String.format(Locale.US, "%d parts, %s: %s", paragraphs.size(), clock(l(doc, "duration")), words);
    }

    private static final Set<String> COMMON = new HashSet<>(Arrays.asList(
            "about", "which", "there", "their", "would", "could", "should", "these", "those", "where", "what",
            "speech", "audio", "bytes", "level", "dbfs", "from"));

    /** The transcript's most used longer words, most used first. */
    static List<String> topics(List<JsonObject> paragraphs, int max) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : paragraphs) {
            for (String w : plain(s(p, "text")).toLowerCase(Locale.US).split("[^\\p{L}]+")) {
                if (w.length() >= 5 && !COMMON.contains(w)) counts.merge(w, 1, Integer::sum);
            }
        }
        List<String> words = new ArrayList<>(counts.keySet());
        words.sort((a, b) -> counts.get(b) - counts.get(a));
        return words.subList(0, Math.min(max, words.size()));
    }

    static List<String> questions(List<JsonObject> paragraphs) {
        List<String> out = new ArrayList<>();
        for (String topic : topics(paragraphs, 3)) out.add("What was said about \"" + topic + "\"?");
        if (!paragraphs.isEmpty() && out.size() < 3) out.add("Who spoke most in these " + paragraphs.size() + " parts?");
        return out;
    }

    /** An answer built from the paragraphs that share words with the question. */
    static String answer(String question, List<JsonObject> paragraphs) {
        Set<String> words = new HashSet<>();
        for (String w : question.toLowerCase(Locale.US).split("[^\\p{L}\\p{N}]+")) if (w.length() >= 3) words.add(w);
        StringBuilder hits = new StringBuilder();
        int count = 0;
        for (JsonObject p : paragraphs) {
            String text = plain(s(p, "text"));
            for (String w : text.toLowerCase(Locale.US).split("[^\\p{L}\\p{N}]+")) {
                if (words.contains(w)) {
                    hits.append("\n- **").append(clock(l(p, "offset"))).append("** ").append(s(p, "speaker")).append(": ").append(text);
                    count++;
                    break;
                }
            }
        }
        if (paragraphs.isEmpty()) return "The transcript is empty, so there is nothing to answer \"" + question + "\" from.";
        if (count == 0) {
            return "None of the " + paragraphs.size() + " parts of the transcript mention the words of \"" + question + "\".";
        }
        return count + " of " + paragraphs.size() + " parts of the transcript touch \"" + question + "\":" + hits;
    }

    /** A note in Markdown: the template's title and purpose, then each paragraph with its time. */
    static String note(JsonObject template, JsonObject doc, List<JsonObject> paragraphs) {
        StringBuilder md = new StringBuilder("# ").append(s(template, "title")).append(": ").append(s(doc, "title")).append("\n\n");
        md.append("_").append(s(template, "description")).append("_\n\n");
        if (paragraphs.isEmpty()) return md.append("The transcript is empty.").toString();
        List<String> topics = topics(paragraphs, 5);
        if (!topics.isEmpty()) md.append("**Topics:** ").append(String.join(", ", topics)).append("\n\n");
        for (JsonObject p : paragraphs) {
            md.append("- ").append(clock(l(p, "offset"))).append(" ").append(s(p, "speaker")).append(": ")
                    .append(plain(s(p, "text"))).append("\n");
        }
        return md.toString();
    }
}
