/*
 * Stand-in for the shadowsocks core's Acl (access control list, obfuscated members): a bypass flag
 * and a list of hosts and apps, saved by name in memory.
 */
package com.github.shadowsocks.acl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Acl {
    public static final Companion Companion = new Companion();

    private boolean bypass = false;
    private final List<String> rules = new ArrayList<>();

    public void l(boolean bypass) {
        this.bypass = bypass;
    }

    public List<String> aB() {
        return rules;
    }

    public static final class Companion {
        private Acl customRules;
        private final Map<String, Acl> saved = new HashMap<>();

        /**
         * Sets the custom rules.
         */
        public void c(Acl acl) {
            customRules = acl;
        }

        /**
         * Saves an ACL under a name.
         */
        public void a(String name, Acl acl) {
            saved.put(name, acl);
        }
    }
}
