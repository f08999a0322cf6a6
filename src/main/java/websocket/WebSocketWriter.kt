package websocket

import java.io.Closeable
import java.io.IOException
import java.util.Random
import okhttp3.internal.ws.MessageDeflater
import okhttp3.internal.ws.WebSocketProtocol
import okio.Buffer
import okio.BufferedSink
import okio.ByteString

internal class WebSocketWriter(
  private val isClient: Boolean,
  val sink: BufferedSink,
  val random: Random,
  private val perMessageDeflate: Boolean,
  private val noContextTakeover: Boolean,
  private val minimumDeflateSize: Long
) : Closeable {
  /** The [sink]'s buffer. Write to this and then flush/emit [sink].  */
  private val sinkBuffer: Buffer = sink.buffer

  /**
   * Whether this writer is no longer usable because a close frame was written. Further frame
   * writes will result in an [IOException].
   */
  private var closed = false

  /** Mask key and cursor used to mask payloads; non-null only in the client role. */
  private val maskKey = if (isClient) ByteArray(4) else null
  private val maskCursor = if (isClient) Buffer.UnsafeCursor() else null

  /** Holds the payload of the message being written before it is framed. */
  private val messageBuffer = Buffer()
  private var messageDeflater: MessageDeflater? = null

  @Throws(IOException::class)
  fun writePing(payload: ByteString) {
    writeControlFrame(OPCODE_CONTROL_PING, payload)
  }

  @Throws(IOException::class)
  fun writePong(payload: ByteString) {
    writeControlFrame(OPCODE_CONTROL_PONG, payload)
  }

  @Throws(IOException::class)
  fun writeClose(
    code: Int,
    reason: ByteString?
  ) {
    var payload = ByteString.EMPTY
    // When both are absent the close payload is empty. A reason alone is still preceded by a
    // two-byte code of 0.
    if (code != 0 || reason != null) {
      if (code != 0) {
        WebSocketProtocol.validateCloseCode(code)
      }
      val buffer = Buffer()
      buffer.writeShort(code)
      if (reason != null) {
        buffer.write(reason)
      }
      payload = buffer.readByteString()
    }

    try {
      writeControlFrame(OPCODE_CONTROL_CLOSE, payload)
    } finally {
      // The writer is marked closed even if the write throws, so later frames fail fast.
      closed = true
    }
  }

  /**
   * Send a message as a single frame, deflated when per-message deflate is on and the payload is
   * large enough.
   */
  @Throws(IOException::class)
  fun writeMessageFrame(
    formatOpcode: Int,
    data: ByteString
  ) {
    if (closed) throw IOException("closed")

    // Append the message payload
    messageBuffer.write(data)

    // Final frame flag; RSV1 is added below if the message is deflated
    var b0 = formatOpcode or B0_FLAG_FIN
    // Only payloads of at least minimumDeflateSize bytes are compressed. The deflater is created
    // on the first such message and reused for later ones.
    if (perMessageDeflate && data.size >= minimumDeflateSize) {
      val messageDeflater = this.messageDeflater
          ?: MessageDeflater(noContextTakeover).also { this.messageDeflater = it }

      messageDeflater.deflate(messageBuffer)
      b0 = b0 or B0_FLAG_RSV1
    }

    // The size is read after deflating, so the length header describes the bytes actually sent.
    val messageSize = messageBuffer.size
    sinkBuffer.writeByte(b0)

    val b1 = if (isClient) B1_FLAG_MASK else 0
    // Up to 125 bytes fit in the 7-bit field. Up to 65535 bytes use marker 126 and two bytes.
    // Larger sizes use 127 and eight bytes. For example, 300 bytes becomes 126 followed by 0x012C.
    if (messageSize <= PAYLOAD_BYTE_MAX) {
      sinkBuffer.writeByte(b1 or messageSize.toInt())
    } else if (messageSize <= PAYLOAD_SHORT_MAX) {
      sinkBuffer.writeByte(b1 or PAYLOAD_SHORT)
      sinkBuffer.writeShort(messageSize.toInt())
    } else {
      sinkBuffer.writeByte(b1 or PAYLOAD_LONG)
      sinkBuffer.writeLong(messageSize)
    }

    if (isClient) {
      val maskKey = maskKey!!
      // A fresh random key is generated for every frame and sent before the payload it masks.
      random.nextBytes(maskKey)
      sinkBuffer.write(maskKey)

      if (messageSize > 0L) {
        val messageBuffer = messageBuffer
        val maskCursor = maskCursor!!
        // The payload is masked in place before it is copied to the sink. The cursor must be
        // closed before the buffer is used again.
        messageBuffer.readAndWriteUnsafe(maskCursor)
        maskCursor.seek(0)
        WebSocketProtocol.toggleMask(maskCursor, maskKey)
        maskCursor.close()
      }
    }

    sinkBuffer.write(messageBuffer, messageSize)
    sink.emit()
  }

  /** Write a ping, pong or close frame. */
  @Throws(IOException::class)
  internal fun writeControlFrame(
    opcode: Int,
    payload: ByteString
  ) {
    if (closed) throw IOException("closed")

    val length = payload.size
    // Control frames must fit the single-byte length, so they never use an extended length.
    require(length <= PAYLOAD_BYTE_MAX.toLong()) {
      "Payload size must be less than or equal to $PAYLOAD_BYTE_MAX"
    }

    sinkBuffer.writeByte(B0_FLAG_FIN or opcode)

    if (isClient) {
      sinkBuffer.writeByte(B1_FLAG_MASK or length)

      val maskKey = maskKey!!
      random.nextBytes(maskKey)
      sinkBuffer.write(maskKey)

      if (length > 0) {
        // Masking starts at payloadStart so the header bytes already in sinkBuffer stay unmasked.
        val payloadStart = sinkBuffer.size
        sinkBuffer.write(payload)

        sinkBuffer.readAndWriteUnsafe(maskCursor!!)
        maskCursor.seek(payloadStart)
        WebSocketProtocol.toggleMask(maskCursor, maskKey)
        maskCursor.close()
      }
    } else {
      sinkBuffer.writeByte(length)
      sinkBuffer.write(payload)
    }

    // Control frames are flushed at once, while message frames are only emitted.
    sink.flush()
  }

  override fun close() {
    messageDeflater?.close()
  }

  companion object {
    /** The maximum length of a payload using a single-byte length. */
    internal const val PAYLOAD_BYTE_MAX = 125
    internal const val B0_FLAG_FIN = 0b10000000
    private const val B0_FLAG_RSV1 = 0b01000000
    private const val B1_FLAG_MASK = 0b10000000

    /**
     * Flag to indicate the length is represented as 7+16 bits. The actual length is in the next two
     * bytes.
     */
    private const val PAYLOAD_SHORT = 126

    /**
     * Flag to indicate the length is represented as 7+64 bits. The actual length is in the next
     * eight bytes.
     */
    private const val PAYLOAD_LONG = 127

    private const val PAYLOAD_SHORT_MAX = 0xffff

    private const val OPCODE_CONTROL_CLOSE = 0x8
    private const val OPCODE_CONTROL_PING = 0x9
    private const val OPCODE_CONTROL_PONG = 0xa
  }
}
