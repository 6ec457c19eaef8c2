/*
 * Taps each captured audio buffer three ways: while a live transcription runs it gathers the bytes
 * and sends them over the transcription WebSocket once more than 10 KiB is held, while recording
 * is on it writes the buffer to the output stream, and for any non-empty read it stores a peak
 * level in the meter session. The config's listener must be an InstantTranscriptionService, since
 * it is cast without a check.
 */
package app.audio

import app.audio.ChatAudioRecorder.RecorderConfig
import com.app.noteai.ui.transcription.instant.InstantTranscriptionService
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.abs
import okio.ByteString.Companion.toByteString
import socket.WebSocketSession

class RecordingTeeStream @Throws(IOException::class) constructor(
    private val meter: AudioRecorderSession,
    stream: FileOutputStream?,
    config: RecorderConfig
) : AudioRecordingThread(stream, config) {

    override fun onAudioData(bytesRead: Int, buffer: ByteArray) {

        config.listener?.let {
            val transcriptionService = it as InstantTranscriptionService
            if (transcriptionService.isTranscriptionInProgress) {
                val bufferByte = transcriptionService.transcriptBuffer

                val byteList = buffer.toMutableList()
                bufferByte.addAll(byteList)

                // Bytes build up across calls until more than 10240 are held. All of them then go
                // out as one frame, and the buffer is cleared whether or not a socket and session
                // were there.
                if (bufferByte.size > 1024 * 10) {
                    transcriptionService.transcriptionSocket?.let { socket ->
                        val bytes = bufferByte.toByteArray()
                        val session = socket.session
                        if (session != null) {
                            if (bytes.size > 0) {
                                (session as WebSocketSession).webSocket.send(bytes.toByteString(0, bytes.size))
                            }
                        }
                    }
                    bufferByte.clear()
                }
            }
        }

        if (config.isRecording) {
            try {
                output?.write(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // Peak amplitude of the 16-bit little-endian samples
        if (bytesRead > 0) {
            var maxAmplitude = 0
            val shortCount = bytesRead / 2

            for (i in 0 until shortCount) {
                // Each sample is two bytes with the low byte first. The low byte is masked to
                // 0..255 while the high byte keeps its sign, so bytes 0x00, 0x80 give -32768,
                // whose absolute value is 32768.
                val byte1 = buffer[2 * i].toInt() and 0xff
                val byte2 = buffer[2 * i + 1].toInt()
                val sampleValue = byte2 shl 8 or byte1
                val absSample = abs(sampleValue)
                if (absSample > maxAmplitude) maxAmplitude = absSample
            }
            // The stored value is twice the peak, so a peak of 32768 yields 65536.
            meter.recordedDuration = maxAmplitude * 2

        }
    }
}
