/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.AlvaTix.UKeBao;

public final class Manifest {
    public static final class permission {
        public static final String UKeBao = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.HyKj.UKeBao";
    }
}
