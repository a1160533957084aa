/*
 * Stand-in for the shadowsocks core's Profile (obfuscated setters): one server entry.
 */
package com.github.shadowsocks.database;

public class Profile {
    private long id;
    private String name;
    private String host;
    private int remotePort;
    private String password;
    private String method;
    private String route;
    private boolean proxyApps;
    private boolean bypass;
    private boolean udpdns;

    public void l(long id) {
        this.id = id;
    }

    public void l(int remotePort) {
        this.remotePort = remotePort;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void p(boolean proxyApps) {
        this.proxyApps = proxyApps;
    }

    public void o(boolean bypass) {
        this.bypass = bypass;
    }

    public void q(boolean udpdns) {
        this.udpdns = udpdns;
    }

    public void y(String route) {
        this.route = route;
    }
}
