/*
 * Stand-in for the shadowsocks core's service registry (obfuscated name bg.a_2, field cG): it
 * records which VpnService class runs the tunnel.
 */
package com.github.shadowsocks.bg;

import kotlin.reflect.KClass;

public final class a_2 {
    public static final a_2 cG = new a_2();

    private KClass<?> serviceClass;

    public void a(KClass<?> serviceClass) {
        this.serviceClass = serviceClass;
    }
}
