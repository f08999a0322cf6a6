/*
 * Copies bytes between a FileChannel and an okio Buffer at a given file offset, looping because
 * each transfer call may move fewer bytes than requested.
 */
package io.filechannel

import okio.Buffer
import java.io.IOException
import java.nio.channels.FileChannel

class FileChannelTransfer(
    @JvmField val channel: FileChannel
) {
    // copy
    fun writeTo(position: Long, sink: Buffer, byteCount: Long) {
        if (byteCount < 0) throw IndexOutOfBoundsException()
        var currentPosition = position
        var remainingByteCount = byteCount
        while (remainingByteCount > 0L) {
            // Because this transferTo takes an explicit offset, the channel's own position stays
            // unchanged.
            val count = channel.transferTo(currentPosition, remainingByteCount, sink)
            currentPosition += count
            remainingByteCount -= count
        }
    }

    @Throws(IOException::class)
    fun readFrom(position: Long, source: Buffer, byteCount: Long) {
        // Requiring the buffer to already hold byteCount bytes means every byte comes from memory;
        // for example, asking for 10 from 6 buffered bytes throws.
        if (byteCount < 0L || byteCount > source.size) {
            throw IndexOutOfBoundsException()
        }
        var currentPosition = position
        var remainingByteCount = byteCount
        while (remainingByteCount > 0L) {
            // 从 source 读入文件
            val count = channel.transferFrom(source, currentPosition, remainingByteCount)
            currentPosition += count
            remainingByteCount -= count
        }
    }
}
