/*
 * Runs one embedded HTTP server that turns a posted text body into a new custom channel list in
 * Room. start and stop share the single server field: start does nothing while a server exists,
 * and stop clears it so start can run again. A POST body is read up to its declared length,
 * decoded as UTF-8 and handed to addList, which needs a category of type "custom", stores one
 * province entry plus its channels under a fresh list code, and posts RefreshEvent. The reply
 * reports how many channels were added.
 */
package com.sylatro.service

import android.content.Context
import com.sylatro.bean.RefreshEvent
import com.sylatro.data.room.DBInstance
import com.sylatro.data.room.entity.ChannelEntity
import com.sylatro.data.room.entity.ProvinceEntity
import fi.iki.elonen.NanoHTTPD
import me.goldze.mvvmhabit.bus.RxBus
import java.io.ByteArrayOutputStream

/**
 * While the player is open, a phone on the same network can add a custom list: POST the list's
 * text ("name,url" a line, UTF-8) to http://<box>:23555/?name=<list name>, the port that the exit
 * dialog shows. The channels go into the custom category under a new list code, and the player reloads.
 */
object SelfChannelService {
    const val PORT = 23555
    private var server: NanoHTTPD? = null

    @JvmStatic
    fun start(context: Context) {
        // A second call while a server is held returns here, so only one listener is started at a
        // time.
        if (server != null) return
        server = object : NanoHTTPD(PORT) {
            override fun serve(session: IHTTPSession): Response {
                if (session.method != Method.POST) {
                    // Any method other than POST gets a short usage text and nothing is stored.
                    return newFixedLengthResponse("POST name,url lines to add a custom list")
                }
                val out = ByteArrayOutputStream()
                val buf = ByteArray(8192)
                // The body is read by its declared length; a missing or non-numeric content-length
                // gives 0, so nothing is read and the reply is "added 0".
                var left = session.headers["content-length"]?.toLongOrNull() ?: 0L
                while (left > 0) {
                    // Never asks for more than what is left of the declared body: 20000 bytes are
                    // read as 8192, 8192 and 3616.
                    val n = session.inputStream.read(buf, 0, minOf(left, buf.size.toLong()).toInt())
                    // A stream that ends early keeps whatever arrived.
                    if (n < 0) break
                    out.write(buf, 0, n)
                    left -= n
                }
                val body = out.toByteArray()
                val text = String(body, Charsets.UTF_8)
                // The list's display name comes from the query parameter "name", else the fixed
                // default label.
                val name = session.parms["name"] ?: "自定义"
                return newFixedLengthResponse(Response.Status.OK, "text/plain", "added " + addList(name, text))
            }
        }.apply {
            try {
                // The second argument makes the listener threads daemon threads.
                start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
            } catch (e: Exception) {
                // If the port cannot be opened the field is cleared, so a later start tries again.
                server = null
            }
        }
    }

    @JvmStatic
    fun stop(context: Context) {
        // Stops and forgets the server; calling it with no server running does nothing.
        server?.stop()
        server = null
    }

    private fun addList(name: String, text: String): Int {
        val dao = DBInstance.getChannelDao()
        // Without a category of type "custom" nothing is stored and 0 is returned.
        val cid = dao.getCategories().firstOrNull { it.type == "custom" }?.id ?: return 0
        // Each push gets its own list code from the current milliseconds; the province entry and
        // all its channels share it.
        val code = "c" + System.currentTimeMillis()
        // Ids continue after the highest id in the custom category but never below 900000: a
        // highest of 900004 gives 900005, no custom channels give 900000.
        val first = maxOf(900000, (dao.getChannels().filter { it.cid == cid }.maxOfOrNull { it.id } ?: 0) + 1)
        val channels = text.lines().map { it.split(",", limit = 2) }.filter { it.size == 2 && it[1].isNotBlank() }
            .mapIndexed { i, parts ->
                ChannelEntity().apply {
                    id = first + i
                    this.cid = cid
                    this.name = parts[0].trim()
                    // Display numbers follow line order from 9000, counting only the kept lines.
                    showNum = 9000 + i
                    this.code = code
                    urls = parts[1].trim()
                }
            }
        // A body with no usable line adds no empty list entry.
        if (channels.isEmpty()) return 0
        // The province entry with this code is written before the channels that point at it;
        // RefreshEvent then tells listeners to reload.
        dao.insertProvinces(listOf(ProvinceEntity().apply { this.code = code; this.name = name; custom = true }))
        dao.insertChannels(channels)
        RxBus.getDefault().post(RefreshEvent())
        return channels.size
    }
}
