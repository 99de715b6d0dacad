package com.quatevex.talking;

/**
 * This is the only menu resource: type byte 0x0a, entry 0x0000.
 */
public final class R$menu {
    public static final int main=0x7f0a0000;
}
