/*
 * Stand-in for the ForceTV P2P engine (native, not served). The real engine serves the channel on a
 * local HTTP port and takes cmd.xml commands there; this plain stand-in only holds the port it was
 * started on. In runs and tests a stand-in listener on 127.0.0.1:9002 answers the commands
 * (stubs/server/java/com/sylatro/server/ForceTvListener.java).
 */
package com.anymediacloud.iptv.standard;

public class ForceTV {
    private int port;

    public int start(int port) {
        this.port = port;
        return 0;
    }

    public void stop() {
        port = 0;
    }
}
