/*
 * Stand-in for an AppLovin SDK duration setting under the decompiler's name b_2, which no
 * AppLovin release has: a named setting holding milliseconds. (Kotlin: the package name equals
 * the real SDK class com.applovin.impl.sdk.c, which javac would refuse.)
 */
package com.applovin.impl.sdk.c

class b_2(val name: String?, val millis: Long) {
    companion object {
        @JvmStatic
        fun a(name: String?, millis: Long): b_2 = b_2(name, millis)
    }
}
